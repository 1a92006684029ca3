/*
 * Binds the layout_act_contato_faq layout, keeping two buttons and an ExpandableListView found
 * under the root, plus the root itself. inflate builds the tree and passes its root to bind. bind
 * returns an instance only when all three child ids are found, and otherwise throws, naming the
 * first one that is missing. rootContatoFaq and getRoot return the same LinearLayout.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class LayoutActContatoFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntendiFaq;

  @NonNull
  public final Button btnNaoEntendiFaq;

  @NonNull
  public final ExpandableListView listViewFaq;

  @NonNull
  public final LinearLayout rootContatoFaq;

  private LayoutActContatoFaqBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEntendiFaq, @NonNull Button btnNaoEntendiFaq,
      @NonNull ExpandableListView listViewFaq, @NonNull LinearLayout rootContatoFaq) {
    this.rootView = rootView;
    this.btnEntendiFaq = btnEntendiFaq;
    this.btnNaoEntendiFaq = btnNaoEntendiFaq;
    this.listViewFaq = listViewFaq;
    this.rootContatoFaq = rootContatoFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActContatoFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActContatoFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the inflated root, not the
    // parent. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_act_contato_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActContatoFaqBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Search order is btn_entendi_faq, btn_nao_entendi_faq, then list_view_faq. If only the list
      // is missing, id is R.id.list_view_faq when the block is left.
      id = R.id.btn_entendi_faq;
      Button btnEntendiFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendiFaq == null) {
        break missingId;
      }

      id = R.id.btn_nao_entendi_faq;
      Button btnNaoEntendiFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnNaoEntendiFaq == null) {
        break missingId;
      }

      id = R.id.list_view_faq;
      ExpandableListView listViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (listViewFaq == null) {
        break missingId;
      }

      // Taken from the cast root rather than from a lookup, so it cannot cause the missing-view
      // error. A root of another type fails here with ClassCastException.
      LinearLayout rootContatoFaq = (LinearLayout) rootView;

      return new LayoutActContatoFaqBinding((LinearLayout) rootView, btnEntendiFaq,
          btnNaoEntendiFaq, listViewFaq, rootContatoFaq);
    }
    // Reached only through a break. The resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
