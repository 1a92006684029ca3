/*
 * Wraps a layout whose root is itself a CheckedTextView, so no child lookup is needed. bind casts
 * the given view and stores it both as root and as textView1, which are the same object. inflate
 * builds the view from R.layout.list_grupo_linha, optionally adds it to a parent, and passes it to
 * bind.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class ListGrupoLinhaBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView1;

  private ListGrupoLinhaBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGrupoLinhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGrupoLinhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView below does the
    // attaching, and bind receives the row itself.
    View root = inflater.inflate(R.layout.list_grupo_linha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGrupoLinhaBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, this explicit check turns a null root into a
    // NullPointerException labelled rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a child lookup: the root view is the text view, so the cast requires the layout's root
    // to be a CheckedTextView.
    CheckedTextView textView1 = (CheckedTextView) rootView;

    return new ListGrupoLinhaBinding((CheckedTextView) rootView, textView1);
  }
}
