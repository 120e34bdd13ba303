/*
 * Binds the exit_loan_app_dialog layout. inflate builds the tree, and bind resolves the title, the
 * message and two buttons by id into public final fields, throwing a NullPointerException that
 * names the first missing id. The class sets no text or listeners; callers configure the views
 * through the fields after bind returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitLoanAppDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout. bind casts it to ConstraintLayout, and getRoot exposes it.
   */
  private final ConstraintLayout rootView;

  public final TextView exitDialogMessage;

  public final Button exitDialogNegativeButton;

  public final Button exitDialogPositiveButton;

  public final TextView exitDialogTitle;

  private ExitLoanAppDialogBinding(ConstraintLayout rootView, TextView exitDialogMessage,
      Button exitDialogNegativeButton, Button exitDialogPositiveButton, TextView exitDialogTitle) {
    this.rootView = rootView;
    this.exitDialogMessage = exitDialogMessage;
    this.exitDialogNegativeButton = exitDialogNegativeButton;
    this.exitDialogPositiveButton = exitDialogPositiveButton;
    this.exitDialogTitle = exitDialogTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExitLoanAppDialogBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  public static ExitLoanAppDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the inflater returns the layout root for bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.exit_loan_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExitLoanAppDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If both buttons are missing, only exit_dialog_negative_button is reported, because it is
    // looked up first and the block exits at the first null.
    missingId: {
      id = R.id.exit_dialog_message;
      TextView exitDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogMessage == null) {
        break missingId;
      }

      id = R.id.exit_dialog_negative_button;
      Button exitDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.exit_dialog_positive_button;
      Button exitDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.exit_dialog_title;
      TextView exitDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogTitle == null) {
        break missingId;
      }

      return new ExitLoanAppDialogBinding((ConstraintLayout) rootView, exitDialogMessage,
          exitDialogNegativeButton, exitDialogPositiveButton, exitDialogTitle);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
