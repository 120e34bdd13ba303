/*
 * Binds a notification badge layout with a FrameLayout root, a count text, the badge container and
 * a side menu image. It offers no inflate method, so a binding is made only by handing an already
 * inflated view to bind. bind resolves the three children and throws on the first missing one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final LinearLayout notificationCountBadge;

  @NonNull
  public final ImageView sideMenuButton;

  private NotificationBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationCount, @NonNull LinearLayout notificationCountBadge,
      @NonNull ImageView sideMenuButton) {
    this.rootView = rootView;
    this.notificationCount = notificationCount;
    this.notificationCountBadge = notificationCountBadge;
    this.sideMenuButton = sideMenuButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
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

      // This id is camel-case, unlike the two above, and must match the layout's declared id
      // exactly for the lookup to succeed.
      id = R.id.sideMenuButton;
      ImageView sideMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes the lookups and then fails at this cast.
      return new NotificationBadgeBinding((FrameLayout) rootView, notificationCount,
          notificationCountBadge, sideMenuButton);
    }
    // Reports the absent child by its resource name; getResourceName throws
    // Resources.NotFoundException itself if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
