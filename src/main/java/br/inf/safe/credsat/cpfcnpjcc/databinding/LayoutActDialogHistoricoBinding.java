/*
 * Typed holder for the views of layout_act_dialog_historico: a button, a list and a text view
 * under a LinearLayout root. The inflate methods inflate that layout and pass its root to bind,
 * which looks up the three children by id in order. bind throws on the first missing child, so a
 * returned binding has no null fields.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Built only by bind through the private constructor; rootView and rootDialogHistorico hold the
 * same object.
 */
public final class LayoutActDialogHistoricoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkHistorico;

  @NonNull
  public final ListView listHistorico;

  @NonNull
  public final LinearLayout rootDialogHistorico;

  @NonNull
  public final TextView txtvNomeClienteRestricao;

  private LayoutActDialogHistoricoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkHistorico, @NonNull ListView listHistorico,
      @NonNull LinearLayout rootDialogHistorico, @NonNull TextView txtvNomeClienteRestricao) {
    this.rootView = rootView;
    this.btnOkHistorico = btnOkHistorico;
    this.listHistorico = listHistorico;
    this.rootDialogHistorico = rootDialogHistorico;
    this.txtvNomeClienteRestricao = txtvNomeClienteRestricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActDialogHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no parent-built params and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActDialogHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines, and when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.layout_act_dialog_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActDialogHistoricoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok_historico;
      Button btnOkHistorico = ViewBindings.findChildViewById(rootView, id);
      if (btnOkHistorico == null) {
        break missingId;
      }

      id = R.id.list_historico;
      ListView listHistorico = ViewBindings.findChildViewById(rootView, id);
      if (listHistorico == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception below.
      LinearLayout rootDialogHistorico = (LinearLayout) rootView;

      id = R.id.txtv_nome_cliente_restricao;
      TextView txtvNomeClienteRestricao = ViewBindings.findChildViewById(rootView, id);
      if (txtvNomeClienteRestricao == null) {
        break missingId;
      }

      return new LayoutActDialogHistoricoBinding((LinearLayout) rootView, btnOkHistorico,
          listHistorico, rootDialogHistorico, txtvNomeClienteRestricao);
    }
    // Resolves the id kept from the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
