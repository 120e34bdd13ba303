/*
 * Inflates or wraps a loan-list tab layout with a ConstraintLayout root, and exposes its loading
 * indicator, list, list container and swipe-refresh container as final fields. The single inflate
 * overload takes a parent and an attach flag, then passes the inflated root to bind. bind looks up
 * six children by id in a fixed order and throws a NullPointerException naming the first absent
 * one, so a returned binding has no null fields.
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

public final class LoanListTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView loanList;

  @NonNull
  public final LinearLayout loanListParent;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private LoanListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView loadingIndicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingText, @NonNull RecyclerView loanList,
      @NonNull LinearLayout loanListParent, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.loanList = loanList;
    this.loanListParent = loanListParent;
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
  public static LoanListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates R.layout.loan_list_tab_fragment. The parent is passed only so the inflater can
    // build layout params, and attaching happens below, at most once.
    View root = inflater.inflate(R.layout.loan_list_tab_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is dereferenced, so a caller passing true must also
      // pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanListTabBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    // A null lookup breaks out of this block, so the return is skipped and the throw below runs
    // with id still set to the failing lookup.
    missingId: {
      id = R.id.loading_indicator;
      // The assignment target makes the cast. A view under loading_indicator that is not a
      // CardView throws ClassCastException here.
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

      id = R.id.loan_list;
      RecyclerView loanList = ViewBindings.findChildViewById(rootView, id);
      if (loanList == null) {
        break missingId;
      }

      id = R.id.loan_list_parent;
      LinearLayout loanListParent = ViewBindings.findChildViewById(rootView, id);
      if (loanListParent == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // All six lookups have succeeded. The root cast expects a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new LoanListTabBinding((ConstraintLayout) rootView, loadingIndicator,
          loadingProgressBar, loadingText, loanList, loanListParent, swipeContainer);
    }
    // For example, with loading_indicator absent the first lookup breaks, and the message names
    // loading_indicator even if later views are also absent, because lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
