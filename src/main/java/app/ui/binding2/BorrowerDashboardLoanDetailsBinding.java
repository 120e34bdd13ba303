/*
 * Binds the borrower dashboard loan details fragment layout. inflate builds the tree and
 * optionally attaches it, and bind finds the dashboard list and the swipe container below the root
 * and wraps them with the root ConstraintLayout. Unlike the settings and task page layouts, the
 * SwipeRefreshLayout here is a child found by id, not the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.loans.client.s__27013.R;

public final class BorrowerDashboardLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout borrowerDashboardList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private BorrowerDashboardLoanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout borrowerDashboardList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.borrowerDashboardList = borrowerDashboardList;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerDashboardLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; the parent is used only for layout parameters, and
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.borrower_dashboard_loan_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerDashboardLoanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list first, then swipe container; id keeps the last one tried, so when both are
    // absent the error names borrower_dashboard_list.
    missingId: {
      id = R.id.borrower_dashboard_list;
      LinearLayout borrowerDashboardList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (borrowerDashboardList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new BorrowerDashboardLoanDetailsBinding((ConstraintLayout) rootView,
          borrowerDashboardList, swipeContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
