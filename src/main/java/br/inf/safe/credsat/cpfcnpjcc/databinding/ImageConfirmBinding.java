/*
 * Binds the image_confirm layout, a LinearLayout root with one required image view. inflate builds
 * the tree and passes it to bind, which throws a NullPointerException naming dialog_imageview if
 * that child is absent and otherwise returns a binding holding both views.
 */
package br.inf.safe.credsat.cpfcnpjcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.inf.safe.credsat.cpfcnpjcc.R;

public final class ImageConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImageview;

  private ImageConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogImageview) {
    this.rootView = rootView;
    this.dialogImageview = dialogImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the layout root, which bind needs. The root
   * is added to parent only when attachToParent is true.
   */
  @NonNull
  public static ImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the same labeled shape is kept: the break skips construction and
    // reaches the throw with id still holding dialog_imageview.
    missingId: {
      id = R.id.dialog_imageview;
      ImageView dialogImageview = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImageConfirmBinding((LinearLayout) rootView, dialogImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
