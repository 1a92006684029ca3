/*
 * Looks up the views of the layout_act_comprar_pacote_multi layout once and keeps them as typed,
 * non-null fields, so callers reach each widget without searching the tree again. Both inflate
 * overloads lead into bind. bind searches the inflated tree for each required id in a fixed order
 * and calls the private constructor only after every view has been found. If any id is absent,
 * bind throws instead of returning a partly filled object, so every public field of a returned
 * instance refers to a real view. The root must be a LinearLayout, because bind casts it before
 * building the instance.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Instances come only from bind, directly or through inflate. The constructor is private, so no
 * caller can hand in views that were not found under the root.
 */
public final class LayoutActComprarPacoteMultiBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. Callers may change a widget's
   * state, but never which widget a field refers to.
   */
  @NonNull
  public final Button btnBoleto;

  @NonNull
  public final Button btnPix;

  /**
   * cbxPacote1 to cbxPacote5, llPacote1 to llPacote5 and txtvTextoPacote1 to txtvTextoPacote5 form
   * three parallel sets of five. The binding holds no link between entries with the same index;
   * any pairing is up to the code that uses these fields.
   */
  @NonNull
  public final CheckBox cbxPacote1;

  @NonNull
  public final CheckBox cbxPacote2;

  @NonNull
  public final CheckBox cbxPacote3;

  @NonNull
  public final CheckBox cbxPacote4;

  @NonNull
  public final CheckBox cbxPacote5;

  @NonNull
  public final LinearLayout llComprarBoleto;

  @NonNull
  public final LinearLayout llComprarPix;

  @NonNull
  public final LinearLayout llPacote1;

  @NonNull
  public final LinearLayout llPacote2;

  @NonNull
  public final LinearLayout llPacote3;

  @NonNull
  public final LinearLayout llPacote4;

  @NonNull
  public final LinearLayout llPacote5;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtvTextoPacote1;

  @NonNull
  public final TextView txtvTextoPacote2;

  @NonNull
  public final TextView txtvTextoPacote3;

  @NonNull
  public final TextView txtvTextoPacote4;

  @NonNull
  public final TextView txtvTextoPacote5;

  @NonNull
  public final TextView txtvTextoTituloComprarPacote;

  @NonNull
  public final TextView txtvTextoTituloOcapPagamento;

  @NonNull
  public final TextView txtvValorBoleto;

  @NonNull
  public final TextView txtvValorPix;

  /**
   * Only bind calls this, after all 26 lookups have succeeded. It just stores the references, so
   * the non-null guarantee rests on the checks in bind.
   */
  private LayoutActComprarPacoteMultiBinding(@NonNull LinearLayout rootView, @NonNull Button btnBoleto,
      @NonNull Button btnPix, @NonNull CheckBox cbxPacote1, @NonNull CheckBox cbxPacote2,
      @NonNull CheckBox cbxPacote3, @NonNull CheckBox cbxPacote4, @NonNull CheckBox cbxPacote5,
      @NonNull LinearLayout llComprarBoleto, @NonNull LinearLayout llComprarPix,
      @NonNull LinearLayout llPacote1, @NonNull LinearLayout llPacote2,
      @NonNull LinearLayout llPacote3, @NonNull LinearLayout llPacote4,
      @NonNull LinearLayout llPacote5, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView txtvTextoPacote1,
      @NonNull TextView txtvTextoPacote2, @NonNull TextView txtvTextoPacote3,
      @NonNull TextView txtvTextoPacote4, @NonNull TextView txtvTextoPacote5,
      @NonNull TextView txtvTextoTituloComprarPacote,
      @NonNull TextView txtvTextoTituloOcapPagamento, @NonNull TextView txtvValorBoleto,
      @NonNull TextView txtvValorPix) {
    this.rootView = rootView;
    this.btnBoleto = btnBoleto;
    this.btnPix = btnPix;
    this.cbxPacote1 = cbxPacote1;
    this.cbxPacote2 = cbxPacote2;
    this.cbxPacote3 = cbxPacote3;
    this.cbxPacote4 = cbxPacote4;
    this.cbxPacote5 = cbxPacote5;
    this.llComprarBoleto = llComprarBoleto;
    this.llComprarPix = llComprarPix;
    this.llPacote1 = llPacote1;
    this.llPacote2 = llPacote2;
    this.llPacote3 = llPacote3;
    this.llPacote4 = llPacote4;
    this.llPacote5 = llPacote5;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.txtvTextoPacote1 = txtvTextoPacote1;
    this.txtvTextoPacote2 = txtvTextoPacote2;
    this.txtvTextoPacote3 = txtvTextoPacote3;
    this.txtvTextoPacote4 = txtvTextoPacote4;
    this.txtvTextoPacote5 = txtvTextoPacote5;
    this.txtvTextoTituloComprarPacote = txtvTextoTituloComprarPacote;
    this.txtvTextoTituloOcapPagamento = txtvTextoTituloOcapPagamento;
    this.txtvValorBoleto = txtvValorBoleto;
    this.txtvValorPix = txtvValorPix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind was given, so this is the view to place on screen,
    // not any of the child fields.
    return rootView;
  }

  @NonNull
  public static LayoutActComprarPacoteMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. LayoutInflater then has no container against
    // which to resolve the layout parameters of the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActComprarPacoteMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so that layout
    // parameters are generated for the root. Attaching separately below keeps root pointing at the
    // inflated layout, not at the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_act_comprar_pacote_multi, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first miss. If btn_boleto and txtv_valor_pix
   * are both absent, the exception names btn_boleto, because txtv_valor_pix is never searched.
   */
  @NonNull
  public static LayoutActComprarPacoteMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, not after, so a break leaves it holding the id that failed.
      // For example, if btn_boleto is found but btn_pix is not, id equals R.id.btn_pix when
      // control reaches the throw below.
      id = R.id.btn_boleto;
      Button btnBoleto = ViewBindings.findChildViewById(rootView, id);
      if (btnBoleto == null) {
        break missingId;
      }

      id = R.id.btn_pix;
      Button btnPix = ViewBindings.findChildViewById(rootView, id);
      if (btnPix == null) {
        break missingId;
      }

      id = R.id.cbxPacote1;
      CheckBox cbxPacote1 = ViewBindings.findChildViewById(rootView, id);
      if (cbxPacote1 == null) {
        break missingId;
      }

      id = R.id.cbxPacote2;
      CheckBox cbxPacote2 = ViewBindings.findChildViewById(rootView, id);
      if (cbxPacote2 == null) {
        break missingId;
      }

      id = R.id.cbxPacote3;
      CheckBox cbxPacote3 = ViewBindings.findChildViewById(rootView, id);
      if (cbxPacote3 == null) {
        break missingId;
      }

      id = R.id.cbxPacote4;
      CheckBox cbxPacote4 = ViewBindings.findChildViewById(rootView, id);
      if (cbxPacote4 == null) {
        break missingId;
      }

      id = R.id.cbxPacote5;
      CheckBox cbxPacote5 = ViewBindings.findChildViewById(rootView, id);
      if (cbxPacote5 == null) {
        break missingId;
      }

      id = R.id.ll_comprar_boleto;
      LinearLayout llComprarBoleto = ViewBindings.findChildViewById(rootView, id);
      if (llComprarBoleto == null) {
        break missingId;
      }

      id = R.id.ll_comprar_pix;
      LinearLayout llComprarPix = ViewBindings.findChildViewById(rootView, id);
      if (llComprarPix == null) {
        break missingId;
      }

      id = R.id.ll_pacote1;
      LinearLayout llPacote1 = ViewBindings.findChildViewById(rootView, id);
      if (llPacote1 == null) {
        break missingId;
      }

      id = R.id.ll_pacote2;
      LinearLayout llPacote2 = ViewBindings.findChildViewById(rootView, id);
      if (llPacote2 == null) {
        break missingId;
      }

      id = R.id.ll_pacote3;
      LinearLayout llPacote3 = ViewBindings.findChildViewById(rootView, id);
      if (llPacote3 == null) {
        break missingId;
      }

      id = R.id.ll_pacote4;
      LinearLayout llPacote4 = ViewBindings.findChildViewById(rootView, id);
      if (llPacote4 == null) {
        break missingId;
      }

      id = R.id.ll_pacote5;
      LinearLayout llPacote5 = ViewBindings.findChildViewById(rootView, id);
      if (llPacote5 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_pacote1;
      TextView txtvTextoPacote1 = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoPacote1 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_pacote2;
      TextView txtvTextoPacote2 = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoPacote2 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_pacote3;
      TextView txtvTextoPacote3 = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoPacote3 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_pacote4;
      TextView txtvTextoPacote4 = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoPacote4 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_pacote5;
      TextView txtvTextoPacote5 = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoPacote5 == null) {
        break missingId;
      }

      id = R.id.txtv_texto_titulo_comprar_pacote;
      TextView txtvTextoTituloComprarPacote = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoTituloComprarPacote == null) {
        break missingId;
      }

      id = R.id.txtv_texto_titulo_ocap_pagamento;
      TextView txtvTextoTituloOcapPagamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoTituloOcapPagamento == null) {
        break missingId;
      }

      id = R.id.txtv_valor_boleto;
      TextView txtvValorBoleto = ViewBindings.findChildViewById(rootView, id);
      if (txtvValorBoleto == null) {
        break missingId;
      }

      id = R.id.txtv_valor_pix;
      TextView txtvValorPix = ViewBindings.findChildViewById(rootView, id);
      if (txtvValorPix == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast throws ClassCastException if
      // the supplied root is not a LinearLayout, even though every child was found.
      return new LayoutActComprarPacoteMultiBinding((LinearLayout) rootView, btnBoleto, btnPix,
          cbxPacote1, cbxPacote2, cbxPacote3, cbxPacote4, cbxPacote5, llComprarBoleto,
          llComprarPix, llPacote1, llPacote2, llPacote3, llPacote4, llPacote5, textView1,
          textView2, textView4, txtvTextoPacote1, txtvTextoPacote2, txtvTextoPacote3,
          txtvTextoPacote4, txtvTextoPacote5, txtvTextoTituloComprarPacote,
          txtvTextoTituloOcapPagamento, txtvValorBoleto, txtvValorPix);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
