/*
 * Binds the layout_act_detalhe_app layout: a button, a checkbox and a WebView are found under the
 * root and kept together with the root itself. inflate builds the tree, and bind checks each
 * required child before calling the private constructor. If a child is missing, bind throws with
 * the name of the first missing id. rootDetalheApp is the root cast to LinearLayout and is the
 * same object that getRoot returns.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActDetalheAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEstouCiente;

  @NonNull
  public final CheckBox ckbNaoMostrarMais;

  @NonNull
  public final LinearLayout rootDetalheApp;

  @NonNull
  public final WebView wvDetalhe;

  private LayoutActDetalheAppBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEstouCiente, @NonNull CheckBox ckbNaoMostrarMais,
      @NonNull LinearLayout rootDetalheApp, @NonNull WebView wvDetalhe) {
    this.rootView = rootView;
    this.btnEstouCiente = btnEstouCiente;
    this.ckbNaoMostrarMais = ckbNaoMostrarMais;
    this.rootDetalheApp = rootDetalheApp;
    this.wvDetalhe = wvDetalhe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActDetalheAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActDetalheAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below through addView, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_act_detalhe_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActDetalheAppBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_estou_ciente;
      Button btnEstouCiente = ViewBindings.findChildViewById(rootView, id);
      if (btnEstouCiente == null) {
        break missingId;
      }

      id = R.id.ckb_nao_mostrar_mais;
      CheckBox ckbNaoMostrarMais = ViewBindings.findChildViewById(rootView, id);
      if (ckbNaoMostrarMais == null) {
        break missingId;
      }

      // The cast runs between the checkbox and WebView lookups. If the root is not a LinearLayout,
      // ClassCastException is thrown here, even when wv_detalhe is also missing, so the
      // missing-view error is never reached.
      LinearLayout rootDetalheApp = (LinearLayout) rootView;

      // Last lookup. A missing WebView leaves id as R.id.wv_detalhe for the message below.
      id = R.id.wv_detalhe;
      WebView wvDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (wvDetalhe == null) {
        break missingId;
      }

      return new LayoutActDetalheAppBinding((LinearLayout) rootView, btnEstouCiente,
          ckbNaoMostrarMais, rootDetalheApp, wvDetalhe);
    }
    // Reached only through a break. It turns the failed id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
