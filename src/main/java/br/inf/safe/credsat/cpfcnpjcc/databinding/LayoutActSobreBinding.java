/*
 * Binds the views of the layout_act_sobre layout, where most of the children are text views under
 * a LinearLayout root. inflate builds the layout and delegates to bind. bind resolves all the
 * required children in turn and stops at the first one that is missing. Only after every lookup
 * succeeds does bind call the private constructor, so each public field holds a view. The root is
 * stored twice, once as the private root behind getRoot and once as rootSobre, and both refer to
 * the same object.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActSobreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVoltarSobre;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same instance as rootView, which getRoot also returns.
   */
  @NonNull
  public final LinearLayout rootSobre;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtvLinkPolitica;

  @NonNull
  public final TextView txtvPolitica;

  @NonNull
  public final TextView txtvSobreVersao;

  /**
   * Called only from bind, after every lookup has succeeded; the root arrives as both the first
   * and the fifth argument.
   */
  private LayoutActSobreBinding(@NonNull LinearLayout rootView, @NonNull Button btnVoltarSobre,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout rootSobre, @NonNull TextView textEmail, @NonNull TextView textView1,
      @NonNull TextView textView10, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView txtvLinkPolitica,
      @NonNull TextView txtvPolitica, @NonNull TextView txtvSobreVersao) {
    this.rootView = rootView;
    this.btnVoltarSobre = btnVoltarSobre;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.rootSobre = rootSobre;
    this.textEmail = textEmail;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.txtvLinkPolitica = txtvLinkPolitica;
    this.txtvPolitica = txtvPolitica;
    this.txtvSobreVersao = txtvSobreVersao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActSobreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so layout params for the root are not derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActSobreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does that step, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_sobre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared with callers that already hold an inflated view, so both paths run the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static LayoutActSobreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // error, with id still set to the view that was missing.
    missingId: {
      id = R.id.btnVoltarSobre;
      Button btnVoltarSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltarSobre == null) {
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

      // Cast before the remaining lookups; a root that is not a LinearLayout fails here with
      // ClassCastException, whatever its children are.
      LinearLayout rootSobre = (LinearLayout) rootView;

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // textView10 is checked after textView1 and before textView2. So if textView10 and textView2
      // are both missing, the error names textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtv_link_politica;
      TextView txtvLinkPolitica = ViewBindings.findChildViewById(rootView, id);
      if (txtvLinkPolitica == null) {
        break missingId;
      }

      id = R.id.txtv_politica;
      TextView txtvPolitica = ViewBindings.findChildViewById(rootView, id);
      if (txtvPolitica == null) {
        break missingId;
      }

      id = R.id.txtv_sobre_versao;
      TextView txtvSobreVersao = ViewBindings.findChildViewById(rootView, id);
      if (txtvSobreVersao == null) {
        break missingId;
      }

      // rootView and rootSobre are the same object, passed in two positions.
      return new LayoutActSobreBinding((LinearLayout) rootView, btnVoltarSobre, imageView1,
          imageView2, rootSobre, textEmail, textView1, textView10, textView2, textView3, textView4,
          textView5, textView6, textView7, txtvLinkPolitica, txtvPolitica, txtvSobreVersao);
    }
    // Builds the message from the resource name of the id that failed, for example a name ending
    // in txtv_sobre_versao when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
