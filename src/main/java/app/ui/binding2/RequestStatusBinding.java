/*
 * Wraps an already-inflated ConstraintLayout that holds a divider, a LinearLayout dismiss area,
 * and label and status texts. bind is the only factory; it resolves the four children in a fixed
 * order and builds the binding only when all are present.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class RequestStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Resolved from R.id.dismiss_loan_bottom_sheet.
   */
  @NonNull
  public final LinearLayout dismissSheet;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView status;

  private RequestStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout dismissSheet, @NonNull TextView label, @NonNull TextView status) {
    this.rootView = rootView;
    this.divider = divider;
    this.dismissSheet = dismissSheet;
    this.label = label;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestStatusBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The divider uses the same borrower_divider id as the borrower layout; the lookup searches
    // only under this root, so the two do not clash.
    missingId: {
      id = R.id.borrower_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dismiss_loan_bottom_sheet;
      LinearLayout dismissSheet = ViewBindings.findChildViewById(rootView, id);
      if (dismissSheet == null) {
        break missingId;
      }

      // Reached only if the divider and dismiss area were found. If request_label is missing, id
      // holds it and the exception names it.
      id = R.id.request_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.request_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new RequestStatusBinding((ConstraintLayout) rootView, divider, dismissSheet, label,
          status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
