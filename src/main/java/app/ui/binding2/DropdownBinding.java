/*
 * Binds a ConstraintLayout row made of a chevron image, a divider, and two text views. There is no
 * inflate here: callers inflate or include the layout themselves and hand its root to bind().
 * bind() finds all four children by ID in order and returns them bundled with the root, or throws
 * naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownChevron;

  @NonNull
  public final View dropdownDivider;

  @NonNull
  public final TextView dropdownGroup;

  @NonNull
  public final TextView dropdownMessage;

  private DropdownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dropdownChevron,
      @NonNull View dropdownDivider, @NonNull TextView dropdownGroup,
      @NonNull TextView dropdownMessage) {
    this.rootView = rootView;
    this.dropdownChevron = dropdownChevron;
    this.dropdownDivider = dropdownDivider;
    this.dropdownGroup = dropdownGroup;
    this.dropdownMessage = dropdownMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup sets id before searching, so at a break id still holds the failing ID. The four
    // checks run in the order chevron, divider, group, message.
    missingId: {
      id = R.id.dropdown_chevron;
      ImageView dropdownChevron = ViewBindings.findChildViewById(rootView, id);
      if (dropdownChevron == null) {
        break missingId;
      }

      id = R.id.dropdown_divider;
      View dropdownDivider = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDivider == null) {
        break missingId;
      }

      id = R.id.dropdown_group;
      TextView dropdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropdownGroup == null) {
        break missingId;
      }

      id = R.id.dropdown_message;
      TextView dropdownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException, even when every child was found.
      return new DropdownBinding((ConstraintLayout) rootView, dropdownChevron, dropdownDivider,
          dropdownGroup, dropdownMessage);
    }
    // The resource-name lookup is what makes the NullPointerException message readable, giving the
    // full resource name of, say, dropdown_message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
