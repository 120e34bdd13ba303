/*
 * Binds the credit_confirm_cancel_dialog layout to final fields: a ConstraintLayout holding a
 * title, a message, a cancel button and a positive button. The one-argument inflate passes a null
 * parent and does not attach. The three-argument inflate builds the tree. bind finds the four
 * children in a fixed order before it constructs the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class CreditConfirmCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button creditDialogCancelButton;

  @NonNull
  public final TextView creditDialogMessage;

  @NonNull
  public final Button creditDialogPositiveButton;

  @NonNull
  public final TextView creditDialogTitle;

  private CreditConfirmCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button creditDialogCancelButton, @NonNull TextView creditDialogMessage,
      @NonNull Button creditDialogPositiveButton, @NonNull TextView creditDialogTitle) {
    this.rootView = rootView;
    this.creditDialogCancelButton = creditDialogCancelButton;
    this.creditDialogMessage = creditDialogMessage;
    this.creditDialogPositiveButton = creditDialogPositiveButton;
    this.creditDialogTitle = creditDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. This form must not
    // attach, because addView on a null parent would throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_confirm_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditConfirmCancelDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and stop at the first absent child. Example: if
    // credit_dialog_message is missing, the cancel button is found, id is left at
    // credit_dialog_message and the exception names that entry. The positive button and the title
    // are never searched.
    missingId: {
      id = R.id.credit_dialog_cancel_button;
      Button creditDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (creditDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.credit_dialog_message;
      TextView creditDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (creditDialogMessage == null) {
        break missingId;
      }

      id = R.id.credit_dialog_positive_button;
      Button creditDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (creditDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.credit_dialog_title;
      TextView creditDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditDialogTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found. A root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view exception.
      return new CreditConfirmCancelDialogBinding((ConstraintLayout) rootView,
          creditDialogCancelButton, creditDialogMessage, creditDialogPositiveButton,
          creditDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
