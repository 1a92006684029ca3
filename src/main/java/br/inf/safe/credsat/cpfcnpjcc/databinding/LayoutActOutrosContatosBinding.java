/*
 * Holds direct references to the views of the layout_act_outros_contatos layout, so callers can
 * use them without looking each one up by id. An instance comes from inflate, which builds the
 * view tree and passes its root to bind, or from bind called on a view tree that is already
 * inflated. bind finds every required child before it calls the private constructor, so every
 * public field holds a view once an instance exists. The root must be a LinearLayout, and it is
 * kept both as the private root returned by getRoot and as rootOutrosContatos.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActOutrosContatosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCadastroEmail;

  @NonNull
  public final Button btnCadastroSMS;

  @NonNull
  public final Button btnCadastroTelefone;

  @NonNull
  public final Button btnCadastroWhatsapp;

  @NonNull
  public final EditText edCadastroNome;

  /**
   * The same object as rootView, exposed under the name of the root's own layout id.
   */
  @NonNull
  public final LinearLayout rootOutrosContatos;

  @NonNull
  public final WebView wvInfoCadastro;

  private LayoutActOutrosContatosBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCadastroEmail, @NonNull Button btnCadastroSMS,
      @NonNull Button btnCadastroTelefone, @NonNull Button btnCadastroWhatsapp,
      @NonNull EditText edCadastroNome, @NonNull LinearLayout rootOutrosContatos,
      @NonNull WebView wvInfoCadastro) {
    this.rootView = rootView;
    this.btnCadastroEmail = btnCadastroEmail;
    this.btnCadastroSMS = btnCadastroSMS;
    this.btnCadastroTelefone = btnCadastroTelefone;
    this.btnCadastroWhatsapp = btnCadastroWhatsapp;
    this.edCadastroNome = edCadastroNome;
    this.rootOutrosContatos = rootOutrosContatos;
    this.wvInfoCadastro = wvInfoCadastro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActOutrosContatosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActOutrosContatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches separately below; a parent, if given, still lets the inflater
    // build the root's layout params. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_act_outros_contatos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActOutrosContatosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup searches only below rootView. The first one that returns null breaks out with id
    // still naming it, and later views are not checked. For example, if edCadastroNome and
    // wvInfoCadastro are both missing, the error names edCadastroNome because it is looked up
    // first.
    missingId: {
      id = R.id.btnCadastroEmail;
      Button btnCadastroEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastroEmail == null) {
        break missingId;
      }

      id = R.id.btnCadastroSMS;
      Button btnCadastroSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastroSMS == null) {
        break missingId;
      }

      id = R.id.btnCadastroTelefone;
      Button btnCadastroTelefone = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastroTelefone == null) {
        break missingId;
      }

      id = R.id.btnCadastroWhatsapp;
      Button btnCadastroWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastroWhatsapp == null) {
        break missingId;
      }

      id = R.id.edCadastroNome;
      EditText edCadastroNome = ViewBindings.findChildViewById(rootView, id);
      if (edCadastroNome == null) {
        break missingId;
      }

      // The root is cast directly, without an id lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootOutrosContatos = (LinearLayout) rootView;

      id = R.id.wv_info_cadastro;
      WebView wvInfoCadastro = ViewBindings.findChildViewById(rootView, id);
      if (wvInfoCadastro == null) {
        break missingId;
      }

      return new LayoutActOutrosContatosBinding((LinearLayout) rootView, btnCadastroEmail,
          btnCadastroSMS, btnCadastroTelefone, btnCadastroWhatsapp, edCadastroNome,
          rootOutrosContatos, wvInfoCadastro);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
