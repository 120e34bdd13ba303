/*
 * Gives typed access to the views of the activity feed message card: inflate builds the tree from
 * R.layout.activity_feed_message_card and hands it to bind. bind finds five children by ID and
 * keeps them, with the ConstraintLayout root, in one immutable holder. bind also works on a tree
 * inflated elsewhere if it holds every required ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

public final class ActivityFeedMessageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final SNProgressBar loadingBar;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView messageSubtext;

  @NonNull
  public final TextView messageText;

  private ActivityFeedMessageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyStateImage, @NonNull SNProgressBar loadingBar,
      @NonNull ConstraintLayout container, @NonNull TextView messageLabel,
      @NonNull TextView messageSubtext, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.emptyStateImage = emptyStateImage;
    this.loadingBar = loadingBar;
    this.messageLabel = messageLabel;
    this.messageSubtext = messageSubtext;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater take layout params from
    // parent. The view is added on the next line only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedMessageCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a null result this variable holds the
      // failing ID, e.g. R.id.loading_bar when that view is absent.
      id = R.id.empty_state_image;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      SNProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.message_subtext;
      TextView messageSubtext = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtext == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ActivityFeedMessageCardBinding((ConstraintLayout) rootView, emptyStateImage,
          loadingBar, container, messageLabel, messageSubtext, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
