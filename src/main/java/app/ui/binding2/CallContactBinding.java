/*
 * Holds typed references to a LinearLayout root and its four child views (a divider and three text
 * views), so callers can reach them without repeated lookups. bind() is the only way to build an
 * instance: it looks up each child by ID in a fixed order and either returns a binding with every
 * field set or throws. getRoot() hands back the same root view that was passed to bind().
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View callDivider;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final TextView cellNumber;

  @NonNull
  public final TextView officeNumber;

  private CallContactBinding(@NonNull LinearLayout rootView, @NonNull View callDivider,
      @NonNull TextView callTitle, @NonNull TextView cellNumber, @NonNull TextView officeNumber) {
    this.rootView = rootView;
    this.callDivider = callDivider;
    this.callTitle = callTitle;
    this.cellNumber = cellNumber;
    this.officeNumber = officeNumber;
  }

  @NonNull
  public static CallContactBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Labeled block: each failed lookup breaks out past the return and leaves id set to the ID
    // that failed. Reaching the return means all four views were found, in the order divider,
    // title, cell number, office number.
    missingId: {
      id = R.id.call_divider;
      View callDivider = ViewBindings.findChildViewById(rootView, id);
      if (callDivider == null) {
        break missingId;
      }

      id = R.id.call_title;
      TextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.cell_number;
      TextView cellNumber = ViewBindings.findChildViewById(rootView, id);
      if (cellNumber == null) {
        break missingId;
      }

      id = R.id.office_number;
      TextView officeNumber = ViewBindings.findChildViewById(rootView, id);
      if (officeNumber == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, because the lookups
      // above never check the root's type.
      return new CallContactBinding((LinearLayout) rootView, callDivider, callTitle, cellNumber,
          officeNumber);
    }
    // getResourceName turns the numeric ID into its resource name for the message. Only the first
    // missing view in lookup order is reported, so if both call_title and office_number are
    // absent, the message names call_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
