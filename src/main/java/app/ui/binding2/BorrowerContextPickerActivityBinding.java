/*
 * Wraps the borrower_context_picker_activity layout: a LinearLayout root that holds a list
 * container and an included toolbar, which is exposed as its own binding. inflate builds the tree
 * and hands the root to bind. bind finds each child by id, and if one is absent it throws a
 * NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.borrower_context_picker_activity. */
public final class BorrowerContextPickerActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout borrowerContextList;

  /**
   * Nested binding for the included toolbar; its children are resolved by HomeToolbarBinding.bind
   * during this class's bind.
   */
  @NonNull public final HomeToolbarBinding topToolbar;

  private BorrowerContextPickerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout borrowerContextList, @NonNull HomeToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.borrowerContextList = borrowerContextList;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerContextPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerContextPickerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_context_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list container is checked before the toolbar, so if both are missing the error names
   * borrower_context_list. The root must be a LinearLayout or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static BorrowerContextPickerActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.borrower_context_list;
      LinearLayout borrowerContextList = ViewBindings.findChildViewById(rootView, id);
      if (borrowerContextList == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; the nested bind can still throw its own
      // missing-view error for ids inside the toolbar layout.
      HomeToolbarBinding binding_topToolbar = HomeToolbarBinding.bind(topToolbar);

      return new BorrowerContextPickerActivityBinding((LinearLayout) rootView, borrowerContextList,
          binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
