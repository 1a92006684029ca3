/*
 * Binds the fragment_principal layout, which has no child views to look up, so the binding holds
 * only its FrameLayout root. Both inflate overloads funnel into bind, which checks and casts that
 * root.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class FragmentPrincipalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPrincipalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrincipalBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the one input rejected
    // by name. A root that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPrincipalBinding((FrameLayout) rootView);
  }
}
