/*
 * Binds the activity feed task page, whose root is a SwipeRefreshLayout holding a RecyclerView and
 * an empty-state image. inflate builds and optionally attaches the tree, then bind checks both
 * children and builds the binding. The root is exposed three ways: as the private root returned by
 * getRoot, as swipeRefresh and as afTasksSwipeContainer. All three are the same object, so refresh
 * listeners set through any of them act on one view.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.s__27013.R;

public final class FragmentActivityFeedTaskPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The swipe container under the name the task page uses (the same view as swipeRefresh). */
  @NonNull
  public final SwipeRefreshLayout afTasksSwipeContainer;

  @NonNull
  public final RecyclerView dynamicRecyclerView;

  @NonNull
  public final ImageView emptyState;

  private FragmentActivityFeedTaskPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView dynamicRecyclerView,
      @NonNull ImageView emptyState) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    // Assigned from the swipeRefresh argument rather than looked up, so it can never differ from
    // swipeRefresh.
    this.afTasksSwipeContainer = swipeRefresh;
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.emptyState = emptyState;
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityFeedTaskPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_feed_task_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityFeedTaskPageBinding bind(@NonNull View rootView) {
    // Casting the root first means a root of another type fails with ClassCastException before the
    // child checks run.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

    int id;
    // dynamic_recycler_view is checked before empty_state, so when both are missing the exception
    // names dynamic_recycler_view.
    missingId: {
      id = R.id.dynamic_recycler_view;
      RecyclerView dynamicRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      ImageView emptyState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      return new FragmentActivityFeedTaskPageBinding((SwipeRefreshLayout) rootView, swipeRefresh,
          dynamicRecyclerView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
