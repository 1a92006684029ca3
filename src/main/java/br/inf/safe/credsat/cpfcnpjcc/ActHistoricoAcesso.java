/*
 * Lists access-history entries as an expandable list whose groups and children come from
 * FuncaoSQL.getGroupHistorico, with a button that switches between code order and date order.
 * initComponentes loads the list in date order. Each button press flips tipoOrdem, updates the
 * label and rebuilds the adapter from a fresh query. The nested adapter reads groups by position
 * and shows a toast with a child's text when that row is tapped. The screen finishes as soon as it
 * is paused.
 */
package br.inf.safe.credsat.cpfcnpjcc;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import br.inf.safe.credsat.cpfcnpjcc.persistencias.Group;
import br.inf.safe.credsat.cpfcnpjcc.utilidades.FuncaoSQL;

import java.util.Objects;

public class ActHistoricoAcesso extends AppCompatActivity {

    /**
     * Order codes passed to FuncaoSQL.getGroupHistorico to choose the ordering.
     */
    public static final int CODIGO = 0;
    public static final int DATA = 1;

    /**
     * The order shown; each press of the button toggles it before the list and the label are
     * reloaded.
     */
    private int tipoOrdem = DATA;
    private Button btnAlterarOrdem;
    private TextView txtvAlterar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_act_historico_acesso);

        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.titulo_act_historico_acesso));
            actionBar.setLogo(R.drawable.ic_launcher);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Aplica window insets na view raiz
        final View rootView = findViewById(R.id.root_historico);
        // The original padding is captured once, so repeated inset passes do not add up.
        if (rootView != null) {
            final int pl = rootView.getPaddingLeft(), pt = rootView.getPaddingTop(),
                    pr = rootView.getPaddingRight(), pb = rootView.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pl + insets.left, pt + insets.top, pr + insets.right, pb + insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }

        auxInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void auxInit() {
        initComponentes();
        initEventos();
    }

    private void initComponentes() {
        btnAlterarOrdem = findViewById(R.id.btn_alterar_ordem_acessos);
        txtvAlterar = findViewById(R.id.txtv_alterar_ordem);
        // Matches the field's initial DATA value, so the first press switches to code order.
        carregaListView(DATA);
    }

    private void initEventos() {
        btnAlterarOrdem.setOnClickListener(v -> alternarOrdem());
    }

    /**
     * Each call queries again and replaces the adapter, so the list shows the current rows in the
     * requested order.
     */
    private void carregaListView(int tipoOrdem) {
        final SparseArray<Group> groups = FuncaoSQL.getGroupHistorico(this, tipoOrdem);
        final ExpandableListView listView = findViewById(R.id.list_view_acessos);
        listView.setAdapter(new AdapterListViewAcessosExpansao(this, groups));
    }

    private void alternarOrdem() {
        // For example, starting from DATA the first press gives CODIGO, and the label then shows
        // the code-order text for the order now in use.
        tipoOrdem = (tipoOrdem == CODIGO ? DATA : CODIGO);
        txtvAlterar.setText(getString(tipoOrdem == CODIGO ? R.string.ordenar_por_codigo : R.string.ordenar_por_data));
        carregaListView(tipoOrdem);
    }

    /**
     * Positions are used directly as SparseArray keys, so the keys must run from 0 to size minus
     * one; a gap would make get return null and the dereference that follows would fail.
     */
    public static class AdapterListViewAcessosExpansao extends BaseExpandableListAdapter {

        private final SparseArray<Group> groups;
        private final LayoutInflater inflater;
        private final Activity activity;

        /**
         * Private, so only the enclosing activity creates it; the inflater comes from that
         * activity.
         */
        private AdapterListViewAcessosExpansao(Activity act, SparseArray<Group> group) {
            this.activity = act;
            this.groups = group;
            this.inflater = act.getLayoutInflater();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children are stored as strings; getChildView casts this result to String.
            return groups.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every id is 0, consistent with hasStableIds returning false.
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final String children = (String) getChild(groupPosition, childPosition);
            // A recycled row keeps its inflated layout; only its text and click handler are set
            // again.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_detalhes_linha, null);
            ((TextView) convertView.findViewById(R.id.textView1)).setText(children);

            // The listener is replaced on each bind, so a recycled row toasts its current text,
            // not the text it first showed.
            convertView.setOnClickListener(view -> Toast.makeText(activity, children, Toast.LENGTH_SHORT).show());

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
            return groups.size();
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The root of the group row layout must be a CheckedTextView, since convertView is
            // cast to it; its checked state mirrors whether the group is expanded.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_grupo_linha, null);
            final Group group = (Group) getGroup(groupPosition);
            ((CheckedTextView) convertView).setText(group.string);
            ((CheckedTextView) convertView).setChecked(isExpanded);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable by the list, but the row's own click listener still
            // shows the toast.
            return false;
        }
    }
}
