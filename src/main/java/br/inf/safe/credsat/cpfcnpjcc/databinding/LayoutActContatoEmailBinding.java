/*
 * Binds the layout_act_contato_email layout. One button, three EditTexts and three ImageViews are
 * found under the root and kept as fields, together with the root itself. Either inflate overload
 * inflates the layout and hands the root to bind. bind throws if any of the seven child ids is
 * missing and otherwise builds the instance. The root is exposed twice, through getRoot and
 * through the public rootEmailContato field, and both refer to the same LinearLayout.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActContatoEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnviarContato;

  @NonNull
  public final EditText edContatoAssunto;

  @NonNull
  public final EditText edContatoMensagem;

  @NonNull
  public final EditText edContatoNome;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * This field is not searched for: it is the root cast to LinearLayout, so it is the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout rootEmailContato;

  private LayoutActContatoEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnviarContato, @NonNull EditText edContatoAssunto,
      @NonNull EditText edContatoMensagem, @NonNull EditText edContatoNome,
      @NonNull ImageView imageView1, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout rootEmailContato) {
    this.rootView = rootView;
    this.btnEnviarContato = btnEnviarContato;
    this.edContatoAssunto = edContatoAssunto;
    this.edContatoMensagem = edContatoMensagem;
    this.edContatoNome = edContatoNome;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.rootEmailContato = rootEmailContato;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActContatoEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActContatoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_contato_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActContatoEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Search order is fixed. If edContatoAssunto and imageView4 are both absent, the error names
      // edContatoAssunto, because the block is left at the first miss.
      id = R.id.btnEnviarContato;
      Button btnEnviarContato = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarContato == null) {
        break missingId;
      }

      id = R.id.edContatoAssunto;
      EditText edContatoAssunto = ViewBindings.findChildViewById(rootView, id);
      if (edContatoAssunto == null) {
        break missingId;
      }

      id = R.id.edContatoMensagem;
      EditText edContatoMensagem = ViewBindings.findChildViewById(rootView, id);
      if (edContatoMensagem == null) {
        break missingId;
      }

      id = R.id.edContatoNome;
      EditText edContatoNome = ViewBindings.findChildViewById(rootView, id);
      if (edContatoNome == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      // The root itself fills this field, so its id can never trigger the missing-view error. A
      // root of any other type fails this cast with ClassCastException.
      LinearLayout rootEmailContato = (LinearLayout) rootView;

      return new LayoutActContatoEmailBinding((LinearLayout) rootView, btnEnviarContato,
          edContatoAssunto, edContatoMensagem, edContatoNome, imageView1, imageView3, imageView4,
          rootEmailContato);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
