/*
 * Inflates the credit order form and holds its LinearLayout root together with the bindings of its
 * two included layouts. inflate always inflates detached, adds the view to the parent itself, then
 * hands the root to bind. bind finds each included layout by id, throws at the first one missing,
 * and passes the found view to that layout's own bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for credit_order_form.xml: the views its screen reads. */
public final class CreditOrderFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorrowerInfoBinding borrowerInfo;

  @NonNull
  public final CreditOrderEditFormBinding editForm;

  private CreditOrderFormBinding(@NonNull LinearLayout rootView, @NonNull BorrowerInfoBinding borrowerInfo, @NonNull CreditOrderEditFormBinding editForm) {
    this.rootView = rootView;
    this.borrowerInfo = borrowerInfo;
    this.editForm = editForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller adds its root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_form, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderFormBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.borrower_info;
    View borrowerInfoView = ViewBindings.findChildViewById(rootView, id);
    if (borrowerInfoView == null) {
      throw missing(rootView, id);
    }
    // The found view is the included layout's root, and that layout's own bind checks its children
    // in turn.
    BorrowerInfoBinding borrowerInfo = BorrowerInfoBinding.bind(borrowerInfoView);
    id = R.id.edit_form;
    View editFormView = ViewBindings.findChildViewById(rootView, id);
    if (editFormView == null) {
      throw missing(rootView, id);
    }
    CreditOrderEditFormBinding editForm = CreditOrderEditFormBinding.bind(editFormView);
    // The cast needs the layout's root to be a LinearLayout.
    return new CreditOrderFormBinding((LinearLayout) rootView, borrowerInfo, editForm);
  }

  /**
   * The message names the id's resource rather than its number, so a crash log shows which view is
   * gone.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
