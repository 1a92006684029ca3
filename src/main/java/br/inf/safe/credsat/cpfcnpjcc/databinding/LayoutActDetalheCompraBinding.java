/*
 * Wraps the views of the layout_act_detalhe_compra layout in typed final fields, so callers can
 * reach them without their own lookups. A caller gets an instance from either inflate method,
 * which inflates the layout and hands its root to bind, or calls bind directly on a view that is
 * already inflated. bind looks up each child by id in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find, so no field of a returned
 * binding is null.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Instances come only from bind, through the private constructor, so every field holds a view
 * found under the same root.
 */
public final class LayoutActDetalheCompraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelarCompra;

  @NonNull
  public final Button btnEnviarCompra;

  @NonNull
  public final Button btnEnviarComprovante;

  @NonNull
  public final ImageView ivCopiaColaPix;

  /**
   * This is the layout root itself, not a child; bind fills it by casting rootView instead of by
   * an id lookup, so it can never be the view named as missing.
   */
  @NonNull
  public final LinearLayout rootDetalheCompra;

  @NonNull
  public final TextView txtvDataEnvioComprovante;

  @NonNull
  public final TextView txtvDetalheCancelamento;

  @NonNull
  public final TextView txtvDetalheCustoBoleto;

  @NonNull
  public final TextView txtvDetalheDataCancelamento;

  @NonNull
  public final TextView txtvDetalheDataCompra;

  @NonNull
  public final TextView txtvDetalheFormaPagamento;

  @NonNull
  public final TextView txtvDetalhePacote;

  @NonNull
  public final TextView txtvDetalheStatusCompra;

  @NonNull
  public final TextView txtvDetalheValorPacote;

  /**
   * Stores the views as given and checks nothing, which is why it stays private and is reached
   * only after bind has confirmed every lookup.
   */
  private LayoutActDetalheCompraBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelarCompra, @NonNull Button btnEnviarCompra,
      @NonNull Button btnEnviarComprovante, @NonNull ImageView ivCopiaColaPix,
      @NonNull LinearLayout rootDetalheCompra,
      @NonNull TextView txtvDataEnvioComprovante, @NonNull TextView txtvDetalheCancelamento,
      @NonNull TextView txtvDetalheCustoBoleto, @NonNull TextView txtvDetalheDataCancelamento,
      @NonNull TextView txtvDetalheDataCompra, @NonNull TextView txtvDetalheFormaPagamento,
      @NonNull TextView txtvDetalhePacote, @NonNull TextView txtvDetalheStatusCompra,
      @NonNull TextView txtvDetalheValorPacote) {
    this.rootView = rootView;
    this.btnCancelarCompra = btnCancelarCompra;
    this.btnEnviarCompra = btnEnviarCompra;
    this.btnEnviarComprovante = btnEnviarComprovante;
    this.ivCopiaColaPix = ivCopiaColaPix;
    this.rootDetalheCompra = rootDetalheCompra;
    this.txtvDataEnvioComprovante = txtvDataEnvioComprovante;
    this.txtvDetalheCancelamento = txtvDetalheCancelamento;
    this.txtvDetalheCustoBoleto = txtvDetalheCustoBoleto;
    this.txtvDetalheDataCancelamento = txtvDetalheDataCancelamento;
    this.txtvDetalheDataCompra = txtvDetalheDataCompra;
    this.txtvDetalheFormaPagamento = txtvDetalheFormaPagamento;
    this.txtvDetalhePacote = txtvDetalhePacote;
    this.txtvDetalheStatusCompra = txtvDetalheStatusCompra;
    this.txtvDetalheValorPacote = txtvDetalheValorPacote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActDetalheCompraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActDetalheCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // without attaching; attaching is done explicitly below, so the steps run inflate, then
    // attach, then bind.
    View root = inflater.inflate(R.layout.layout_act_detalhe_compra, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so with attachToParent true the root is already in parent if a
    // lookup then throws.
    return bind(root);
  }

  @NonNull
  public static LayoutActDetalheCompraBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block, skipping the return and falling through to the
    // exception code with id still set to the lookup that failed.
    missingId: {
      id = R.id.btn_cancelar_compra;
      Button btnCancelarCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarCompra == null) {
        break missingId;
      }

      id = R.id.btn_enviar_compra;
      Button btnEnviarCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarCompra == null) {
        break missingId;
      }

      id = R.id.btn_enviar_comprovante;
      Button btnEnviarComprovante = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarComprovante == null) {
        break missingId;
      }

      id = R.id.iv_copia_cola_pix;
      ImageView ivCopiaColaPix = ViewBindings.findChildViewById(rootView, id);
      if (ivCopiaColaPix == null) {
        break missingId;
      }

      // Cast instead of looked up: a root that is not a LinearLayout fails here with
      // ClassCastException, and this step leaves id holding the id of iv_copia_cola_pix.
      LinearLayout rootDetalheCompra = (LinearLayout) rootView;

      id = R.id.txtv_data_envio_comprovante;
      TextView txtvDataEnvioComprovante = ViewBindings.findChildViewById(rootView, id);
      if (txtvDataEnvioComprovante == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_cancelamento;
      TextView txtvDetalheCancelamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheCancelamento == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_custo_boleto;
      TextView txtvDetalheCustoBoleto = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheCustoBoleto == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_data_cancelamento;
      TextView txtvDetalheDataCancelamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheDataCancelamento == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_data_compra;
      TextView txtvDetalheDataCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheDataCompra == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_forma_pagamento;
      TextView txtvDetalheFormaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheFormaPagamento == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_pacote;
      TextView txtvDetalhePacote = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalhePacote == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_status_compra;
      TextView txtvDetalheStatusCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheStatusCompra == null) {
        break missingId;
      }

      id = R.id.txtv_detalhe_valor_pacote;
      TextView txtvDetalheValorPacote = ViewBindings.findChildViewById(rootView, id);
      if (txtvDetalheValorPacote == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root goes in twice, once as rootView
      // and once as rootDetalheCompra.
      return new LayoutActDetalheCompraBinding((LinearLayout) rootView, btnCancelarCompra,
          btnEnviarCompra, btnEnviarComprovante, ivCopiaColaPix, rootDetalheCompra,
          txtvDataEnvioComprovante, txtvDetalheCancelamento, txtvDetalheCustoBoleto,
          txtvDetalheDataCancelamento, txtvDetalheDataCompra, txtvDetalheFormaPagamento,
          txtvDetalhePacote, txtvDetalheStatusCompra, txtvDetalheValorPacote);
    }
    // getResourceName turns the numeric id into the form package:id/name, so the message ends in,
    // for example, the package followed by ":id/txtv_detalhe_pacote".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never need a null check
    // on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
