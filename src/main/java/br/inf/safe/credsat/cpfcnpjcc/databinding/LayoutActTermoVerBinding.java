/*
 * Binds the views of the layout_act_termo_ver layout, under a LinearLayout root. inflate builds
 * the tree and hands it to bind. bind requires the child views in order and stops at the first one
 * missing with a NullPointerException that names it. Otherwise bind returns a binding whose fields
 * all hold views.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActTermoVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkTermo;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rootTermoVer;

  @NonNull
  public final WebView wvTermo;

  private LayoutActTermoVerBinding(@NonNull LinearLayout rootView, @NonNull Button btnOkTermo,
      @NonNull LinearLayout rootTermoVer, @NonNull WebView wvTermo) {
    this.rootView = rootView;
    this.btnOkTermo = btnOkTermo;
    this.rootTermoVer = rootTermoVer;
    this.wvTermo = wvTermo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActTermoVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActTermoVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_act_termo_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActTermoVerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_ok_termo;
      Button btnOkTermo = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTermo == null) {
        break missingId;
      }

      // Cast without a lookup; any other root type throws ClassCastException.
      LinearLayout rootTermoVer = (LinearLayout) rootView;

      // The same id that LayoutActTermoBinding uses; the lookup is scoped to this root.
      id = R.id.wv_termo;
      WebView wvTermo = ViewBindings.findChildViewById(rootView, id);
      if (wvTermo == null) {
        break missingId;
      }

      return new LayoutActTermoVerBinding((LinearLayout) rootView, btnOkTermo, rootTermoVer,
          wvTermo);
    }
    // id still holds whichever of btn_ok_termo and wv_termo failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
