/*
 * Wraps the ob_rate_lock_confirmation_fragment layout: a FrameLayout root with two buttons, a
 * button-container LinearLayout, an image, and title and body text views. inflate() builds the
 * view hierarchy, optionally attaches it to the parent, and delegates to bind(). bind() checks six
 * child IDs in a fixed order and either returns a binding with every field set or throws naming
 * the first absent view. Only the three-argument inflate is offered, so callers must pass a parent
 * (or null) and an attach flag explicitly.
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

public final class RateLockConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button requestLockButton;

  @NonNull
  public final LinearLayout requestLockButtonContainer;

  @NonNull
  public final Button requestLockCancelButton;

  @NonNull
  public final ImageView requestLockImg;

  @NonNull
  public final TextView requestLockText;

  @NonNull
  public final TextView requestLockTextTitle;

  private RateLockConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull Button requestLockButton, @NonNull LinearLayout requestLockButtonContainer,
      @NonNull Button requestLockCancelButton, @NonNull ImageView requestLockImg,
      @NonNull TextView requestLockText, @NonNull TextView requestLockTextTitle) {
    this.rootView = rootView;
    this.requestLockButton = requestLockButton;
    this.requestLockButtonContainer = requestLockButtonContainer;
    this.requestLockCancelButton = requestLockCancelButton;
    this.requestLockImg = requestLockImg;
    this.requestLockText = requestLockText;
    this.requestLockTextTitle = requestLockTextTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateLockConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the new root itself, which bind() needs.
    // When attachToParent is true the root is added afterwards, so parent must be non-null in that
    // case, or addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.ob_rate_lock_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateLockConfirmationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // All six lookups share one error path: whichever lookup fails first leaves its ID in id and
    // jumps past the return.
    missingId: {
      id = R.id.request_lock_button;
      Button requestLockButton = ViewBindings.findChildViewById(rootView, id);
      if (requestLockButton == null) {
        break missingId;
      }

      id = R.id.request_lock_button_container;
      LinearLayout requestLockButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestLockButtonContainer == null) {
        break missingId;
      }

      id = R.id.request_lock_cancel_button;
      Button requestLockCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (requestLockCancelButton == null) {
        break missingId;
      }

      id = R.id.request_lock_img;
      ImageView requestLockImg = ViewBindings.findChildViewById(rootView, id);
      if (requestLockImg == null) {
        break missingId;
      }

      id = R.id.request_lock_text;
      TextView requestLockText = ViewBindings.findChildViewById(rootView, id);
      if (requestLockText == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the other five views were all
      // found.
      id = R.id.request_lock_text_title;
      TextView requestLockTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestLockTextTitle == null) {
        break missingId;
      }

      return new RateLockConfirmationBinding((FrameLayout) rootView, requestLockButton,
          requestLockButtonContainer, requestLockCancelButton, requestLockImg, requestLockText,
          requestLockTextTitle);
    }
    // For instance, if request_lock_img is missing, the lookups stop there and the message names
    // request_lock_img, even if later views such as request_lock_text are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
