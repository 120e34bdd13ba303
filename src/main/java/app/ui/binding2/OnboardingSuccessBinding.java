/*
 * Inflates the success screen layout into a FrameLayout root and binds five required children: a
 * label container, a back button, an image and two text views. The single inflate overload creates
 * the view unattached, optionally adds it to the given parent, and passes it to bind. bind checks
 * each ID in order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class OnboardingSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView successLabel;

  @NonNull
  public final TextView successText;

  private OnboardingSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout labelContainer, @NonNull Button backButton,
      @NonNull ImageView successImage, @NonNull TextView successLabel,
      @NonNull TextView successText) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.backButton = backButton;
    this.successImage = successImage;
    this.successLabel = successLabel;
    this.successText = successText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. Callers without a parent pass null and false explicitly.
   */
  @NonNull
  public static OnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name; the binding is tied to this resource
    // ID, not to any naming rule.
    View root = inflater.inflate(R.layout.ob_rate_lock_success_fragment, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is label_container, the back button, the image, the label, then the text. If, for
    // example, the image and the text are both missing, the message names ob_success_img, since
    // the search stops there.
    missingId: {
      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.ob_success_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ob_success_img;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.ob_success_label;
      TextView successLabel = ViewBindings.findChildViewById(rootView, id);
      if (successLabel == null) {
        break missingId;
      }

      id = R.id.ob_success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all five children are found; a differently typed root
      // throws ClassCastException at this point.
      return new OnboardingSuccessBinding((FrameLayout) rootView, labelContainer, backButton,
          successImage, successLabel, successText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
