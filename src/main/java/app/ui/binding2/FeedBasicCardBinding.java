/*
 * Gives typed access to the views of one feed card layout, whose root is a FrameLayout: a title,
 * message and date, an image, an action group, an inner ConstraintLayout and a nested
 * skeleton-mask binding. inflate builds the view tree and hands it to bind, and bind is the only
 * caller of the private constructor. bind looks up each child by id in a fixed order and throws on
 * the first one it cannot find, so any binding it returns holds all its references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class FeedBasicCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout object as rootView, because bind casts the one root view for both
   * arguments. getRoot() and container therefore return the identical view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout basicView;

  @NonNull
  public final LinearLayout cardActionGroup;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final SkeletonMaskBinding skeletonMask;

  private FeedBasicCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout basicView, @NonNull LinearLayout cardActionGroup,
      @NonNull TextView cardDate, @NonNull ImageView cardImage, @NonNull TextView cardMessage,
      @NonNull TextView cardTitle, @NonNull SkeletonMaskBinding skeletonMask) {
    this.rootView = rootView;
    this.container = container;
    this.basicView = basicView;
    this.cardActionGroup = cardActionGroup;
    this.cardDate = cardDate;
    this.cardImage = cardImage;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.skeletonMask = skeletonMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBasicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_basic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBasicCardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a FrameLayout fails here with
      // ClassCastException, never with the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.basic_view;
      ConstraintLayout basicView = ViewBindings.findChildViewById(rootView, id);
      if (basicView == null) {
        break missingId;
      }

      id = R.id.card_action_group;
      LinearLayout cardActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardActionGroup == null) {
        break missingId;
      }

      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_mask;
      View skeletonMask = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMask == null) {
        break missingId;
      }
      SkeletonMaskBinding binding_skeletonMask = SkeletonMaskBinding.bind(skeletonMask);

      return new FeedBasicCardBinding((FrameLayout) rootView, container, basicView,
          cardActionGroup, cardDate, cardImage, cardMessage, cardTitle, binding_skeletonMask);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // card_date and card_image are both absent, the checks stop at card_date, so only that name
    // reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
