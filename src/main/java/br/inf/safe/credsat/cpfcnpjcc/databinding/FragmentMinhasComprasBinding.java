/*
 * Binds the fragment_minhas_compras layout, a LinearLayout root holding a button, a list view and
 * three text views. Both inflate overloads end in bind, which resolves the five children in order
 * and throws a NullPointerException naming the first ID it cannot find, so a returned binding has
 * every field set.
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

public final class FragmentMinhasComprasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFiltrar;

  @NonNull
  public final ListView lvCompras;

  @NonNull
  public final TextView txtvA;

  @NonNull
  public final TextView txtvDataFim;

  @NonNull
  public final TextView txtvDataInicio;

  private FragmentMinhasComprasBinding(@NonNull LinearLayout rootView, @NonNull Button btnFiltrar,
      @NonNull ListView lvCompras, @NonNull TextView txtvA, @NonNull TextView txtvDataFim,
      @NonNull TextView txtvDataInicio) {
    this.rootView = rootView;
    this.btnFiltrar = btnFiltrar;
    this.lvCompras = lvCompras;
    this.txtvA = txtvA;
    this.txtvDataFim = txtvDataFim;
    this.txtvDataInicio = txtvDataInicio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinhasComprasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the returned view is the layout root that
   * bind casts, not parent. parent, when given, still supplies layout params, and the root is
   * added to it by hand only if attachToParent is true.
   */
  @NonNull
  public static FragmentMinhasComprasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_minhas_compras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinhasComprasBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup comes back null the break reaches the throw
    // below with id naming that view. For example, a layout lacking txtv_a fails there, and
    // txtv_data_fim and txtv_data_inicio are never searched.
    missingId: {
      id = R.id.btn_filtrar;
      Button btnFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrar == null) {
        break missingId;
      }

      id = R.id.lv_compras;
      ListView lvCompras = ViewBindings.findChildViewById(rootView, id);
      if (lvCompras == null) {
        break missingId;
      }

      id = R.id.txtv_a;
      TextView txtvA = ViewBindings.findChildViewById(rootView, id);
      if (txtvA == null) {
        break missingId;
      }

      id = R.id.txtv_data_fim;
      TextView txtvDataFim = ViewBindings.findChildViewById(rootView, id);
      if (txtvDataFim == null) {
        break missingId;
      }

      id = R.id.txtv_data_inicio;
      TextView txtvDataInicio = ViewBindings.findChildViewById(rootView, id);
      if (txtvDataInicio == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here
      // instead.
      return new FragmentMinhasComprasBinding((LinearLayout) rootView, btnFiltrar, lvCompras, txtvA,
          txtvDataFim, txtvDataInicio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
