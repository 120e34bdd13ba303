/*
 * Wraps an already inflated edit form whose root is a CardView, and exposes the card and the
 * form's text, input, image and button children as final fields. bind casts the root first, then
 * looks up nine children by id in a fixed order. It throws a NullPointerException naming the first
 * one that is absent. The root is stored twice, as rootView and as formCard, so both fields refer
 * to the same view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.creditV2.views.CreditInputbox;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditOrderEditFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * formCard is not looked up by id. bind fills it with the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CardView formCard;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout creditOrderEditFormLayout;

  @NonNull
  public final CreditInputbox dobInput;

  @NonNull
  public final CreditInputbox firstNameInput;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final CreditInputbox lastNameInput;

  @NonNull
  public final ImageView phoneCardBackground;

  @NonNull
  public final Button saveChangesButton;

  @NonNull
  public final CreditInputbox ssnInput;

  private CreditOrderEditFormBinding(@NonNull CardView rootView, @NonNull CardView formCard,
      @NonNull TextView cancelButton,
      @NonNull ConstraintLayout creditOrderEditFormLayout, @NonNull CreditInputbox dobInput,
      @NonNull CreditInputbox firstNameInput, @NonNull TextView formLabel,
      @NonNull CreditInputbox lastNameInput, @NonNull ImageView phoneCardBackground,
      @NonNull Button saveChangesButton, @NonNull CreditInputbox ssnInput) {
    this.rootView = rootView;
    this.formCard = formCard;
    this.cancelButton = cancelButton;
    this.creditOrderEditFormLayout = creditOrderEditFormLayout;
    this.dobInput = dobInput;
    this.firstNameInput = firstNameInput;
    this.formLabel = formLabel;
    this.lastNameInput = lastNameInput;
    this.phoneCardBackground = phoneCardBackground;
    this.saveChangesButton = saveChangesButton;
    this.ssnInput = ssnInput;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderEditFormBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a CardView fails with a
      // ClassCastException and never reaches the missing-view error.
      CardView rootCard = (CardView) rootView;

      // This id comes from another package's R class rather than the app's own R. The cancel view
      // in the layout must carry that resource id, or the lookup returns null and bind throws.
      id = sdk.pendo.io.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // From here on, all ids come from the app's own R class.
      id = R.id.credit_order_edit_form_layout;
      ConstraintLayout creditOrderEditFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderEditFormLayout == null) {
        break missingId;
      }

      id = R.id.dob_input;
      CreditInputbox dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      CreditInputbox firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.form_label;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      CreditInputbox lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.phone_card_background;
      ImageView phoneCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardBackground == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      // The target type decides the cast. A view under save_changes_button that is not a Button
      // fails with a ClassCastException, not the missing-view error.
      Button saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.ssn_input;
      CreditInputbox ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      // rootCard is passed twice, filling both rootView and formCard.
      return new CreditOrderEditFormBinding(rootCard, rootCard, cancelButton,
          creditOrderEditFormLayout, dobInput, firstNameInput, formLabel, lastNameInput,
          phoneCardBackground, saveChangesButton, ssnInput);
    }
    // For example, if every lookup through save_changes_button succeeds but ssn_input is absent,
    // id holds R.id.ssn_input and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
