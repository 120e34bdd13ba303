/*
 * Binds the education screen, whose root is a drawer layout holding a bottom navigation bar, a top
 * toolbar, a table, a button list and a disclaimer label. The bottom bar and the toolbar are
 * included layouts, so bind finds the root view of each by id and wraps it in its own binding
 * class before building this holder. inflate offers a parentless entry and a parent-aware entry,
 * and both end in bind. A required child that cannot be found stops binding with a
 * NullPointerException naming its resource id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.core.views.SNDrawerLayout;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EducationBinding implements ViewBinding {
  @NonNull
  private final SNDrawerLayout rootView;

  @NonNull
  public final MainBottomNavBinding bottomBar;

  /**
   * This is the same object as the root; it is kept as a separate field so the drawer can be
   * reached by name as well as through getRoot.
   */
  @NonNull
  public final SNDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout educationButtonList;

  @NonNull
  public final TextView educationDisclaimer;

  @NonNull
  public final TableLayout topTable;

  @NonNull
  public final ContactsToolbarBinding topToolbar;

  private EducationBinding(@NonNull SNDrawerLayout rootView, @NonNull MainBottomNavBinding bottomBar,
      @NonNull SNDrawerLayout drawerLayout, @NonNull LinearLayout educationButtonList,
      @NonNull TextView educationDisclaimer, @NonNull TableLayout topTable,
      @NonNull ContactsToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.drawerLayout = drawerLayout;
    this.educationButtonList = educationButtonList;
    this.educationDisclaimer = educationDisclaimer;
    this.topTable = topTable;
    this.topToolbar = topToolbar;
  }

  @NonNull
  public SNDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bottom bar is wrapped right after its lookup, before the remaining children of this
      // screen are checked.
      MainBottomNavBinding bindingBottomBar = MainBottomNavBinding.bind(bottomBar);

      // The root itself serves as the drawer, so no lookup is needed; a root that is not an
      // SNDrawerLayout throws ClassCastException here rather than a missing-id error.
      SNDrawerLayout drawerLayout = (SNDrawerLayout) rootView;

      id = R.id.educationButtonList;
      LinearLayout educationButtonList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (educationButtonList == null) {
        break missingId;
      }

      id = R.id.education_disclaimer;
      TextView educationDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (educationDisclaimer == null) {
        break missingId;
      }

      id = R.id.topTable;
      TableLayout topTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTable == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in ContactsToolbarBinding, the same binding type the
      // tabbed contacts screen uses for its toolbar.
      ContactsToolbarBinding bindingTopToolbar = ContactsToolbarBinding.bind(topToolbar);

      return new EducationBinding((SNDrawerLayout) rootView, bindingBottomBar, drawerLayout,
          educationButtonList, educationDisclaimer, topTable, bindingTopToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
