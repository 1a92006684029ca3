/*
 * Gives direct access to the views of the layout_act_politica_privacidade layout, with a
 * LinearLayout as the root. inflate builds the view tree and hands it to bind. bind checks each
 * required child in a fixed order and constructs the binding only when all are present. When a
 * child is absent, the caller gets a NullPointerException that names that child's resource, never
 * a partly filled binding.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActPoliticaPrivacidadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox ckbAceitePrivacidade;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout rootPoliticaPrivacidade;

  @NonNull
  public final ScrollView scrollPolitica;

  @NonNull
  public final TextView txtvTituloPolitica;

  @NonNull
  public final WebView wvPrivacidade;

  private LayoutActPoliticaPrivacidadeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull CheckBox ckbAceitePrivacidade,
      @NonNull LinearLayout rootPoliticaPrivacidade, @NonNull ScrollView scrollPolitica,
      @NonNull TextView txtvTituloPolitica, @NonNull WebView wvPrivacidade) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ckbAceitePrivacidade = ckbAceitePrivacidade;
    this.rootPoliticaPrivacidade = rootPoliticaPrivacidade;
    this.scrollPolitica = scrollPolitica;
    this.txtvTituloPolitica = txtvTituloPolitica;
    this.wvPrivacidade = wvPrivacidade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActPoliticaPrivacidadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller adds the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActPoliticaPrivacidadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_politica_privacidade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActPoliticaPrivacidadeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order btn_ok, ckb_aceite_privacidade, scroll_politica,
    // txtv_titulo_politica, wv_privacidade. If scroll_politica and wv_privacidade are both absent,
    // the error names scroll_politica.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ckb_aceite_privacidade;
      CheckBox ckbAceitePrivacidade = ViewBindings.findChildViewById(rootView, id);
      if (ckbAceitePrivacidade == null) {
        break missingId;
      }

      // The cast needs no lookup, but a root of any other type throws ClassCastException.
      LinearLayout rootPoliticaPrivacidade = (LinearLayout) rootView;

      id = R.id.scroll_politica;
      ScrollView scrollPolitica = ViewBindings.findChildViewById(rootView, id);
      if (scrollPolitica == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_politica;
      TextView txtvTituloPolitica = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloPolitica == null) {
        break missingId;
      }

      id = R.id.wv_privacidade;
      WebView wvPrivacidade = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacidade == null) {
        break missingId;
      }

      return new LayoutActPoliticaPrivacidadeBinding((LinearLayout) rootView, btnOk,
          ckbAceitePrivacidade, rootPoliticaPrivacidade, scrollPolitica, txtvTituloPolitica,
          wvPrivacidade);
    }
    // Reached only after a break, when id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
