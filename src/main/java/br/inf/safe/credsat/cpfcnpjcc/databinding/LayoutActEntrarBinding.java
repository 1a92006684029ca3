/*
 * Holds typed references to the views of layout_act_entrar: two EditTexts, a CheckBox, a button, a
 * TextView and ten ImageViews under a LinearLayout root. inflate inflates the layout, adds it to a
 * parent when asked, and passes the root to bind. bind resolves each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. The constructor
 * is private and reached only from bind, so no public field of an instance is null.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActEntrarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final CheckBox cbLembrar;

  @NonNull
  public final EditText edCodigo;

  @NonNull
  public final EditText edSenha;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgvCadastro;

  @NonNull
  public final ImageView imgvEmail;

  @NonNull
  public final ImageView imgvFacebook;

  @NonNull
  public final ImageView imgvFaq;

  @NonNull
  public final ImageView imgvFonteDeDados;

  @NonNull
  public final ImageView imgvInfo;

  @NonNull
  public final ImageView imgvPolitica;

  /**
   * Filled by casting the root, not by an id lookup, so it is never the view reported as missing.
   */
  @NonNull
  public final LinearLayout rootEntrar;

  @NonNull
  public final TextView txtvEsqueciSenha;

  /**
   * Plain assignment without checks; the argument order must match the call in bind, because many
   * neighbouring parameters share the type ImageView and a swapped pair would still compile.
   */
  private LayoutActEntrarBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
      @NonNull CheckBox cbLembrar, @NonNull EditText edCodigo, @NonNull EditText edSenha,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imgvCadastro, @NonNull ImageView imgvEmail,
      @NonNull ImageView imgvFacebook, @NonNull ImageView imgvFaq,
      @NonNull ImageView imgvFonteDeDados, @NonNull ImageView imgvInfo,
      @NonNull ImageView imgvPolitica, @NonNull LinearLayout rootEntrar,
      @NonNull TextView txtvEsqueciSenha) {
    this.rootView = rootView;
    this.btnEntrar = btnEntrar;
    this.cbLembrar = cbLembrar;
    this.edCodigo = edCodigo;
    this.edSenha = edSenha;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgvCadastro = imgvCadastro;
    this.imgvEmail = imgvEmail;
    this.imgvFacebook = imgvFacebook;
    this.imgvFaq = imgvFaq;
    this.imgvFonteDeDados = imgvFonteDeDados;
    this.imgvInfo = imgvInfo;
    this.imgvPolitica = imgvPolitica;
    this.rootEntrar = rootEntrar;
    this.txtvEsqueciSenha = txtvEsqueciSenha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActEntrarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the root's layout attributes then get no
    // parent-built params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActEntrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params from it without attaching;
    // the explicit addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_act_entrar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so with attachToParent true a failed lookup throws while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutActEntrarBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids here mix camelCase names such as btnEntrar and edCodigo with snake_case names such
      // as imgv_cadastro; each R.id constant is generated from the android:id in the layout, so a
      // rename there must be matched here.
      id = R.id.btnEntrar;
      Button btnEntrar = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.cbLembrar;
      CheckBox cbLembrar = ViewBindings.findChildViewById(rootView, id);
      if (cbLembrar == null) {
        break missingId;
      }

      id = R.id.edCodigo;
      EditText edCodigo = ViewBindings.findChildViewById(rootView, id);
      if (edCodigo == null) {
        break missingId;
      }

      id = R.id.edSenha;
      EditText edSenha = ViewBindings.findChildViewById(rootView, id);
      if (edSenha == null) {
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

      id = R.id.imgv_cadastro;
      ImageView imgvCadastro = ViewBindings.findChildViewById(rootView, id);
      if (imgvCadastro == null) {
        break missingId;
      }

      id = R.id.imgv_email;
      ImageView imgvEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgvEmail == null) {
        break missingId;
      }

      id = R.id.imgv_facebook;
      ImageView imgvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgvFacebook == null) {
        break missingId;
      }

      id = R.id.imgv_faq;
      ImageView imgvFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgvFaq == null) {
        break missingId;
      }

      id = R.id.imgv_fonte_de_dados;
      ImageView imgvFonteDeDados = ViewBindings.findChildViewById(rootView, id);
      if (imgvFonteDeDados == null) {
        break missingId;
      }

      id = R.id.imgv_info;
      ImageView imgvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgvInfo == null) {
        break missingId;
      }

      id = R.id.imgv_politica;
      ImageView imgvPolitica = ViewBindings.findChildViewById(rootView, id);
      if (imgvPolitica == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a LinearLayout throws ClassCastException
      // here, and id still holds the id of imgv_politica because this step does not set it.
      LinearLayout rootEntrar = (LinearLayout) rootView;

      id = R.id.txtv_esqueci_senha;
      TextView txtvEsqueciSenha = ViewBindings.findChildViewById(rootView, id);
      if (txtvEsqueciSenha == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root is passed both as rootView and
      // as rootEntrar.
      return new LayoutActEntrarBinding((LinearLayout) rootView, btnEntrar, cbLembrar, edCodigo,
          edSenha, imageView1, imageView2, imageView3, imgvCadastro, imgvEmail, imgvFacebook,
          imgvFaq, imgvFonteDeDados, imgvInfo, imgvPolitica, rootEntrar, txtvEsqueciSenha);
    }
    // Turns the numeric id of the failed lookup into its package:id/name form, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
