/*
 * Binds the fragment_estatisticas layout, a LinearLayout root holding one button and twelve text
 * views whose IDs pair a value view with a matching _label view. inflate creates the view tree and
 * passes it to bind, and bind can also be used on a tree inflated elsewhere. bind checks the
 * thirteen children in a fixed order and either returns a binding whose fields are all set or
 * throws a NullPointerException naming the first missing ID.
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

public final class FragmentEstatisticasBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAtualizarEstatistica;

  @NonNull
  public final TextView txtDataValidade;

  /**
   * Each _label view is required by bind just like its value view, so removing a label from the
   * layout makes bind throw even if no code reads that field.
   */
  @NonNull
  public final TextView txtDataValidadeLabel;

  @NonNull
  public final TextView txtMesReferencia;

  @NonNull
  public final TextView txtMesReferenciaLabel;

  @NonNull
  public final TextView txtObservacao;

  @NonNull
  public final TextView txtObservacaoLabel;

  @NonNull
  public final TextView txtQtdeDisponivel;

  @NonNull
  public final TextView txtQtdeDisponivelLabel;

  @NonNull
  public final TextView txtQtdeTotalDisponivel;

  @NonNull
  public final TextView txtQtdeTotalDisponivelLabel;

  @NonNull
  public final TextView txtQtdeUsada;

  @NonNull
  public final TextView txtQtdeUsadaLabel;

  private FragmentEstatisticasBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAtualizarEstatistica, @NonNull TextView txtDataValidade,
      @NonNull TextView txtDataValidadeLabel, @NonNull TextView txtMesReferencia,
      @NonNull TextView txtMesReferenciaLabel, @NonNull TextView txtObservacao,
      @NonNull TextView txtObservacaoLabel, @NonNull TextView txtQtdeDisponivel,
      @NonNull TextView txtQtdeDisponivelLabel, @NonNull TextView txtQtdeTotalDisponivel,
      @NonNull TextView txtQtdeTotalDisponivelLabel, @NonNull TextView txtQtdeUsada,
      @NonNull TextView txtQtdeUsadaLabel) {
    this.rootView = rootView;
    this.btnAtualizarEstatistica = btnAtualizarEstatistica;
    this.txtDataValidade = txtDataValidade;
    this.txtDataValidadeLabel = txtDataValidadeLabel;
    this.txtMesReferencia = txtMesReferencia;
    this.txtMesReferenciaLabel = txtMesReferenciaLabel;
    this.txtObservacao = txtObservacao;
    this.txtObservacaoLabel = txtObservacaoLabel;
    this.txtQtdeDisponivel = txtQtdeDisponivel;
    this.txtQtdeDisponivelLabel = txtQtdeDisponivelLabel;
    this.txtQtdeTotalDisponivel = txtQtdeTotalDisponivel;
    this.txtQtdeTotalDisponivelLabel = txtQtdeTotalDisponivelLabel;
    this.txtQtdeUsada = txtQtdeUsada;
    this.txtQtdeUsadaLabel = txtQtdeUsadaLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentEstatisticasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so the inflater returns the layout root itself, which bind needs;
   * with true it would return parent instead. The root is added to parent afterwards, only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentEstatisticasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_estatisticas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstatisticasBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares the one exit at the end of this block: id is assigned before each
    // search, so after a break it still holds the ID that failed.
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If both txt_mes_referencia and
      // txt_observacao are absent, the break happens at txt_mes_referencia, id keeps that value,
      // and txt_observacao is never searched.
      id = R.id.btn_atualizar_estatistica;
      Button btnAtualizarEstatistica = ViewBindings.findChildViewById(rootView, id);
      if (btnAtualizarEstatistica == null) {
        break missingId;
      }

      id = R.id.txt_data_validade;
      TextView txtDataValidade = ViewBindings.findChildViewById(rootView, id);
      if (txtDataValidade == null) {
        break missingId;
      }

      id = R.id.txt_data_validade_label;
      TextView txtDataValidadeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDataValidadeLabel == null) {
        break missingId;
      }

      id = R.id.txt_mes_referencia;
      TextView txtMesReferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtMesReferencia == null) {
        break missingId;
      }

      id = R.id.txt_mes_referencia_label;
      TextView txtMesReferenciaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMesReferenciaLabel == null) {
        break missingId;
      }

      id = R.id.txt_observacao;
      TextView txtObservacao = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacao == null) {
        break missingId;
      }

      id = R.id.txt_observacao_label;
      TextView txtObservacaoLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacaoLabel == null) {
        break missingId;
      }

      id = R.id.txt_qtde_disponivel;
      TextView txtQtdeDisponivel = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeDisponivel == null) {
        break missingId;
      }

      id = R.id.txt_qtde_disponivel_label;
      TextView txtQtdeDisponivelLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeDisponivelLabel == null) {
        break missingId;
      }

      id = R.id.txt_qtde_total_disponivel;
      TextView txtQtdeTotalDisponivel = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeTotalDisponivel == null) {
        break missingId;
      }

      id = R.id.txt_qtde_total_disponivel_label;
      TextView txtQtdeTotalDisponivelLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeTotalDisponivelLabel == null) {
        break missingId;
      }

      id = R.id.txt_qtde_usada;
      TextView txtQtdeUsada = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeUsada == null) {
        break missingId;
      }

      id = R.id.txt_qtde_usada_label;
      TextView txtQtdeUsadaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtQtdeUsadaLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails at this cast with a
      // ClassCastException, after all thirteen children were found.
      return new FragmentEstatisticasBinding((LinearLayout) rootView, btnAtualizarEstatistica,
          txtDataValidade, txtDataValidadeLabel, txtMesReferencia, txtMesReferenciaLabel,
          txtObservacao, txtObservacaoLabel, txtQtdeDisponivel, txtQtdeDisponivelLabel,
          txtQtdeTotalDisponivel, txtQtdeTotalDisponivelLabel, txtQtdeUsada, txtQtdeUsadaLabel);
    }
    // getResourceName turns the int ID into its full package:type/entry name. For a missing
    // R.id.txt_qtde_usada the name ends in id/txt_qtde_usada, so the message shows a readable ID
    // in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
