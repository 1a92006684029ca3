/*
 * Binds one item_list_historico_compra_small layout: a LinearLayout root, an image view and six
 * text views. The llListCompras field is not searched for but set to the root itself. Both inflate
 * overloads end in bind, which resolves the remaining children in order and throws a
 * NullPointerException naming the first missing ID, so a returned binding has every field set.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class ItemListHistoricoCompraSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImg;

  /**
   * Holds the same reference as rootView and getRoot, so anything set through this field, such as
   * padding or a click listener, acts on the whole item.
   */
  @NonNull
  public final LinearLayout llListCompras;

  @NonNull
  public final TextView txtvDataCancelamento;

  @NonNull
  public final TextView txtvDataCompra;

  @NonNull
  public final TextView txtvFormaPagamento;

  @NonNull
  public final TextView txtvPacotePagamento;

  @NonNull
  public final TextView txtvStatusCompra;

  @NonNull
  public final TextView txtvValorCompra;

  private ItemListHistoricoCompraSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnImg, @NonNull LinearLayout llListCompras,
      @NonNull TextView txtvDataCancelamento, @NonNull TextView txtvDataCompra,
      @NonNull TextView txtvFormaPagamento, @NonNull TextView txtvPacotePagamento,
      @NonNull TextView txtvStatusCompra, @NonNull TextView txtvValorCompra) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.llListCompras = llListCompras;
    this.txtvDataCancelamento = txtvDataCancelamento;
    this.txtvDataCompra = txtvDataCompra;
    this.txtvFormaPagamento = txtvFormaPagamento;
    this.txtvPacotePagamento = txtvPacotePagamento;
    this.txtvStatusCompra = txtvStatusCompra;
    this.txtvValorCompra = txtvValorCompra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoricoCompraSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so the inflater returns the item's own root, which bind casts. When
   * a parent is given it only supplies layout params, and the item is added to it only if
   * attachToParent is true.
   */
  @NonNull
  public static ItemListHistoricoCompraSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_historico_compra_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoricoCompraSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break reaches the throw below with id naming the
    // view that was not found.
    missingId: {
      id = R.id.btn_img;
      ImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      // The root layout itself is the list item container.
      LinearLayout llListCompras = (LinearLayout) rootView;

      // Because llListCompras needs no search, it can never be the reported ID. After btn_img, id
      // moves straight to txtv_data_cancelamento.
      id = R.id.txtv_data_cancelamento;
      TextView txtvDataCancelamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvDataCancelamento == null) {
        break missingId;
      }

      id = R.id.txtv_data_compra;
      TextView txtvDataCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtvDataCompra == null) {
        break missingId;
      }

      id = R.id.txtv_forma_pagamento;
      TextView txtvFormaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvFormaPagamento == null) {
        break missingId;
      }

      id = R.id.txtv_pacote_pagamento;
      TextView txtvPacotePagamento = ViewBindings.findChildViewById(rootView, id);
      if (txtvPacotePagamento == null) {
        break missingId;
      }

      id = R.id.txtv_status_compra;
      TextView txtvStatusCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtvStatusCompra == null) {
        break missingId;
      }

      id = R.id.txtv_valor_compra;
      TextView txtvValorCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtvValorCompra == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once for llListCompras and once here, so both
      // fields refer to the same view. A root of any other type fails at the earlier cast, which
      // runs right after btn_img was found.
      return new ItemListHistoricoCompraSmallBinding((LinearLayout) rootView, btnImg, llListCompras,
          txtvDataCancelamento, txtvDataCompra, txtvFormaPagamento, txtvPacotePagamento,
          txtvStatusCompra, txtvValorCompra);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the exception
    // message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
