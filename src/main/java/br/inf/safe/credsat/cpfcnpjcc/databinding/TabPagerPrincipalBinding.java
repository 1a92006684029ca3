/*
 * Binds the main pager screen, a LinearLayout root that holds a TabLayout and a ViewPager2.
 * inflate creates the tree from R.layout.tab_pager_principal and passes it to bind, which resolves
 * both children by ID. The root is also exposed as rootPagerPrincipal. The lookups run in order,
 * so the first missing view ends the bind and its resource name goes into the thrown exception.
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
import androidx.viewpager2.widget.ViewPager2;

import br.inf.safe.credsat.cpfcnpjcc.R;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root itself carries this ID, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout rootPagerPrincipal;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager2 vpPager;

  private TabPagerPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootPagerPrincipal, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.rootPagerPrincipal = rootPagerPrincipal;
    this.slidingTabs = slidingTabs;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent only supplies layout params; attaching happens below,
    // keeping the returned root the inflated view.
    View root = inflater.inflate(R.layout.tab_pager_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerPrincipalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can report which child
    // was missing.
    int id;
    missingId: {
      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      LinearLayout rootPagerPrincipal = (LinearLayout) rootView;

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // Reached only when the tab strip was found; if both views are missing, only sliding_tabs is
      // reported.
      id = R.id.vpPager;
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new TabPagerPrincipalBinding((LinearLayout) rootView, rootPagerPrincipal, slidingTabs,
          vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
