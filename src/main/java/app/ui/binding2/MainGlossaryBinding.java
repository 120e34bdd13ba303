/*
 * Binds the main_glossary screen: a LinearLayout root holding a ListView, a pull-to-refresh
 * container, a row named topTable, and two included layouts, the bottom bar and the top toolbar,
 * each wrapped in its own binding. bind resolves them in a fixed order and nests
 * ContactsToolbarBinding.bind for the toolbar, so a failure anywhere in that toolbar's eighteen
 * required views also stops this binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class MainGlossaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MainBottomNavBinding bottomBar;

  public final ListView glossary;

  public final SwipeRefreshLayout swipeContainer;

  public final LinearLayout topTable;

  /**
   * Built from the view under top_toolbar, so it carries the contacts toolbar's full set of
   * buttons, title and progress bar.
   */
  public final ContactsToolbarBinding topToolbar;

  private MainGlossaryBinding(LinearLayout rootView, MainBottomNavBinding bottomBar,
      ListView glossary, SwipeRefreshLayout swipeContainer, LinearLayout topTable,
      ContactsToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.glossary = glossary;
    this.swipeContainer = swipeContainer;
    this.topTable = topTable;
    this.topToolbar = topToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainGlossaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainGlossaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_glossary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainGlossaryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Bound immediately, before glossary and the rest are checked, so an error from the bottom
      // bar's own binding comes first.
      MainBottomNavBinding binding_bottomBar = MainBottomNavBinding.bind(bottomBar);

      id = R.id.glossary;
      ListView glossary = ViewBindings.findChildViewById(rootView, id);
      if (glossary == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.topTable;
      LinearLayout topTable = ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The included toolbar must itself satisfy every lookup in ContactsToolbarBinding.bind; if,
      // say, toolbar_chat is absent inside it, the exception names toolbar_chat, not top_toolbar.
      ContactsToolbarBinding binding_topToolbar = ContactsToolbarBinding.bind(topToolbar);

      // The root cast runs only once all five lookups and both nested binds have succeeded.
      return new MainGlossaryBinding((LinearLayout) rootView, binding_bottomBar, glossary,
          swipeContainer, topTable, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
