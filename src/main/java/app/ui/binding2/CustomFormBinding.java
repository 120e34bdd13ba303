/*
 * Binds the custom_form layout, a ConstraintLayout root holding several parts. These are a bottom
 * bar with back, next and finish TextViews, a final review header and page, a ViewPager, a
 * progress bar in a FrameLayout, and an included top bar wrapped by ToolbarBinding. inflate
 * creates the root and passes it to bind. bind finds the children in a fixed order, wraps the top
 * bar, and builds the holder, or throws naming the first missing id. The root is exposed twice,
 * through getRoot and through contentRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.app.R;

public final class CustomFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnNext;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView finalReviewHeader;

  @NonNull
  public final LinearLayout finalReviewPage;

  /**
   * Holds a nested binding for the included top bar rather than the view itself. That binding is
   * built from the view found under R.id.included_topbar.
   */
  @NonNull
  public final ToolbarBinding includedTopbar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  /**
   * Private, so every instance comes from bind after all of its lookups succeed.
   */
  private CustomFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBarLayout,
      @NonNull TextView btnBack, @NonNull TextView btnFinish, @NonNull TextView btnNext,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView finalReviewHeader,
      @NonNull LinearLayout finalReviewPage, @NonNull ToolbarBinding includedTopbar,
      @NonNull ViewPager pager, @NonNull SNProgressBar progressBar,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.contentRoot = contentRoot;
    this.finalReviewHeader = finalReviewHeader;
    this.finalReviewPage = finalReviewPage;
    this.includedTopbar = includedTopbar;
    this.pager = pager;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent layout params without attaching. The
    // addView below attaches the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if btn_finish is absent, the first two lookups succeed and the third breaks out
    // with id equal to R.id.btn_finish. The message then names that id, and no view after it is
    // looked up.
    missingId: {
      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, so contentRoot needs no null check. A
      // root that is not a ConstraintLayout throws ClassCastException before the remaining lookups
      // run.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.final_review_header;
      TextView finalReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (finalReviewHeader == null) {
        break missingId;
      }

      id = R.id.final_review_page;
      LinearLayout finalReviewPage = ViewBindings.findChildViewById(rootView, id);
      if (finalReviewPage == null) {
        break missingId;
      }

      id = R.id.included_topbar;
      View includedTopbar = ViewBindings.findChildViewById(rootView, id);
      if (includedTopbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the null check, so it always receives a non-null view.
      // Anything it throws propagates out of this method and does not reach the missing-id error
      // below.
      ToolbarBinding includedTopbarBinding = ToolbarBinding.bind(includedTopbar);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // contentRoot fills both the rootView and the contentRoot parameters.
      return new CustomFormBinding(contentRoot, bottomBarLayout, btnBack, btnFinish,
          btnNext, contentRoot, finalReviewHeader, finalReviewPage, includedTopbarBinding, pager,
          progressBar, progressContainer);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
