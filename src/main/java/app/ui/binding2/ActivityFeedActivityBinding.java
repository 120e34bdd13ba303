/*
 * Wraps the activity feed screen's inflated layout, whose root is a drawer layout, and holds
 * references to its loading bar, bottom bar container, drawer and included toolbar. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing root to bind. Both
 * paths end in bind, which looks up each required child once and either builds the immutable
 * holder or throws if a child is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedActivityBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  @NonNull
  public final SNProgressBar activityFeedLoading;

  @NonNull
  public final FrameLayout bottomBarInclude;

  @NonNull
  public final SNDrawerLayout drawerLayout;

  /**
   * Nested binding for the included toolbar layout, built by DuToolbarBinding.bind from the child
   * found under R.id.toolbar.
   */
  @NonNull
  public final DuToolbarBinding toolbar;

  private ActivityFeedActivityBinding(@NonNull SNDrawerLayout rootView,
      @NonNull SNProgressBar activityFeedLoading, @NonNull FrameLayout bottomBarInclude,
      @NonNull SNDrawerLayout drawerLayout, @NonNull DuToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityFeedLoading = activityFeedLoading;
    this.bottomBarInclude = bottomBarInclude;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view,
    // which the exception below reports.
    missingId: {
      id = R.id.activity_feed_loading;
      SNProgressBar activityFeedLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedLoading == null) {
        break missingId;
      }

      id = R.id.bottom_bar_include;
      FrameLayout bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarInclude == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child, so rootView and drawerLayout hold the same
      // object; a root of another type fails this cast with ClassCastException.
      SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DuToolbarBinding binding_toolbar = DuToolbarBinding.bind(toolbar);

      return new ActivityFeedActivityBinding((SNDrawerLayout) rootView, activityFeedLoading,
          bottomBarInclude, drawerLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
