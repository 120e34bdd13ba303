/*
 * Holds typed references to the dashboard activity's views. inflate builds the layout and passes
 * it to bind, which finds the bottom bar and the toolbar by id, throws with the resource name when
 * either is missing, and wraps the toolbar in its own HomeToolbarBinding. The root of the layout
 * must itself be the drawer.
 */
package app.borrower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.HomeToolbarBinding;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for {@code borrower_dashboard_activity.xml}.
 */
public final class BorrowerDashboardActivityBinding implements ViewBinding {
    @NonNull
    private final SNDrawerLayout rootView;
    
    /**
     * Despite the name, held as a FrameLayout; the layout must use that class under
     * bottom_bar_include.
     */
    @NonNull
    public final FrameLayout bottomBarInclude;
    
    /**
     * Same object as the root; the drawer is the layout's top element, not a child found by ID.
     */
    @NonNull
    public final SNDrawerLayout drawerLayout;
    
    /**
     * The views inside the included toolbar layout are reached through this nested binding.
     */
    @NonNull
    public final HomeToolbarBinding toolbar;

    /**
     * Private, so bind is the only way to build one, and every field is set and checked there.
     */
    private BorrowerDashboardActivityBinding(
            @NonNull SNDrawerLayout rootView,
            @NonNull FrameLayout bottomBarInclude,
            @NonNull SNDrawerLayout drawerLayout,
            @NonNull HomeToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bottomBarInclude = bottomBarInclude;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public SNDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorrowerDashboardActivityBinding bind(@NonNull View rootView) {
        // id is reused for each lookup, so the error names the view that was actually missing.
        int id = R.id.bottom_bar_include;
        // ViewBindings.findChildViewById looks among the root's children and their descendants,
        // not at the root itself.
        FrameLayout bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
        if (bottomBarInclude == null) {
            // getResourceName gives the full name, in the form package:id/bottom_bar_include.
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the activity layout's root is not an SNDrawerLayout.
        SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;
        
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Bound as a nested binding for the included toolbar layout, after its view is known to be
        // non-null.
        HomeToolbarBinding toolbar = HomeToolbarBinding.bind(toolbarView);

        return new BorrowerDashboardActivityBinding(
                (SNDrawerLayout) rootView,
                bottomBarInclude,
                drawerLayout,
                toolbar
        );
    }

    @NonNull
    public static BorrowerDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root that need a parent to resolve are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater, even without attaching, lets it build the root's layout
     * params from the parent.
     */
    @NonNull
    public static BorrowerDashboardActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflated root as the returned view; attaching is done below only on
        // request, with a non-null parent.
        View root = inflater.inflate(R.layout.borrower_dashboard_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the same lookups work whether or not the root was
        // attached.
        return bind(root);
    }
}
