/*
 * Holds typed references to a pull-to-refresh layout inflated from
 * fragment_activity_feed_aggregated_task_list and the RecyclerView inside it. inflate builds the
 * view tree and hands it to bind, which looks up the one required child and throws if it is
 * absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class AggregatedTaskListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView aggregatedRecyclerView;

  private AggregatedTaskListBinding(SwipeRefreshLayout rootView,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView aggregatedRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.aggregatedRecyclerView = aggregatedRecyclerView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static AggregatedTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so bind always
    // receives the inflated root itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_feed_aggregated_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AggregatedTaskListBinding bind(View rootView) {
    // The root is the SwipeRefreshLayout, so rootView and swipeRefreshLayout end up as the same
    // object; a root of another class throws ClassCastException here.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
    int id;
    id = R.id.aggregated_recyler_view;
    RecyclerView aggregatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (aggregatedRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AggregatedTaskListBinding(swipeRefreshLayout, swipeRefreshLayout,
        aggregatedRecyclerView);
  }
}
