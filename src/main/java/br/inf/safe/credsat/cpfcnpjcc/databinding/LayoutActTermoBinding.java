/*
 * Binds the views of the layout_act_termo layout, under a LinearLayout root. inflate builds the
 * tree and calls bind. bind looks up the required children, breaks out at the first one missing,
 * and otherwise calls the private constructor. Once an instance exists, every field holds a view.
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

public final class LayoutActTermoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceitoTermo;

  @NonNull
  public final Button btnNaoAceitoTermo;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout rootTermo;

  @NonNull
  public final WebView wvTermo;

  private LayoutActTermoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceitoTermo,
      @NonNull Button btnNaoAceitoTermo, @NonNull LinearLayout rootTermo, @NonNull WebView wvTermo) {
    this.rootView = rootView;
    this.btnAceitoTermo = btnAceitoTermo;
    this.btnNaoAceitoTermo = btnNaoAceitoTermo;
    this.rootTermo = rootTermo;
    this.wvTermo = wvTermo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActTermoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActTermoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, and it needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.layout_act_termo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActTermoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_aceito_termo;
      Button btnAceitoTermo = ViewBindings.findChildViewById(rootView, id);
      if (btnAceitoTermo == null) {
        break missingId;
      }

      id = R.id.btn_nao_aceito_termo;
      Button btnNaoAceitoTermo = ViewBindings.findChildViewById(rootView, id);
      if (btnNaoAceitoTermo == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootTermo = (LinearLayout) rootView;

      // LayoutActTermoVerBinding looks up the same wv_termo id, but each binding searches only its
      // own root, so the two lookups do not clash.
      id = R.id.wv_termo;
      WebView wvTermo = ViewBindings.findChildViewById(rootView, id);
      if (wvTermo == null) {
        break missingId;
      }

      return new LayoutActTermoBinding((LinearLayout) rootView, btnAceitoTermo, btnNaoAceitoTermo,
          rootTermo, wvTermo);
    }
    // The message names the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
