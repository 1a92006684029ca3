/*
 * Gives typed access to the views of the layout_act_compra_boleto layout: two Buttons, twelve
 * TextViews and the LinearLayout root. Callers obtain a holder either from an inflate overload,
 * which inflates the layout and then calls bind, or from bind on a view that is already inflated.
 * bind resolves every required id before it constructs anything. The holder is therefore either
 * complete or not created at all, and a missing id produces an exception that names it. rootView
 * and rootCompraBoleto are the same root object, exposed through getRoot and through a public
 * field.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActCompraBoletoBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same instance as rootCompraBoleto.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first id bind resolves, so its absence takes precedence over any later missing view in the
   * error message.
   */
  @NonNull
  public final Button btnCancelarBoleto;

  @NonNull
  public final Button btnConfirmarBoleto;

  /**
   * Taken directly from the root passed to bind, cast to LinearLayout, rather than found among its
   * children.
   */
  @NonNull
  public final LinearLayout rootCompraBoleto;

  @NonNull
  public final TextView txtvCnpj;

  @NonNull
  public final TextView txtvComprasNaoAcumulativa;

  @NonNull
  public final TextView txtvConfirmarDados;

  @NonNull
  public final TextView txtvEmpresa;

  @NonNull
  public final TextView txtvEnviarComprovante;

  @NonNull
  public final TextView txtvObservacao;

  @NonNull
  public final TextView txtvTituloDeposito;

  @NonNull
  public final TextView txtvTituloPlano;

  @NonNull
  public final TextView txtvTituloTaxaBoleto;

  @NonNull
  public final TextView txtvTituloValor;

  @NonNull
  public final TextView txtvTituloValorLabel;

  @NonNull
  public final TextView txtvValorPlano;

  /**
   * Private, leaving bind as the only place where all fifteen views are checked before a holder
   * exists.
   */
  private LayoutActCompraBoletoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelarBoleto, @NonNull Button btnConfirmarBoleto,
      @NonNull LinearLayout rootCompraBoleto, @NonNull TextView txtvCnpj,
      @NonNull TextView txtvComprasNaoAcumulativa, @NonNull TextView txtvConfirmarDados,
      @NonNull TextView txtvEmpresa, @NonNull TextView txtvEnviarComprovante,
      @NonNull TextView txtvObservacao, @NonNull TextView txtvTituloDeposito,
      @NonNull TextView txtvTituloPlano, @NonNull TextView txtvTituloTaxaBoleto,
      @NonNull TextView txtvTituloValor, @NonNull TextView txtvTituloValorLabel,
      @NonNull TextView txtvValorPlano) {
    this.rootView = rootView;
    this.btnCancelarBoleto = btnCancelarBoleto;
    this.btnConfirmarBoleto = btnConfirmarBoleto;
    this.rootCompraBoleto = rootCompraBoleto;
    this.txtvCnpj = txtvCnpj;
    this.txtvComprasNaoAcumulativa = txtvComprasNaoAcumulativa;
    this.txtvConfirmarDados = txtvConfirmarDados;
    this.txtvEmpresa = txtvEmpresa;
    this.txtvEnviarComprovante = txtvEnviarComprovante;
    this.txtvObservacao = txtvObservacao;
    this.txtvTituloDeposito = txtvTituloDeposito;
    this.txtvTituloPlano = txtvTituloPlano;
    this.txtvTituloTaxaBoleto = txtvTituloTaxaBoleto;
    this.txtvTituloValor = txtvTituloValor;
    this.txtvTituloValorLabel = txtvTituloValorLabel;
    this.txtvValorPlano = txtvValorPlano;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the result has no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutActCompraBoletoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActCompraBoletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind requires.
    // The parent still lets the inflater generate matching layout params.
    View root = inflater.inflate(R.layout.layout_act_compra_boleto, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a LinearLayout root, because the root is cast for both rootView and
   * rootCompraBoleto.
   */
  @NonNull
  public static LayoutActCompraBoletoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches the tree under rootView and yields null when no view carries the id,
      // and bind stops at the first such null.
      id = R.id.btn_cancelar_boleto;
      Button btnCancelarBoleto = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarBoleto == null) {
        break missingId;
      }

      id = R.id.btn_confirmar_boleto;
      Button btnConfirmarBoleto = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarBoleto == null) {
        break missingId;
      }

      // Placed after the two button lookups, so a root missing either button id is reported as
      // missing before its type is checked by this cast.
      LinearLayout rootCompraBoleto = (LinearLayout) rootView;

      // The twelve text-view lookups follow in a fixed order. For example, with both txtv_empresa
      // and txtv_valor_plano absent, the exception names txtv_empresa.
      id = R.id.txtv_cnpj;
      TextView txtvCnpj = ViewBindings.findChildViewById(rootView, id);
      if (txtvCnpj == null) {
        break missingId;
      }

      id = R.id.txtv_compras_nao_acumulativa;
      TextView txtvComprasNaoAcumulativa = ViewBindings.findChildViewById(rootView, id);
      if (txtvComprasNaoAcumulativa == null) {
        break missingId;
      }

      id = R.id.txtv_confirmar_dados;
      TextView txtvConfirmarDados = ViewBindings.findChildViewById(rootView, id);
      if (txtvConfirmarDados == null) {
        break missingId;
      }

      id = R.id.txtv_empresa;
      TextView txtvEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtvEmpresa == null) {
        break missingId;
      }

      id = R.id.txtv_enviar_comprovante;
      TextView txtvEnviarComprovante = ViewBindings.findChildViewById(rootView, id);
      if (txtvEnviarComprovante == null) {
        break missingId;
      }

      id = R.id.txtv_observacao;
      TextView txtvObservacao = ViewBindings.findChildViewById(rootView, id);
      if (txtvObservacao == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_deposito;
      TextView txtvTituloDeposito = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloDeposito == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_plano;
      TextView txtvTituloPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloPlano == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_taxa_boleto;
      TextView txtvTituloTaxaBoleto = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloTaxaBoleto == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_valor;
      TextView txtvTituloValor = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloValor == null) {
        break missingId;
      }

      id = R.id.txtv_titulo_valor_label;
      TextView txtvTituloValorLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtvTituloValorLabel == null) {
        break missingId;
      }

      id = R.id.txtv_valor_plano;
      TextView txtvValorPlano = ViewBindings.findChildViewById(rootView, id);
      if (txtvValorPlano == null) {
        break missingId;
      }

      // Only reached when none of the fourteen lookups broke out of the block, so the holder never
      // contains a null view.
      return new LayoutActCompraBoletoBinding((LinearLayout) rootView, btnCancelarBoleto,
          btnConfirmarBoleto, rootCompraBoleto, txtvCnpj, txtvComprasNaoAcumulativa,
          txtvConfirmarDados, txtvEmpresa, txtvEnviarComprovante, txtvObservacao,
          txtvTituloDeposito, txtvTituloPlano, txtvTituloTaxaBoleto, txtvTituloValor,
          txtvTituloValorLabel, txtvValorPlano);
    }
    // Because id is reassigned just before each lookup, it holds the failing id here, and
    // getResourceName renders it as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers of bind and inflate
    // never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
