/*
 * Binds the views of the layout_act_splash layout, with a LinearLayout as the root. inflate
 * creates the view tree and passes it to bind. bind resolves each required child in a fixed order
 * and builds the binding only when every one is present. If a child is missing, bind throws a
 * NullPointerException that names it, so no instance ever holds a null view.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ProgressBar pbSplashCarregando;

  /**
   * Same LinearLayout as rootView, kept under its layout id name.
   */
  @NonNull
  public final LinearLayout rootSplash;

  @NonNull
  public final TextView txtvConsultaDeCheques;

  @NonNull
  public final TextView txtvCpfCnpj;

  @NonNull
  public final TextView txtvTextoCarregando;

  private LayoutActSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ProgressBar pbSplashCarregando, @NonNull LinearLayout rootSplash,
      @NonNull TextView txtvConsultaDeCheques, @NonNull TextView txtvCpfCnpj,
      @NonNull TextView txtvTextoCarregando) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.pbSplashCarregando = pbSplashCarregando;
    this.rootSplash = rootSplash;
    this.txtvConsultaDeCheques = txtvConsultaDeCheques;
    this.txtvCpfCnpj = txtvCpfCnpj;
    this.txtvTextoCarregando = txtvTextoCarregando;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below, and with attachToParent true
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The search covers only the views below rootView, so R.id.imageView1, which
    // LayoutActSobreBinding also looks up, matches only this layout's own view.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.pb_splash_carregando;
      ProgressBar pbSplashCarregando = ViewBindings.findChildViewById(rootView, id);
      if (pbSplashCarregando == null) {
        break missingId;
      }

      // A direct cast with no null check; a root of another type throws ClassCastException.
      LinearLayout rootSplash = (LinearLayout) rootView;

      id = R.id.txtv_consulta_de_cheques;
      TextView txtvConsultaDeCheques = ViewBindings.findChildViewById(rootView, id);
      if (txtvConsultaDeCheques == null) {
        break missingId;
      }

      id = R.id.txtv_cpf_cnpj;
      TextView txtvCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (txtvCpfCnpj == null) {
        break missingId;
      }

      id = R.id.txtv_texto_carregando;
      TextView txtvTextoCarregando = ViewBindings.findChildViewById(rootView, id);
      if (txtvTextoCarregando == null) {
        break missingId;
      }

      return new LayoutActSplashBinding((LinearLayout) rootView, imageView1, pbSplashCarregando,
          rootSplash, txtvConsultaDeCheques, txtvCpfCnpj, txtvTextoCarregando);
    }
    // id here is the first view that was not found, in the order the lookups above run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
