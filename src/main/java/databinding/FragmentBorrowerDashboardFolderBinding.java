/*
 * Gives typed access to the borrower dashboard folder layout, whose root is a SwipeRefreshLayout
 * holding the dashboard list and a submit button. bind resolves the two children by id but takes
 * the swipe container from the root itself, so rootView and swipeContainer are always the same
 * object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for fragment_borrower_dashboard_folder.xml: the views its screen reads. */
public final class FragmentBorrowerDashboardFolderBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout borrowerDashboardList;

  @NonNull
  public final Button submitButton;

  /**
   * The same instance as rootView, so refresh listeners or state set through either field act on
   * one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBorrowerDashboardFolderBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout borrowerDashboardList, @NonNull Button submitButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.borrowerDashboardList = borrowerDashboardList;
    this.submitButton = submitButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBorrowerDashboardFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBorrowerDashboardFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually below, so the returned root is the SwipeRefreshLayout
    // and not parent.
    View root = inflater.inflate(R.layout.fragment_borrower_dashboard_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBorrowerDashboardFolderBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.borrower_dashboard_list;
    LinearLayout borrowerDashboardList = ViewBindings.findChildViewById(rootView, id);
    if (borrowerDashboardList == null) {
      throw missing(rootView, id);
    }
    id = R.id.submit_button;
    Button submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      throw missing(rootView, id);
    }
    // Not looked up by id: findChildViewById searches only the root's children and would never
    // return the root, so the root is cast directly. A root that is not a SwipeRefreshLayout fails
    // here with ClassCastException.
    SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;
    // The root is passed twice, once as rootView and once as swipeContainer.
    return new FragmentBorrowerDashboardFolderBinding((SwipeRefreshLayout) rootView, borrowerDashboardList, submitButton, swipeContainer);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
