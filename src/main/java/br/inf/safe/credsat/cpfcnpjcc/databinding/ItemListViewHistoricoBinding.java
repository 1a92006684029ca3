/*
 * Gives typed access to the views of the item_list_view_historico layout: its LinearLayout root
 * and ten text views. Both inflate overloads end in bind, and bind also accepts a view that was
 * inflated elsewhere. bind looks up each required id in a fixed order. It builds the holder only
 * when every lookup succeeds; otherwise it throws, naming the first id that was absent. The fields
 * are final, so a holder keeps the views it was built with.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class ItemListViewHistoricoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, cast to LinearLayout, so it is
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout llHistorico;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txtvAgencia;

  @NonNull
  public final TextView txtvBanco;

  @NonNull
  public final TextView txtvCheque;

  @NonNull
  public final TextView txtvMotivo;

  @NonNull
  public final TextView txtvUltimaData;

  /**
   * Private, so holders come only from bind, which passes an argument only after it has been
   * checked to be non-null.
   */
  private ItemListViewHistoricoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHistorico, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView txtvAgencia, @NonNull TextView txtvBanco, @NonNull TextView txtvCheque,
      @NonNull TextView txtvMotivo, @NonNull TextView txtvUltimaData) {
    this.rootView = rootView;
    this.llHistorico = llHistorico;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.txtvAgencia = txtvAgencia;
    this.txtvBanco = txtvBanco;
    this.txtvCheque = txtvCheque;
    this.txtvMotivo = txtvMotivo;
    this.txtvUltimaData = txtvUltimaData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemListViewHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListViewHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params that suit
    // that parent while keeping the item root detached. Attaching it by hand below means bind
    // always receives the item root; with attachToRoot true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_list_view_historico, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout, since it is cast for both the rootView and llHistorico
   * fields.
   */
  @NonNull
  public static ItemListViewHistoricoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout llHistorico = (LinearLayout) rootView;

      // The lookups stop at the first null. For example, if both txtv_banco and txtv_motivo are
      // absent, the error names only txtv_banco.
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtv_agencia;
      TextView txtvAgencia = ViewBindings.findChildViewById(rootView, id);
      if (txtvAgencia == null) {
        break missingId;
      }

      id = R.id.txtv_banco;
      TextView txtvBanco = ViewBindings.findChildViewById(rootView, id);
      if (txtvBanco == null) {
        break missingId;
      }

      id = R.id.txtv_cheque;
      TextView txtvCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtvCheque == null) {
        break missingId;
      }

      id = R.id.txtv_motivo;
      TextView txtvMotivo = ViewBindings.findChildViewById(rootView, id);
      if (txtvMotivo == null) {
        break missingId;
      }

      id = R.id.txtv_ultima_data;
      TextView txtvUltimaData = ViewBindings.findChildViewById(rootView, id);
      if (txtvUltimaData == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every field of the holder is
      // non-null.
      return new ItemListViewHistoricoBinding((LinearLayout) rootView, llHistorico, textView1,
          textView2, textView4, textView5, textView6, txtvAgencia, txtvBanco, txtvCheque, txtvMotivo,
          txtvUltimaData);
    }
    // id still holds the value set just before the failed lookup, and getResourceName resolves it
    // to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resolved id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
