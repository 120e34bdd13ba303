/*
 * Binds the activity_feed_onboard_card layout, rooted in a ConstraintLayout, to three TextViews
 * and one LinearLayout. The single inflate overload takes a parent and an attach flag and passes
 * the inflated root to bind. bind looks up onboard_dismiss, onboard_dropdowns, onboard_message and
 * onboard_title in that order. An absent child stops bind with a NullPointerException naming its
 * resource, so a returned binding has all four fields set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class FeedOnboardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under onboard_dismiss must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView onboardDismiss;

  @NonNull
  public final LinearLayout onboardDropdowns;

  @NonNull
  public final TextView onboardMessage;

  @NonNull
  public final TextView onboardTitle;

  private FeedOnboardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardDismiss, @NonNull LinearLayout onboardDropdowns,
      @NonNull TextView onboardMessage, @NonNull TextView onboardTitle) {
    this.rootView = rootView;
    this.onboardDismiss = onboardDismiss;
    this.onboardDropdowns = onboardDropdowns;
    this.onboardMessage = onboardMessage;
    this.onboardTitle = onboardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers always pass parent and attachToParent, and
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FeedOnboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_onboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedOnboardCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break at any check leaves id on the view that failed. For instance, a layout lacking
    // onboard_message reports that id even if onboard_title is also absent, because the lookups
    // stop at the first gap.
    missingId: {
      id = R.id.onboard_dismiss;
      TextView onboardDismiss = ViewBindings.findChildViewById(rootView, id);
      if (onboardDismiss == null) {
        break missingId;
      }

      id = R.id.onboard_dropdowns;
      LinearLayout onboardDropdowns = ViewBindings.findChildViewById(rootView, id);
      if (onboardDropdowns == null) {
        break missingId;
      }

      id = R.id.onboard_message;
      TextView onboardMessage = ViewBindings.findChildViewById(rootView, id);
      if (onboardMessage == null) {
        break missingId;
      }

      id = R.id.onboard_title;
      TextView onboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass; any other root type
      // throws ClassCastException here.
      return new FeedOnboardCardBinding((ConstraintLayout) rootView, onboardDismiss,
          onboardDropdowns, onboardMessage, onboardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
