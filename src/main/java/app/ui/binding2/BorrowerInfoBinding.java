/*
 * Holds typed references to a borrower block that shows name, date of birth and SSN values beside
 * their labels, plus an edit control. There is no inflate method here, so an instance comes only
 * from bind over a view tree that already exists. bind looks up every field by id, and stops with
 * a NullPointerException at the first view it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for a borrower's name, date of birth and SSN fields. */
public final class BorrowerInfoBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView borrowerLabel;

  @NonNull public final TextView dob;

  @NonNull public final TextView dobLabel;

  /**
   * editButton is typed as TextView, so the layout may use a text-styled view as the edit control;
   * the cast happens implicitly in findChildViewById.
   */
  @NonNull public final TextView editButton;

  @NonNull public final TextView firstName;

  @NonNull public final TextView firstNameLabel;

  @NonNull public final TextView lastName;

  @NonNull public final TextView lastNameLabel;

  @NonNull public final TextView ssn;

  @NonNull public final TextView ssnLabel;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, so each final
   * field is non-null.
   */
  private BorrowerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowerLabel, @NonNull TextView dob, @NonNull TextView dobLabel,
      @NonNull TextView editButton, @NonNull TextView firstName,
      @NonNull TextView firstNameLabel, @NonNull TextView lastName,
      @NonNull TextView lastNameLabel, @NonNull TextView ssn, @NonNull TextView ssnLabel) {
    this.rootView = rootView;
    this.borrowerLabel = borrowerLabel;
    this.dob = dob;
    this.dobLabel = dobLabel;
    this.editButton = editButton;
    this.firstName = firstName;
    this.firstNameLabel = firstNameLabel;
    this.lastName = lastName;
    this.lastNameLabel = lastNameLabel;
    this.ssn = ssn;
    this.ssnLabel = ssnLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in a fixed order: label, dob, dob label, edit, first name, last name, then SSN. For
   * example, if both dob and ssn are absent, the error names dob, because its check runs first and
   * the block is left there.
   */
  @NonNull
  public static BorrowerInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed,
    // which the code after the block turns into the message.
    missingId: {
      id = R.id.borrower_label;
      TextView borrowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (borrowerLabel == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_label;
      TextView dobLabel = ViewBindings.findChildViewById(rootView, id);
      if (dobLabel == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.ssn;
      TextView ssn = ViewBindings.findChildViewById(rootView, id);
      if (ssn == null) {
        break missingId;
      }

      id = R.id.ssn_label;
      TextView ssnLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssnLabel == null) {
        break missingId;
      }

      return new BorrowerInfoBinding((ConstraintLayout) rootView, borrowerLabel, dob, dobLabel,
          editButton, firstName, firstNameLabel, lastName, lastNameLabel, ssn, ssnLabel);
    }
    // The resource name makes the error readable, for instance naming ssn_label instead of
    // printing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
