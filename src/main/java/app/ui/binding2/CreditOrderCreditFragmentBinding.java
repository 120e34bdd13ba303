/*
 * Wraps the credit_order_credit_fragment layout, whose root is a NestedScrollView holding a forms
 * list, an order button and an info text. inflate builds the tree and passes its root to bind.
 * bind resolves each child by id, and any one that is missing stops construction with a
 * NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for R.layout.credit_order_credit_fragment. */
public final class CreditOrderCreditFragmentBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final LinearLayout creditFormsList;

  @NonNull public final Button creditOrderCreditButton;

  /**
   * The same object as rootView, exposed under its layout name; it is not a separate child.
   */
  @NonNull public final NestedScrollView scrollView;

  @NonNull public final TextView verifyInfoText;

  private CreditOrderCreditFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull LinearLayout creditFormsList,
      @NonNull Button creditOrderCreditButton,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView verifyInfoText) {
    this.rootView = rootView;
    this.creditFormsList = creditFormsList;
    this.creditOrderCreditButton = creditOrderCreditButton;
    this.scrollView = scrollView;
    this.verifyInfoText = verifyInfoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here takes the parent explicitly; attachToParent true needs a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static CreditOrderCreditFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_credit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderCreditFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.credit_forms_list;
      LinearLayout creditFormsList = ViewBindings.findChildViewById(rootView, id);
      if (creditFormsList == null) {
        break missingId;
      }

      id = R.id.credit_order_credit_button;
      Button creditOrderCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderCreditButton == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // descendants and would never return rootView itself.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.verify_info_text;
      TextView verifyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (verifyInfoText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as scrollView, so getRoot() and
      // scrollView refer to the same view.
      return new CreditOrderCreditFragmentBinding((NestedScrollView) rootView, creditFormsList,
          creditOrderCreditButton, scrollView, verifyInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
