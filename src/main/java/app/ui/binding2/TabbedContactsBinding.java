/*
 * Binds the tabbed contacts screen: a drawer-layout root holding a page with a tab strip and a
 * pager for results, a progress bar, a sync container, an included search bar, an included top
 * toolbar and an included bottom navigation bar. bind walks the required children in a fixed order
 * and wraps the three included layouts in their own binding classes as soon as each is found. The
 * root is cast twice, once for the drawer field and once as the root, and both refer to the same
 * object. A missing child stops binding with a NullPointerException naming the id that failed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedContactsBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  /**
   * Found by bottom_bar_include, while bottomBar is found by bottom_button_bar, so the two fields
   * can point at different views: one a LinearLayout and one the root of the bound navigation bar.
   */
  @NonNull
  public final LinearLayout bottomBarInclude;

  @NonNull
  public final MainBottomNavBinding bottomBar;

  @NonNull
  public final FrameLayout crmSyncContainer;

  @NonNull
  public final SNDrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final SNProgressBar progress;

  @NonNull
  public final ViewPager resultsPager;

  @NonNull
  public final TabLayout resultsTab;

  @NonNull
  public final FrameLayout resultsTabContainer;

  @NonNull
  public final FrameLayout searchViewInclude;

  @NonNull
  public final SearchBarBinding snSearchView;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ContactsToolbarBinding topToolbar;

  private TabbedContactsBinding(@NonNull SNDrawerLayout rootView,
      @NonNull LinearLayout bottomBarInclude, @NonNull MainBottomNavBinding bottomBar,
      @NonNull FrameLayout crmSyncContainer, @NonNull SNDrawerLayout drawerLayout,
      @NonNull ConstraintLayout pageLayout, @NonNull SNProgressBar progress,
      @NonNull ViewPager resultsPager, @NonNull TabLayout resultsTab,
      @NonNull FrameLayout resultsTabContainer, @NonNull FrameLayout searchViewInclude,
      @NonNull SearchBarBinding snSearchView, @NonNull View tabDivider,
      @NonNull ContactsToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.bottomBar = bottomBar;
    this.crmSyncContainer = crmSyncContainer;
    this.drawerLayout = drawerLayout;
    this.pageLayout = pageLayout;
    this.progress = progress;
    this.resultsPager = resultsPager;
    this.resultsTab = resultsTab;
    this.resultsTabContainer = resultsTabContainer;
    this.searchViewInclude = searchViewInclude;
    this.snSearchView = snSearchView;
    this.tabDivider = tabDivider;
    this.topToolbar = topToolbar;
  }

  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attach false, so the null parent is never dereferenced.
   */
  @NonNull
  public static TabbedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tabbed_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bottom_bar_include;
      LinearLayout bottomBarInclude = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarInclude == null) {
        break missingId;
      }

      // The navigation root is looked up by its own id rather than through bottomBarInclude, then
      // wrapped before the next child is checked.
      id = R.id.bottom_button_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      MainBottomNavBinding bindingBottomBar = MainBottomNavBinding.bind(bottomBar);

      id = R.id.crm_sync_container;
      FrameLayout crmSyncContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (crmSyncContainer == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root itself; a root that is not an
      // SNDrawerLayout throws ClassCastException here, after the first three children have already
      // been found.
      SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;

      id = R.id.page_layout;
      ConstraintLayout pageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SNProgressBar progress = (SNProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.results_pager;
      ViewPager resultsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (resultsPager == null) {
        break missingId;
      }

      id = R.id.results_tab;
      TabLayout resultsTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsTab == null) {
        break missingId;
      }

      id = R.id.results_tab_container;
      FrameLayout resultsTabContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsTabContainer == null) {
        break missingId;
      }

      id = R.id.search_view_include;
      FrameLayout searchViewInclude = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchViewInclude == null) {
        break missingId;
      }

      // sn_search_view is located separately from search_view_include; both must exist, and only
      // sn_search_view is wrapped in SearchBarBinding.
      id = R.id.sn_search_view;
      View snSearchView = ViewBindings.findChildViewById(rootView, id);
      if (snSearchView == null) {
        break missingId;
      }
      SearchBarBinding bindingSnSearchView = SearchBarBinding.bind(snSearchView);

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      // The toolbar is found under top_toolbar_include, not top_toolbar, and is wrapped in
      // ContactsToolbarBinding.
      id = R.id.top_toolbar_include;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      ContactsToolbarBinding bindingTopToolbar = ContactsToolbarBinding.bind(topToolbar);

      // All thirteen fields besides the root come from the lookups or casts above, and reaching
      // this line means none of them is null.
      return new TabbedContactsBinding((SNDrawerLayout) rootView, bottomBarInclude,
          bindingBottomBar, crmSyncContainer, drawerLayout, pageLayout, progress, resultsPager,
          resultsTab, resultsTabContainer, searchViewInclude, bindingSnSearchView, tabDivider,
          bindingTopToolbar);
    }
    // For example, if every lookup succeeds up to results_tab but results_tab_container is
    // missing, id holds that container's resource and its full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
