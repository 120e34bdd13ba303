/*
 * Gives typed access to a FrameLayout root holding a count text view, a badge LinearLayout and a
 * side menu image. bind() resolves the three children in that order against the given root. It
 * returns a binding only when all three are present and otherwise throws, naming the first one
 * missing. There is no inflate, so the caller provides the inflated view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final LinearLayout notificationCountBadge;

  @NonNull
  public final ImageView sideMenuButton;

  private NotificationCountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationCount, @NonNull LinearLayout notificationCountBadge,
      @NonNull ImageView sideMenuButton) {
    this.rootView = rootView;
    this.notificationCount = notificationCount;
    this.notificationCountBadge = notificationCountBadge;
    this.sideMenuButton = sideMenuButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.notification_count_badge;
      LinearLayout notificationCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountBadge == null) {
        break missingId;
      }

      // Looked up last, so if both the badge and this image are missing, the error names only the
      // badge.
      id = R.id.sideMenuButton;
      ImageView sideMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout and throws ClassCastException
      // otherwise.
      return new NotificationCountBinding((FrameLayout) rootView, notificationCount,
          notificationCountBadge, sideMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
