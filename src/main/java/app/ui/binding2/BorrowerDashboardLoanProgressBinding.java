/*
 * Holds typed references to the views of the borrower_dashboard_loan_progress_fragment layout: a
 * ConstraintLayout root, a LinearLayout list and a SwipeRefreshLayout. Callers either call
 * inflate, which creates the layout and hands the new root to bind, or call bind on a root they
 * already inflated. bind looks up each child by id and builds the holder, or throws naming the
 * first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class BorrowerDashboardLoanProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout borrowerDashboardList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * null check.
   */
  private BorrowerDashboardLoanProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout borrowerDashboardList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.borrowerDashboardList = borrowerDashboardList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerDashboardLoanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent can supply layout params
    // while attachment is left to addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.borrower_dashboard_loan_progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerDashboardLoanProgressBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the failing id, so
    // the code after the block runs only on failure. Lookups run in order, so if both views are
    // absent the error names borrower_dashboard_list.
    missingId: {
      id = R.id.borrower_dashboard_list;
      LinearLayout borrowerDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (borrowerDashboardList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BorrowerDashboardLoanProgressBinding((ConstraintLayout) rootView,
          borrowerDashboardList, swipeContainer);
    }
    // getResourceName gives the qualified form, such as package:id/swipe_container, and the
    // message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
