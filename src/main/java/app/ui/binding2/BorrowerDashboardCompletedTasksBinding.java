/*
 * Binds the completed-tasks dashboard layout, a ConstraintLayout root holding a linear list, an
 * included footer and a swipe-to-refresh container. inflate delegates to bind, which looks the
 * children up in that order and stops at the first one not found, naming it in a
 * NullPointerException.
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

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorrowerDashboardCompletedTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dashboardList;

  /**
   * Nested binding for the included footer layout, created from the footer's root view rather than
   * looked up view by view here.
   */
  @NonNull
  public final FooterExtrasBinding footerExtras;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private BorrowerDashboardCompletedTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dashboardList, @NonNull FooterExtrasBinding footerExtras,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.dashboardList = dashboardList;
    this.footerExtras = footerExtras;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerDashboardCompletedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_dashboard_completed_tasks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerDashboardCompletedTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is found under R.id.borrower_dashboard_list, although the field is named
      // dashboardList.
      id = R.id.borrower_dashboard_list;
      LinearLayout dashboardList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardList == null) {
        break missingId;
      }

      id = R.id.footer_extras;
      View footerExtras = ViewBindings.findChildViewById(rootView, id);
      if (footerExtras == null) {
        break missingId;
      }
      // The footer is first found as a plain View so the null check can report its id before
      // FooterExtrasBinding.bind runs on it.
      FooterExtrasBinding binding_footerExtras = FooterExtrasBinding.bind(footerExtras);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new BorrowerDashboardCompletedTasksBinding((ConstraintLayout) rootView, dashboardList,
          binding_footerExtras, swipeContainer);
    }
    // Reached only through a break; id still holds the lookup that failed, for example
    // R.id.swipe_container if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
