/*
 * Wraps the ob_rate_lock_error_fragment layout: a FrameLayout root with a label container, a back
 * button, an image, and two text views. inflate() creates the hierarchy without attaching it,
 * attaches it by hand when asked, and then calls bind(). bind() finds the five children by ID in
 * order and returns the populated binding, or throws on the first one missing. bind() can also be
 * used on its own for a view inflated elsewhere, as long as its root is a FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateLockErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final Button obFailureBackButton;

  @NonNull
  public final ImageView obFailureImg;

  @NonNull
  public final TextView obFailureLabel;

  @NonNull
  public final TextView obFailureText;

  private RateLockErrorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout labelContainer, @NonNull Button obFailureBackButton,
      @NonNull ImageView obFailureImg, @NonNull TextView obFailureLabel,
      @NonNull TextView obFailureText) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.obFailureBackButton = obFailureBackButton;
    this.obFailureImg = obFailureImg;
    this.obFailureLabel = obFailureLabel;
    this.obFailureText = obFailureText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateLockErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the parent rather than the new layout when attachToRoot is true, so false is
    // passed and attaching happens in the next step. The parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.ob_rate_lock_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateLockErrorBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // label_container is checked first, so a layout lacking both it and ob_failure_text reports
    // only label_container.
    missingId: {
      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.ob_failure_back_button;
      Button obFailureBackButton = ViewBindings.findChildViewById(rootView, id);
      if (obFailureBackButton == null) {
        break missingId;
      }

      id = R.id.ob_failure_img;
      ImageView obFailureImg = ViewBindings.findChildViewById(rootView, id);
      if (obFailureImg == null) {
        break missingId;
      }

      id = R.id.ob_failure_label;
      TextView obFailureLabel = ViewBindings.findChildViewById(rootView, id);
      if (obFailureLabel == null) {
        break missingId;
      }

      id = R.id.ob_failure_text;
      TextView obFailureText = ViewBindings.findChildViewById(rootView, id);
      if (obFailureText == null) {
        break missingId;
      }

      // All five lookups succeeded by this point. The cast is the one remaining way bind can fail,
      // throwing ClassCastException for a root that is not a FrameLayout.
      return new RateLockErrorBinding((FrameLayout) rootView, labelContainer, obFailureBackButton,
          obFailureImg, obFailureLabel, obFailureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
