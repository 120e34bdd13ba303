/*
 * Inflates or wraps a feed layout with a ConstraintLayout root, and exposes its loading container,
 * loading indicator, empty-result text, list and swipe-refresh container as final fields. The
 * single inflate overload takes a parent and an attach flag, then passes the inflated root to
 * bind. bind looks up seven children by id in a fixed order and throws a NullPointerException
 * naming the first one absent, so any binding returned has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RssFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final CardView loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView noResultsIndicator;

  @NonNull
  public final RecyclerView rssList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private RssFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadingContainer, @NonNull CardView loadingIndicator,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingText,
      @NonNull TextView noResultsIndicator, @NonNull RecyclerView rssList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.noResultsIndicator = noResultsIndicator;
    this.rssList = rssList;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers with no container pass null and false
   * explicitly.
   */
  @NonNull
  public static RssFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates R.layout.rss_feed_fragment. The parent is passed only so the inflater can
    // build layout params, and attaching happens below, at most once.
    View root = inflater.inflate(R.layout.rss_feed_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is dereferenced, so a caller passing true must also
      // pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssFeedBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still holding the failing lookup.
    missingId: {
      id = R.id.loading_container;
      // The assignment target makes the cast. A view under loading_container that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CardView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.no_results_indicator;
      // The empty-result text view is required as well. A layout without no_results_indicator
      // fails bind even if the list is present.
      TextView noResultsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIndicator == null) {
        break missingId;
      }

      id = R.id.rss_list;
      RecyclerView rssList = ViewBindings.findChildViewById(rootView, id);
      if (rssList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // All seven lookups have succeeded. The root cast expects a ConstraintLayout and throws
      // ClassCastException for any other root.
      return new RssFeedBinding((ConstraintLayout) rootView, loadingContainer, loadingIndicator,
          loadingProgressBar, loadingText, noResultsIndicator, rssList, swipeContainer);
    }
    // For example, if only swipe_container is absent, the six earlier lookups pass, id holds
    // R.id.swipe_container, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
