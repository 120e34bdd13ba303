/*
 * Binds the ConstraintLayout root of credit_order_failed_fragment together with its seven required
 * children: five text views, an icon and a reorder button. inflate creates the tree and delegates
 * to bind, which checks each id in declaration order and throws a NullPointerException naming the
 * first one it cannot find; nothing else is stored or computed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class CreditOrderFailedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView borrowers;

  public final TextView creditOrderType;

  public final ImageView errorIcon;

  public final TextView errorRunningCredit;

  public final TextView errorRunningCreditDescription;

  public final TextView lastUpdatedDate;

  public final Button reorderCreditButton;

  private CreditOrderFailedBinding(ConstraintLayout rootView, TextView borrowers,
      TextView creditOrderType, ImageView errorIcon, TextView errorRunningCredit,
      TextView errorRunningCreditDescription, TextView lastUpdatedDate, Button reorderCreditButton) {
    this.rootView = rootView;
    this.borrowers = borrowers;
    this.creditOrderType = creditOrderType;
    this.errorIcon = errorIcon;
    this.errorRunningCredit = errorRunningCredit;
    this.errorRunningCreditDescription = errorRunningCreditDescription;
    this.lastUpdatedDate = lastUpdatedDate;
    this.reorderCreditButton = reorderCreditButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreditOrderFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps root pointing at
    // the layout's own root, which bind casts to ConstraintLayout; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.credit_order_failed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditOrderFailedBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id first, so when one returns null the break carries that id out;
      // for example a missing error_icon leaves id at R.id.error_icon and the message names it,
      // while the four later ids are never checked.
      id = R.id.borrowers;
      TextView borrowers = ViewBindings.findChildViewById(rootView, id);
      if (borrowers == null) {
        break missingId;
      }

      id = R.id.credit_order_type;
      TextView creditOrderType = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderType == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_running_credit;
      TextView errorRunningCredit = ViewBindings.findChildViewById(rootView, id);
      if (errorRunningCredit == null) {
        break missingId;
      }

      id = R.id.error_running_credit_description;
      TextView errorRunningCreditDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorRunningCreditDescription == null) {
        break missingId;
      }

      id = R.id.last_updated_date;
      TextView lastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.reorder_credit_button;
      // Typed as Button, so a view of another class under reorder_credit_button fails with
      // ClassCastException here instead of the missing-view error.
      Button reorderCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderCreditButton == null) {
        break missingId;
      }

      // The root cast happens last, after all seven children are resolved.
      return new CreditOrderFailedBinding((ConstraintLayout) rootView, borrowers, creditOrderType,
          errorIcon, errorRunningCredit, errorRunningCreditDescription, lastUpdatedDate,
          reorderCreditButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
