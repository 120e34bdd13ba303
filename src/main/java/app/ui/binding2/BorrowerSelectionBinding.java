/*
 * Wraps the borrower selection layout, whose ConstraintLayout root must contain a LinearLayout for
 * the borrower list. inflate creates the view tree and bind checks for the one required child,
 * then returns a holder or throws a NullPointerException with the missing resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorrowerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout borrowerList;

  private BorrowerSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout borrowerList) {
    this.rootView = rootView;
    this.borrowerList = borrowerList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind requires; attaching is then done by hand.
    View root = inflater.inflate(R.layout.credit_auth_borrower_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.borrower_list;
      LinearLayout borrowerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (borrowerList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after the child lookup has succeeded.
      return new BorrowerSelectionBinding((ConstraintLayout) rootView, borrowerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
