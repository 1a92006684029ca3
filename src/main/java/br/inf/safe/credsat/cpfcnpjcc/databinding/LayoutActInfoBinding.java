/*
 * Typed holder for the views of layout_act_info: a button and a WebView inside a LinearLayout
 * root. inflate inflates the layout and passes the root to bind, which looks up both children by
 * id and throws naming the first one missing.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

/**
 * Built only by bind; rootView and rootInfo hold the same object.
 */
public final class LayoutActInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInfoOk;

  @NonNull
  public final LinearLayout rootInfo;

  @NonNull
  public final WebView wvInfo;

  private LayoutActInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnInfoOk,
      @NonNull LinearLayout rootInfo, @NonNull WebView wvInfo) {
    this.rootView = rootView;
    this.btnInfoOk = btnInfoOk;
    this.rootInfo = rootInfo;
    this.wvInfo = wvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActInfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_info_ok;
      Button btnInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoOk == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootInfo = (LinearLayout) rootView;

      id = R.id.wv_info;
      WebView wvInfo = ViewBindings.findChildViewById(rootView, id);
      if (wvInfo == null) {
        break missingId;
      }

      return new LayoutActInfoBinding((LinearLayout) rootView, btnInfoOk, rootInfo, wvInfo);
    }
    // Maps the failed id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
