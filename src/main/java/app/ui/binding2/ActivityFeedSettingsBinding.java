/*
 * Binds the activity feed settings fragment layout, whose root view is itself the
 * SwipeRefreshLayout; inflate builds and optionally attaches the tree, then bind checks for the
 * single LinearLayout child and wraps both.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.s__27013.R;

public final class ActivityFeedSettingsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout settingsView;

  private ActivityFeedSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout settingsView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.settingsView = settingsView;
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_feed_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedSettingsBinding bind(@NonNull View rootView) {
    // The root doubles as swipeRefresh, so rootView and swipeRefresh are the same object; this
    // cast runs before any lookup, so a root of another type throws ClassCastException rather than
    // the missing-view error.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.af_settings_view;
      LinearLayout settingsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      return new ActivityFeedSettingsBinding((SwipeRefreshLayout) rootView, swipeRefresh,
          settingsView);
    }
    // Reached only when af_settings_view was not found below the root; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
