package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.app.R;

import u4.a_2;
import u4.b_2;

/**
 * Binds a badge layout with a FrameLayout root. It has no inflate method, so callers must bind an
 * existing view.
 */
public final class NotificationBadgeBinding implements a_2 {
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
  public FrameLayout b() {
    return rootView;
  }

  /**
   * All three children must exist, or bind throws naming the first missing one. The root must be a
   * FrameLayout for the final cast.
   */
  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewId.notification_count;
      TextView notificationCount = b_2.a(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.ViewId.notification_count_badge;
      LinearLayout notificationCountBadge = b_2.a(rootView, id);
      if (notificationCountBadge == null) {
        break missingId;
      }

      // This id is camel case, unlike the other ids in this layout, and must match the layout file
      // exactly.
      id = R.ViewId.sideMenuButton;
      ImageView sideMenuButton = b_2.a(rootView, id);
      if (sideMenuButton == null) {
        break missingId;
      }

      return new NotificationBadgeBinding((FrameLayout) rootView, notificationCount,
          notificationCountBadge, sideMenuButton);
    }
    // A failed lookup leaves id set, so the name reported is always the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
