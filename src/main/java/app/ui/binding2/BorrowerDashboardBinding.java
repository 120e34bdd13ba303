/*
 * Binds the borrower dashboard layout, whose root is a ConstraintLayout, to a list container, a
 * nested footer binding and a swipe-to-refresh wrapper. Callers either call inflate, which creates
 * the layout and then binds it, or call bind on a view they inflated themselves. The lookups run
 * in a fixed order and stop at the first missing id with a NullPointerException that names that
 * id.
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

import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for {@code borrower_dashboard_main_fragment.xml}.
 */
public final class BorrowerDashboardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout borrowerDashboardList;
    /**
     * Built from the view found under footer_extras by handing that view to
     * ComplianceFooterBinding.bind.
     */
    public final ComplianceFooterBinding footerExtras;
    public final SwipeRefreshLayout swipeContainer;

    private BorrowerDashboardBinding(
            ConstraintLayout rootView,
            LinearLayout borrowerDashboardList,
            ComplianceFooterBinding footerExtras,
            SwipeRefreshLayout swipeContainer
    ) {
        this.rootView = rootView;
        this.borrowerDashboardList = borrowerDashboardList;
        this.footerExtras = footerExtras;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    public static BorrowerDashboardBinding bind(@NonNull View rootView) {
        // A single id variable is reused for each lookup, so the failure message always names the
        // id that was just searched.
        int id = R.id.borrower_dashboard_list;
        LinearLayout borrowerDashboardList = ViewBindings.findChildViewById(rootView, id);
        if (borrowerDashboardList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.footer_extras;
        View footerExtrasView = ViewBindings.findChildViewById(rootView, id);
        if (footerExtrasView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs only after the null check above, so the nested bind never receives null.
        ComplianceFooterBinding footerExtras = ComplianceFooterBinding.bind(footerExtrasView);

        id = R.id.swipe_container;
        SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
        if (swipeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new BorrowerDashboardBinding(
                (ConstraintLayout) rootView,
                borrowerDashboardList,
                footerExtras,
                swipeContainer
        );
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorrowerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so parent only supplies layout parameters, and
        // attaching is done by hand below. When attachToParent is true, parent must not be null,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.borrower_dashboard_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
