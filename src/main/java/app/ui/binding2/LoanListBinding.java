/*
 * Wraps the loan_list layout, whose root is a filter drawer holding a page layout with tabs, a
 * view pager, a search bar and a toolbar. inflate builds the tree and passes the root to bind.
 * bind casts the root, finds each child by id, and wraps the search bar and the toolbar in their
 * own bindings. Any missing child stops construction with a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.loans.client.views.SNFilterDrawer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.loan_list. */
public final class LoanListBinding implements ViewBinding {
  @NonNull private final SNFilterDrawer rootView;

  /**
   * The same object as rootView, exposed under its layout id.
   */
  @NonNull public final SNFilterDrawer drawer;

  @NonNull public final TabLayout loanTabLayout;

  @NonNull public final ViewPager loanTabViewPager;

  @NonNull public final LinearLayout pageLayout;

  @NonNull public final SearchBarBinding snTabbedSearchView;

  @NonNull public final ContactsToolbarBinding topToolbar;

  private LoanListBinding(
      @NonNull SNFilterDrawer rootView,
      @NonNull SNFilterDrawer drawer,
      @NonNull TabLayout loanTabLayout,
      @NonNull ViewPager loanTabViewPager,
      @NonNull LinearLayout pageLayout,
      @NonNull SearchBarBinding snTabbedSearchView,
      @NonNull ContactsToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.loanTabLayout = loanTabLayout;
    this.loanTabViewPager = loanTabViewPager;
    this.pageLayout = pageLayout;
    this.snTabbedSearchView = snTabbedSearchView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public SNFilterDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if every child id is present. It is a cast because findChildViewById cannot return
      // the root itself.
      SNFilterDrawer drawer = (SNFilterDrawer) rootView;

      id = R.id.loan_tab_layout;
      TabLayout loanTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanTabLayout == null) {
        break missingId;
      }

      id = R.id.loan_tab_viewPager;
      ViewPager loanTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loanTabViewPager == null) {
        break missingId;
      }

      id = R.id.page_layout;
      LinearLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      // Checked before topToolbar; if both are missing, the message names snTabbedSearchView.
      id = R.id.snTabbedSearchView;
      View snTabbedSearchView = ViewBindings.findChildViewById(rootView, id);
      if (snTabbedSearchView == null) {
        break missingId;
      }
      SearchBarBinding binding_snTabbedSearchView = SearchBarBinding.bind(snTabbedSearchView);

      id = R.id.topToolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // This bind, like SearchBarBinding's, checks the included layout's own children and may
      // throw for one of them.
      ContactsToolbarBinding binding_topToolbar = ContactsToolbarBinding.bind(topToolbar);

      // rootView appears twice, as the root and as drawer, so getRoot() and drawer are the same
      // view.
      return new LoanListBinding((SNFilterDrawer) rootView, drawer, loanTabLayout, loanTabViewPager,
          pageLayout, binding_snTabbedSearchView, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
