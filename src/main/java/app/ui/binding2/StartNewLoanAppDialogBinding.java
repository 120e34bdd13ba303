/*
 * Binds the start_new_loan_app_dialog layout, a ConstraintLayout root with a title, message,
 * checkbox, divider, close button, and positive and negative buttons. Callers use either inflate
 * method, or bind on an existing view. bind checks seven child IDs in order and either returns a
 * binding holding all of them or throws, naming the first absent one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUICheckbox;

public final class StartNewLoanAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton dialogCloseButton;

  /**
   * Typed with a custom checkbox class. bind requires the view with this ID to be that class or a
   * subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final SNUICheckbox startDialogCheckbox;

  /**
   * A plain View, so the divider may be any view class; only its presence is checked.
   */
  @NonNull
  public final View startDialogDivider;

  @NonNull
  public final TextView startDialogMessage;

  /**
   * The negative and positive buttons have separate IDs checked in that order, so a layout lacking
   * both reports the negative one.
   */
  @NonNull
  public final Button startDialogNegativeButton;

  @NonNull
  public final Button startDialogPositiveButton;

  @NonNull
  public final TextView startDialogTitle;

  private StartNewLoanAppDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton dialogCloseButton, @NonNull SNUICheckbox startDialogCheckbox,
      @NonNull View startDialogDivider, @NonNull TextView startDialogMessage,
      @NonNull Button startDialogNegativeButton, @NonNull Button startDialogPositiveButton,
      @NonNull TextView startDialogTitle) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.startDialogCheckbox = startDialogCheckbox;
    this.startDialogDivider = startDialogDivider;
    this.startDialogMessage = startDialogMessage;
    this.startDialogNegativeButton = startDialogNegativeButton;
    this.startDialogPositiveButton = startDialogPositiveButton;
    this.startDialogTitle = startDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartNewLoanAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must still add the result to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartNewLoanAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_new_loan_app_dialog, parent, false);
    // Attaching happens only here; a true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartNewLoanAppDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The close button is checked first, so it is the one named whenever it and any later views
      // are all absent.
      id = R.id.dialog_close_button;
      ImageButton dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.start_dialog_checkbox;
      SNUICheckbox startDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (startDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.start_dialog_divider;
      View startDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDialogDivider == null) {
        break missingId;
      }

      id = R.id.start_dialog_message;
      TextView startDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (startDialogMessage == null) {
        break missingId;
      }

      id = R.id.start_dialog_negative_button;
      Button startDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (startDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.start_dialog_positive_button;
      Button startDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (startDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.start_dialog_title;
      TextView startDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDialogTitle == null) {
        break missingId;
      }

      return new StartNewLoanAppDialogBinding((ConstraintLayout) rootView, dialogCloseButton,
          startDialogCheckbox, startDialogDivider, startDialogMessage, startDialogNegativeButton,
          startDialogPositiveButton, startDialogTitle);
    }
    // Only reachable through a break, so id is always one of the seven IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
