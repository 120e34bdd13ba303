/*
 * Holds the feed list screen's inflated layout, a swipe-to-refresh root wrapping a RecyclerView,
 * and exposes both. inflate always goes through bind, which resolves the one required child and
 * throws if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityFeedMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView cardList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params while
    // attachToParent decides attachment; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_activity_feed_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedMainBinding bind(@NonNull View rootView) {
    // The swipe container is the root, cast before any lookup, so a root of another type fails
    // with ClassCastException instead of the missing-view error.
    SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.card_list;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      return new ActivityFeedMainBinding((SwipeRefreshLayout) rootView, cardList,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
