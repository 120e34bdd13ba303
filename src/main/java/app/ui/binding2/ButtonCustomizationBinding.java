/*
 * Gives typed access to a card for editing one button: a title input with its text field, a
 * spinner, a URL input with its text field, and a delete icon. Only bind is offered, so the caller
 * passes an already inflated view whose root is a CardView. bind checks the six children in field
 * order and builds the holder only when all of them are present. The first absent child is
 * reported by resource name in a NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonCustomizationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout buttonCustomTitle;

  @NonNull
  public final TextInputEditText buttonCustomTitleText;

  @NonNull
  public final AppCompatSpinner buttonSpinner;

  @NonNull
  public final TextInputLayout buttonUrl;

  @NonNull
  public final TextInputEditText buttonUrlText;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Private, so instances come only from bind, which ensures that every field is non-null.
   */
  private ButtonCustomizationBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout buttonCustomTitle,
      @NonNull TextInputEditText buttonCustomTitleText, @NonNull AppCompatSpinner buttonSpinner,
      @NonNull TextInputLayout buttonUrl, @NonNull TextInputEditText buttonUrlText,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.buttonCustomTitle = buttonCustomTitle;
    this.buttonCustomTitleText = buttonCustomTitleText;
    this.buttonSpinner = buttonSpinner;
    this.buttonUrl = buttonUrl;
    this.buttonUrlText = buttonUrlText;
    this.deleteButton = deleteButton;
  }

  @NonNull
  public static ButtonCustomizationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order the fields are declared. A view lacking both button_url and
    // delete_button is reported as missing button_url, because the block exits at the first null.
    missingId: {
      id = R.id.button_custom_title;
      TextInputLayout buttonCustomTitle = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomTitle == null) {
        break missingId;
      }

      id = R.id.button_custom_title_text;
      // The edit text is searched for from the card root, not from its TextInputLayout, so it only
      // needs to sit somewhere below the root.
      TextInputEditText buttonCustomTitleText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomTitleText == null) {
        break missingId;
      }

      id = R.id.button_spinner;
      AppCompatSpinner buttonSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.button_url;
      TextInputLayout buttonUrl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonUrl == null) {
        break missingId;
      }

      id = R.id.button_url_text;
      TextInputEditText buttonUrlText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (buttonUrlText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ButtonCustomizationBinding((CardView) rootView, buttonCustomTitle,
          buttonCustomTitleText, buttonSpinner, buttonUrl, buttonUrlText, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
