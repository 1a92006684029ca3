/*
 * Backs an expandable FAQ list in which each Group supplies a question as its string and its
 * answers as children. Positions are used directly as SparseArray keys, so position n reads the
 * group stored under key n. Rows are inflated only when no recycled view is passed, and they are
 * refilled on every call.
 */
package br.inf.safe.credsat.cpfcnpjcc.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.inf.safe.credsat.cpfcnpjcc.R;
import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;

/**
 * FAQ questions as groups and their answers as children. Groups are looked up by key, so the array
 * must be keyed 0..size-1 with no gaps, as ActFAQ builds it.
 */
public class AdapterListViewFaqExpansao extends BaseExpandableListAdapter {

    private final SparseArray<Group> groups;
    private final LayoutInflater inflater;

    public AdapterListViewFaqExpansao(Activity act, SparseArray<Group> groups) {
        this.groups = groups;
        this.inflater = act.getLayoutInflater();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are plain strings, which getChildView casts to String for the row text.
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_detalhes_linha_faq, null);
        ((TextView) convertView.findViewById(R.id.textView1)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The count is the array's size, so when the keys run from 0 to size-1, each position maps
        // to exactly one key.
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The root of list_grupo_linha is a CheckedTextView, checked while the group is expanded.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_grupo_linha, null);
        ((CheckedTextView) convertView).setText(((Group) getGroup(groupPosition)).string);
        ((CheckedTextView) convertView).setChecked(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers are display only, so children cannot be selected.
        return false;
    }
}
