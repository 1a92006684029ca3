/*
 * Typed holder for the views of layout_act_historico_acesso: a button, an ExpandableListView and a
 * text view under a LinearLayout root. The inflate methods inflate the layout, optionally attach
 * it to a parent, then call bind. bind looks up each child by id in order and throws on the first
 * one missing, so a returned binding has no null fields.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Built only by bind; rootView and rootHistorico refer to the same view.
 */
public final class LayoutActHistoricoAcessoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlterarOrdemAcessos;

  @NonNull
  public final ExpandableListView listViewAcessos;

  @NonNull
  public final LinearLayout rootHistorico;

  @NonNull
  public final TextView txtvAlterarOrdem;

  private LayoutActHistoricoAcessoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAlterarOrdemAcessos, @NonNull ExpandableListView listViewAcessos,
      @NonNull LinearLayout rootHistorico, @NonNull TextView txtvAlterarOrdem) {
    this.rootView = rootView;
    this.btnAlterarOrdemAcessos = btnAlterarOrdemAcessos;
    this.listViewAcessos = listViewAcessos;
    this.rootHistorico = rootHistorico;
    this.txtvAlterarOrdem = txtvAlterarOrdem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActHistoricoAcessoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActHistoricoAcessoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching is done below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_historico_acesso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActHistoricoAcessoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_alterar_ordem_acessos;
      Button btnAlterarOrdemAcessos = ViewBindings.findChildViewById(rootView, id);
      if (btnAlterarOrdemAcessos == null) {
        break missingId;
      }

      id = R.id.list_view_acessos;
      ExpandableListView listViewAcessos = ViewBindings.findChildViewById(rootView, id);
      if (listViewAcessos == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root of another type throws ClassCastException
      // here, not the missing-view exception.
      LinearLayout rootHistorico = (LinearLayout) rootView;

      id = R.id.txtv_alterar_ordem;
      TextView txtvAlterarOrdem = ViewBindings.findChildViewById(rootView, id);
      if (txtvAlterarOrdem == null) {
        break missingId;
      }

      return new LayoutActHistoricoAcessoBinding((LinearLayout) rootView, btnAlterarOrdemAcessos,
          listViewAcessos, rootHistorico, txtvAlterarOrdem);
    }
    // Converts the id of the failed lookup to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
