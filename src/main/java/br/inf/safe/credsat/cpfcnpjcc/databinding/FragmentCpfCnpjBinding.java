/*
 * Wraps the inflated fragment_cpf_cnpj layout in one object that holds its FrameLayout root and
 * seven required child views: three buttons, an input field, two images and a text view. Both
 * inflate overloads end in bind, and bind can also be handed a view tree inflated elsewhere. bind
 * looks the children up one at a time and throws a NullPointerException naming the first ID it
 * cannot find, so a returned binding never has a null field.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class FragmentCpfCnpjBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; it is private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConsultarCpfCnpj;

  @NonNull
  public final Button btnNovaConsulta;

  @NonNull
  public final Button btnVerificaHistorico;

  @NonNull
  public final EditText edCpfCnpj;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imgvRetornoConsulta;

  @NonNull
  public final TextView txtvNadaConstaHistorico;

  private FragmentCpfCnpjBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConsultarCpfCnpj, @NonNull Button btnNovaConsulta,
      @NonNull Button btnVerificaHistorico, @NonNull EditText edCpfCnpj,
      @NonNull ImageView imageView1, @NonNull ImageView imgvRetornoConsulta,
      @NonNull TextView txtvNadaConstaHistorico) {
    this.rootView = rootView;
    this.btnConsultarCpfCnpj = btnConsultarCpfCnpj;
    this.btnNovaConsulta = btnNovaConsulta;
    this.btnVerificaHistorico = btnVerificaHistorico;
    this.edCpfCnpj = edCpfCnpj;
    this.imageView1 = imageView1;
    this.imgvRetornoConsulta = imgvRetornoConsulta;
    this.txtvNadaConstaHistorico = txtvNadaConstaHistorico;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpfCnpjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the call returns the layout's own root
   * rather than parent, which is the view bind expects. Passing parent still lets the inflater
   * give that root layout params taken from parent. Attaching is then done by hand, only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentCpfCnpjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cpf_cnpj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpfCnpjBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit. Each step stores its ID in id before
    // searching, so a break leaves id holding the ID that was not found, and control drops to the
    // throw after the block.
    missingId: {
      id = R.id.btn_consultar_cpf_cnpj;
      Button btnConsultarCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultarCpfCnpj == null) {
        break missingId;
      }

      id = R.id.btn_nova_consulta;
      Button btnNovaConsulta = ViewBindings.findChildViewById(rootView, id);
      if (btnNovaConsulta == null) {
        break missingId;
      }

      id = R.id.btn_verifica_historico;
      Button btnVerificaHistorico = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificaHistorico == null) {
        break missingId;
      }

      id = R.id.ed_cpf_cnpj;
      EditText edCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (edCpfCnpj == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imgv_retorno_consulta;
      ImageView imgvRetornoConsulta = ViewBindings.findChildViewById(rootView, id);
      if (imgvRetornoConsulta == null) {
        break missingId;
      }

      id = R.id.txtv_nada_consta_historico;
      TextView txtvNadaConstaHistorico = ViewBindings.findChildViewById(rootView, id);
      if (txtvNadaConstaHistorico == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type ends in a
      // ClassCastException here, and only after all seven children were found.
      return new FragmentCpfCnpjBinding((FrameLayout) rootView, btnConsultarCpfCnpj, btnNovaConsulta,
          btnVerificaHistorico, edCpfCnpj, imageView1, imgvRetornoConsulta, txtvNadaConstaHistorico);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
