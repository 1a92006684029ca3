/*
 * Typed holder for the views of layout_act_intro: two buttons and a WebView under a LinearLayout
 * root. The inflate methods inflate the layout, attach it to a parent when asked, and pass the
 * root to bind. bind looks up each child by id in order and throws on the first one missing, so
 * every field of a returned binding is non-null.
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

/**
 * Built only by bind through the private constructor; rootView and rootIntroCliente refer to the
 * same view.
 */
public final class LayoutActIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNaoSouCliente;

  @NonNull
  public final Button btnSouCliente;

  @NonNull
  public final LinearLayout rootIntroCliente;

  @NonNull
  public final WebView wvInformacao;

  /**
   * The two Button parameters sit side by side, so their order must match the call in bind;
   * swapping them would still compile.
   */
  private LayoutActIntroBinding(@NonNull LinearLayout rootView, @NonNull Button btnNaoSouCliente,
      @NonNull Button btnSouCliente, @NonNull LinearLayout rootIntroCliente,
      @NonNull WebView wvInformacao) {
    this.rootView = rootView;
    this.btnNaoSouCliente = btnNaoSouCliente;
    this.btnSouCliente = btnSouCliente;
    this.rootIntroCliente = rootIntroCliente;
    this.wvInformacao = wvInformacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActIntroBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_nao_sou_cliente;
      Button btnNaoSouCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnNaoSouCliente == null) {
        break missingId;
      }

      id = R.id.btn_sou_cliente;
      Button btnSouCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnSouCliente == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout rootIntroCliente = (LinearLayout) rootView;

      id = R.id.wv_informacao;
      WebView wvInformacao = ViewBindings.findChildViewById(rootView, id);
      if (wvInformacao == null) {
        break missingId;
      }

      return new LayoutActIntroBinding((LinearLayout) rootView, btnNaoSouCliente, btnSouCliente,
          rootIntroCliente, wvInformacao);
    }
    // Resolves the id kept from the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
