/*
 * Wraps a drawer-rooted screen that holds a web view area, a swipe-to-refresh container, loading
 * indicators, a loan progress view, a toolbar and a bottom bar. inflate creates the layout and
 * passes it to bind. bind looks up each child by ID in a fixed order, wraps the bottom bar and
 * toolbar views in their own nested bindings, and reuses the root as drawerLayout. A missing child
 * stops binding with an exception naming its ID, so a constructed object has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wrapper class for layout embedded_web_calculator_activity
 */
public final class EmbeddedWebCalculatorBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot with its concrete drawer type.
     */
    private final SNDrawerLayout rootView;

    /**
     * Nested binding built from the view with ID bottom_bar, giving typed access to that bar's own
     * children.
     */
    public final MainBottomNavBinding bottomBar;

    /**
     * Same object as rootView, exposed publicly under this name, while rootView itself stays
     * private.
     */
    public final SNDrawerLayout drawerLayout;

    public final CardView loadingIndicator;

    public final ProgressBar loadingProgressBar;

    public final TextView loadingText;

    public final SNProgressBar loanAppProgressBar;

    public final LinearLayout loanAppProgressView;

    public final SwipeRefreshLayout swipeContainer;

    public final ConstraintLayout swipeLayout;

    /**
     * Nested binding built from the view with ID top_toolbar_include, a different ID from the one
     * the document list looks up for its toolbar.
     */
    public final ToolbarBinding toolbar;

    public final FrameLayout webViewLayout;

    /**
     * Private, so instances come only from bind after all ten ID lookups have succeeded.
     */
    private EmbeddedWebCalculatorBinding(
                SNDrawerLayout rootView,
            MainBottomNavBinding bottomBar,

            SNDrawerLayout drawerLayout,

            CardView loadingIndicator,

            ProgressBar loadingProgressBar,

            TextView loadingText,

            SNProgressBar loanAppProgressBar,

            LinearLayout loanAppProgressView,

            SwipeRefreshLayout swipeContainer,

            ConstraintLayout swipeLayout,

            ToolbarBinding toolbar,

            FrameLayout webViewLayout
        ) {
         this.rootView = rootView;
                   this.bottomBar = bottomBar;
                   this.drawerLayout = drawerLayout;
                   this.loadingIndicator = loadingIndicator;
                   this.loadingProgressBar = loadingProgressBar;
                   this.loadingText = loadingText;
                   this.loanAppProgressBar = loanAppProgressBar;
                   this.loanAppProgressView = loanAppProgressView;
                   this.swipeContainer = swipeContainer;
                   this.swipeLayout = swipeLayout;
                   this.toolbar = toolbar;
                   this.webViewLayout = webViewLayout;
             }

                  @Override
  public SNDrawerLayout getRoot() {
                      return rootView;
                  }

                /**
                 * Convenience form with no parent, so the root is neither attached nor given
                 * parent layout parameters.
                 */
                public static EmbeddedWebCalculatorBinding inflate(LayoutInflater inflater) {
                            return inflate(inflater, null, false);
                        }

                public static EmbeddedWebCalculatorBinding inflate(LayoutInflater inflater,
                            ViewGroup parent, boolean attachToParent) {
                            // Inflates without attaching so the returned binding wraps the new
                            // root, then adds it to the parent only when asked. Passing true with
                            // a null parent fails at addView.
                            View root = inflater.inflate(R.layout.embedded_web_calculator_activity, parent, false);
                            if (attachToParent) {
                                parent.addView(root);
                            }
                            return bind(root);
                        }

                /**
                 * Runs ten ID lookups in this order: bottom bar, loading indicator, loading
                 * progress bar, loading text, loan progress bar, loan progress view, swipe
                 * container, swipe layout, toolbar include, web view layout. The first null ends
                 * the search. For example, if swipe_layout is absent, neither the toolbar nor the
                 * web view layout is searched, and the message names swipe_layout.
                 */
                public static EmbeddedWebCalculatorBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                missingId: {
                                      MainBottomNavBinding bottomBar;
                                      View bottomBar1;
                                      id = R.id.bottom_bar;
                                                // Fetched as a plain View. The nested binding is
                                                // built right away, before any later lookup runs.
                                                if ((bottomBar1 = ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }
                                                bottomBar = MainBottomNavBinding.bind(bottomBar1);

                                                // The root is reused as the drawer, so no lookup is
                                                // needed. This cast runs after the bottom bar check,
                                                // so a root of another type fails with a
                                                // ClassCastException only once the bottom bar has
                                                // been found.
                                                SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;
                                                CardView loadingIndicator;
                                                id = R.id.loading_indicator;
                                                if ((loadingIndicator = (CardView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                // Cast to the platform ProgressBar, while the loan
                                                // bar below is cast to SNProgressBar. If the widget
                                                // types in the layout differ from these, the casts
                                                // fail.
                                                ProgressBar loadingProgressBar;
                                                id = R.id.loading_progress_bar;
                                                if ((loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView loadingText;
                                                id = R.id.loading_text;
                                                if ((loadingText = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                SNProgressBar loanAppProgressBar;
                                                id = R.id.loan_app_progress_bar;
                                                if ((loanAppProgressBar = (SNProgressBar) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                LinearLayout loanAppProgressView;
                                                id = R.id.loan_app_progress_view;
                                                if ((loanAppProgressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                // The swipe container and the swipe layout inside it
                                                // are separate required views, each checked under
                                                // its own ID.
                                                SwipeRefreshLayout swipeContainer;
                                                id = R.id.swipe_container;
                                                if ((swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ConstraintLayout swipeLayout;
                                                id = R.id.swipe_layout;
                                                if ((swipeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ToolbarBinding toolbar;
                                                View toolbar1;
                                                // The include's ID is what is searched here, and the
                                                // found view is handed whole to ToolbarBinding.bind.
                                                id = R.id.top_toolbar_include;
                                                if ((toolbar1 = ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }
                                                toolbar = ToolbarBinding.bind(toolbar1);

                                                FrameLayout webViewLayout;
                                                id = R.id.web_view_layout;
                                                if ((webViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                // rootView and drawerLayout receive the same object,
                                                // both cast to SNDrawerLayout.
                                                return new EmbeddedWebCalculatorBinding((SNDrawerLayout) rootView, bottomBar, drawerLayout,
                                loadingIndicator, loadingProgressBar, loadingText, loanAppProgressBar,
                                loanAppProgressView, swipeContainer, swipeLayout, toolbar, webViewLayout);
                }
                // Turns the ID left in id into its resource name for the exception text.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
