/*
 * Wraps the views of the dashboard_folder_empty_state layout: a RelativeLayout root holding two
 * image views and a text view. Both inflate overloads create the layout and then pass it to
 * bind(), which resolves each child by ID and builds the binding. bind() can also be called
 * directly on a view that is already inflated. Once constructed, every field points at a view
 * found under the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardFolderEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyStateGroup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private DashboardFolderEmptyStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyStateGroup, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.emptyStateGroup = emptyStateGroup;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFolderEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no layout params from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFolderEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dashboard_folder_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFolderEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.empty_state_group;
      ImageView emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      // The icon and text IDs come from a library's R class rather than the app's own, so the
      // layout must use those shared IDs for these lookups to succeed.
      id = sdk.pendo.io.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = sdk.pendo.io.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DashboardFolderEmptyStateBinding((RelativeLayout) rootView, emptyStateGroup, icon,
          text);
    }
    // Reached only through a break, with id naming the first absent view. For example, if the
    // layout lacks empty_state_group, the message names it even when icon is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
