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

import u4.a_2;
import u4.b_2;

/**
 * Wrapper class for layout embedded_web_calculator_activity
 */
public final class EmbeddedWebCalculatorBinding implements a_2 {
    private final SNDrawerLayout rootView;

    public final MainBottomNavBinding bottomBar;

    public final SNDrawerLayout drawerLayout;

    public final CardView loadingIndicator;

    public final ProgressBar loadingProgressBar;

    public final TextView loadingText;

    public final SNProgressBar loanAppProgressBar;

    public final LinearLayout loanAppProgressView;

    public final SwipeRefreshLayout swipeContainer;

    public final ConstraintLayout swipeLayout;

    public final ToolbarBinding toolbar;

    public final FrameLayout webViewLayout;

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

                  public SNDrawerLayout getRootView() {
                      return rootView;
                  }

                /**
                 * Passes a null parent and no attach, so the root's layout params are not built
                 * against any parent. Use the three-argument form when a parent is known.
                 */
                public static EmbeddedWebCalculatorBinding inflate(LayoutInflater inflater) {
                            return inflate(inflater, null, false);
                        }

                /**
                 * Attaches only after inflating with false, so bind always gets the layout root
                 * rather than the parent. A null parent combined with attachToParent true throws
                 * at addView.
                 */
                public static EmbeddedWebCalculatorBinding inflate(LayoutInflater inflater,
                            ViewGroup parent, boolean attachToParent) {
                            View root = inflater.inflate(R.layout.embedded_web_calculator_activity, parent, false);
                            if (attachToParent) {
                                parent.addView(root);
                            }
                            return bind(root);
                        }

                /**
                 * Lookups run in a fixed order, starting with the bottom bar. The first null stops
                 * the method and only that ID is reported. Views after it are never looked up.
                 */
                public static EmbeddedWebCalculatorBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                missingId: {
                                      MainBottomNavBinding bottomBar;
                                      View bottomBar1;
                                      id = R.ViewId.bottom_bar;
                                                // Only the include root of the bottom bar is tested
                                                // here. MainBottomNavBinding.bind then checks that
                                                // include's own children and can throw on its own.
                                                if ((bottomBar1 = b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }
                                                bottomBar = MainBottomNavBinding.bind(bottomBar1);

                                                // The root cast needs no lookup. It throws
                                                // ClassCastException if the root is not an
                                                // SNDrawerLayout, even when every child is present.
                                                SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;
                                                CardView loadingIndicator;
                                                id = R.ViewId.loading_indicator;
                                                if ((loadingIndicator = (CardView) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ProgressBar loadingProgressBar;
                                                id = R.ViewId.loading_progress_bar;
                                                if ((loadingProgressBar = (ProgressBar) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView loadingText;
                                                id = R.ViewId.loading_text;
                                                if ((loadingText = (TextView) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                SNProgressBar loanAppProgressBar;
                                                id = R.ViewId.loan_app_progress_bar;
                                                if ((loanAppProgressBar = (SNProgressBar) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                LinearLayout loanAppProgressView;
                                                id = R.ViewId.loan_app_progress_view;
                                                if ((loanAppProgressView = (LinearLayout) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                SwipeRefreshLayout swipeContainer;
                                                id = R.ViewId.swipe_container;
                                                if ((swipeContainer = (SwipeRefreshLayout) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ConstraintLayout swipeLayout;
                                                id = R.ViewId.swipe_layout;
                                                if ((swipeLayout = (ConstraintLayout) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ToolbarBinding toolbar;
                                                View toolbar1;
                                                // The toolbar is looked up as top_toolbar_include,
                                                // not top_toolbar as in DocListBinding. Each
                                                // layout's include ID must match the one its binding
                                                // uses.
                                                id = R.ViewId.top_toolbar_include;
                                                if ((toolbar1 = b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }
                                                toolbar = ToolbarBinding.bind(toolbar1);

                                                FrameLayout webViewLayout;
                                                id = R.ViewId.web_view_layout;
                                                if ((webViewLayout = (FrameLayout) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                // rootView and drawerLayout are passed the same
                                                // object, so both fields refer to one view.
                                                return new EmbeddedWebCalculatorBinding((SNDrawerLayout) rootView, bottomBar, drawerLayout,
                                loadingIndicator, loadingProgressBar, loadingText, loanAppProgressBar,
                                loanAppProgressView, swipeContainer, swipeLayout, toolbar, webViewLayout);
                }
                // Only reachable through break missingId, so id is the first required view found
                // missing, for example loading_text if that is the first null in the order above.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
