/*
 * Binds the dashboard_edit_doc_bottom_sheet layout to typed fields, so callers reach its fifteen
 * child views without doing their own id lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up every child by id in a fixed order and only then calls
 * the private constructor, so an instance never holds a null view. If any child is absent, bind
 * throws a NullPointerException naming the resource of the first id it could not find. The root
 * must be a ConstraintLayout, or the final cast in bind fails.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIInput;

public final class DashboardEditDocBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bottomSheetDismiss;

  @NonNull
  public final Button clearEditDocTitle;

  @NonNull
  public final TextView delete;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, and the same holds for editGroup and sendNowGroup.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView edit;

  /**
   * Typed as SNUIInput, so the view with id edit_doc_title must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SNUIInput editDocTitle;

  @NonNull
  public final Group editGroup;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView sendNow;

  @NonNull
  public final Group sendNowGroup;

  @NonNull
  public final ImageView sendNowIcon;

  /**
   * Private: instances come only from bind, which has already null-checked every argument before
   * this runs.
   */
  private DashboardEditDocBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bottomSheetDismiss, @NonNull Button clearEditDocTitle,
      @NonNull TextView delete, @NonNull Group deleteGroup, @NonNull ImageView deleteIcon,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3, @NonNull TextView edit,
      @NonNull SNUIInput editDocTitle, @NonNull Group editGroup, @NonNull ImageView editIcon,
      @NonNull TextView sendNow, @NonNull Group sendNowGroup, @NonNull ImageView sendNowIcon) {
    this.rootView = rootView;
    this.bottomSheetDismiss = bottomSheetDismiss;
    this.clearEditDocTitle = clearEditDocTitle;
    this.delete = delete;
    this.deleteGroup = deleteGroup;
    this.deleteIcon = deleteIcon;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.edit = edit;
    this.editDocTitle = editDocTitle;
    this.editGroup = editGroup;
    this.editIcon = editIcon;
    this.sendNow = sendNow;
    this.sendNowGroup = sendNowGroup;
    this.sendNowIcon = sendNowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching; with no parent, the root's layout attributes are not
   * turned into layout parameters until the view is added somewhere.
   */
  @NonNull
  public static DashboardEditDocBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEditDocBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the inflated root itself
    // rather than the parent, while a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.dashboard_edit_doc_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added after inflation and
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEditDocBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if delete_group is absent, the checks for bottom_sheet_dismiss,
    // clear_edit_doc_title and delete pass, and id equals R.id.delete_group at the break.
    missingId: {
      id = R.id.bottom_sheet_dismiss;
      ImageButton bottomSheetDismiss = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDismiss == null) {
        break missingId;
      }

      id = R.id.clear_edit_doc_title;
      Button clearEditDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearEditDocTitle == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_group;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_doc_title;
      SNUIInput editDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (editDocTitle == null) {
        break missingId;
      }

      id = R.id.edit_group;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.send_now;
      TextView sendNow = ViewBindings.findChildViewById(rootView, id);
      if (sendNow == null) {
        break missingId;
      }

      id = R.id.send_now_group;
      Group sendNowGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendNowGroup == null) {
        break missingId;
      }

      id = R.id.send_now_icon;
      ImageView sendNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendNowIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DashboardEditDocBottomSheetBinding((ConstraintLayout) rootView, bottomSheetDismiss,
          clearEditDocTitle, delete, deleteGroup, deleteIcon, divider, divider2, divider3, edit,
          editDocTitle, editGroup, editIcon, sendNow, sendNowGroup, sendNowIcon);
    }
    // Runs only after a break and turns the numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
