/*
 * Binds a layout whose LinearLayout root holds a single ViewPager, the androidx.viewpager widget
 * rather than ViewPager2. inflate creates the tree from R.layout.view_pager_principal, optionally
 * adds it to a parent, then bind finds the pager by ID. If the pager is absent, the resource name
 * of vp_principal goes into a NullPointerException.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class ViewPagerPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpPrincipal;

  private ViewPagerPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpPrincipal) {
    this.rootView = rootView;
    this.vpPrincipal = vpPrincipal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; addView below attaches the
    // view when asked.
    View root = inflater.inflate(R.layout.view_pager_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPrincipalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the code after the block can name the missing view.
      id = R.id.vp_principal;
      ViewPager vpPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (vpPrincipal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException for
      // any other type.
      return new ViewPagerPrincipalBinding((LinearLayout) rootView, vpPrincipal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
