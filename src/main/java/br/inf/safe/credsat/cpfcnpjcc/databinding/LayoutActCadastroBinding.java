/*
 * Gives typed access to the views of the layout_act_cadastro layout: one Button, six EditText
 * fields, six ImageViews, one TextView and the LinearLayout root. Both inflate overloads funnel
 * into bind, which is also the entry point for a view that was inflated elsewhere. bind checks
 * each required id in a fixed order. It either returns a fully populated holder or throws, naming
 * the first id it could not find. The root is held twice, as rootView behind getRoot and as
 * rootCadastro, and both refer to the same object.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActCadastroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object it stores in rootCadastro.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks this id up first, so a missing button is reported ahead of any other missing view.
   */
  @NonNull
  public final Button btnCadastrar;

  /**
   * Each of the six EditText fields is required; bind throws if any one of them is absent from the
   * inflated tree.
   */
  @NonNull
  public final EditText edCadastroCpfCnpj;

  @NonNull
  public final EditText edCadastroEmail;

  @NonNull
  public final EditText edCadastroNomeCompleto;

  @NonNull
  public final EditText edCadastroSenha;

  @NonNull
  public final EditText edCadastroSenhaConfirma;

  @NonNull
  public final EditText edCadastroTelefone;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Found by no lookup but taken from the root view itself, so it duplicates rootView rather than
   * naming a child.
   */
  @NonNull
  public final LinearLayout rootCadastro;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private LayoutActCadastroBinding(@NonNull LinearLayout rootView, @NonNull Button btnCadastrar,
      @NonNull EditText edCadastroCpfCnpj, @NonNull EditText edCadastroEmail,
      @NonNull EditText edCadastroNomeCompleto, @NonNull EditText edCadastroSenha,
      @NonNull EditText edCadastroSenhaConfirma, @NonNull EditText edCadastroTelefone,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout rootCadastro, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnCadastrar = btnCadastrar;
    this.edCadastroCpfCnpj = edCadastroCpfCnpj;
    this.edCadastroEmail = edCadastroEmail;
    this.edCadastroNomeCompleto = edCadastroNomeCompleto;
    this.edCadastroSenha = edCadastroSenha;
    this.edCadastroSenhaConfirma = edCadastroSenhaConfirma;
    this.edCadastroTelefone = edCadastroTelefone;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.rootCadastro = rootCadastro;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container-specific layout params.
   */
  @NonNull
  public static LayoutActCadastroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActCadastroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attachToRoot
    // stays false, so the returned view is the form root rather than the parent that bind would
    // otherwise receive.
    View root = inflater.inflate(R.layout.layout_act_cadastro, parent, false);
    // Passing true requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast inside this method fails for any other type.
   */
  @NonNull
  public static LayoutActCadastroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in declaration order and leave at the first null. For example, if both
      // ed_cadastro_email and imageView4 are missing, only ed_cadastro_email is named.
      id = R.id.btn_cadastrar;
      Button btnCadastrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastrar == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_cpf_cnpj;
      EditText edCadastroCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroCpfCnpj == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_email;
      EditText edCadastroEmail = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroEmail == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_nome_completo;
      EditText edCadastroNomeCompleto = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroNomeCompleto == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_senha;
      EditText edCadastroSenha = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroSenha == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_senha_confirma;
      EditText edCadastroSenhaConfirma = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroSenhaConfirma == null) {
        break missingId;
      }

      id = R.id.ed_cadastro_telefone;
      EditText edCadastroTelefone = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroTelefone == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // This cast follows the button, field and image lookups. As a result, a root that lacks one
      // of those ids is reported as missing before its type is ever checked.
      LinearLayout rootCadastro = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded, which is what allows every
      // constructor argument to be non-null.
      return new LayoutActCadastroBinding((LinearLayout) rootView, btnCadastrar, edCadastroCpfCnpj,
          edCadastroEmail, edCadastroNomeCompleto, edCadastroSenha, edCadastroSenhaConfirma,
          edCadastroTelefone, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          rootCadastro, textView1);
    }
    // id holds the last value assigned before the break, which is the id that failed.
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message ends with that resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
