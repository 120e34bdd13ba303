/*
 * Binds the request_document_dialog layout. It is a ConstraintLayout root with a title, a request
 * label and name, a message field inside a TextInputLayout, and a card holding email and push
 * notification toggles. Both inflate methods lead to bind, which looks up eight child IDs in
 * order. bind stops at the first absent one with a NullPointerException naming it, and otherwise
 * passes all the views to the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.s__27013.R;

public final class RequestDocumentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The wrapper and the EditText inside it are separate views with separate IDs, so both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout messageContainer;

  @NonNull
  public final EditText messageContent;

  @NonNull
  public final CardView notificationContainer;

  /**
   * Both notification fields are AppCompatCheckedTextView, whatever the names say. Their on and
   * off state is the checked state of a text view, read and set through isChecked and setChecked.
   */
  @NonNull
  public final AppCompatCheckedTextView notifyBorrowerEmailSwitch;

  @NonNull
  public final AppCompatCheckedTextView notifyBorrowerPushSwitch;

  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final TextView requestName;

  private RequestDocumentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitle, @NonNull TextInputLayout messageContainer,
      @NonNull EditText messageContent, @NonNull CardView notificationContainer,
      @NonNull AppCompatCheckedTextView notifyBorrowerEmailSwitch,
      @NonNull AppCompatCheckedTextView notifyBorrowerPushSwitch,
      @NonNull TextView requestLabel, @NonNull TextView requestName) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.messageContainer = messageContainer;
    this.messageContent = messageContent;
    this.notificationContainer = notificationContainer;
    this.notifyBorrowerEmailSwitch = notifyBorrowerEmailSwitch;
    this.notifyBorrowerPushSwitch = notifyBorrowerPushSwitch;
    this.requestLabel = requestLabel;
    this.requestName = requestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDocumentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout parameters are not applied against any parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestDocumentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the dialog root itself; any
    // attaching happens just below.
    View root = inflater.inflate(R.layout.request_document_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDocumentDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.message_container;
      // Lookup order follows the field order, so message_container is checked before
      // message_content; if both are absent, only message_container is named.
      TextInputLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_content;
      EditText messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.notification_container;
      CardView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notify_borrower_email_switch;
      AppCompatCheckedTextView notifyBorrowerEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyBorrowerEmailSwitch == null) {
        break missingId;
      }

      id = R.id.notify_borrower_push_switch;
      AppCompatCheckedTextView notifyBorrowerPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyBorrowerPushSwitch == null) {
        break missingId;
      }

      id = R.id.request_label;
      TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestLabel == null) {
        break missingId;
      }

      id = R.id.request_name;
      TextView requestName = ViewBindings.findChildViewById(rootView, id);
      if (requestName == null) {
        break missingId;
      }

      // The root cast is the final step. A root that is not a ConstraintLayout passes all eight
      // lookups, then throws ClassCastException.
      return new RequestDocumentDialogBinding((ConstraintLayout) rootView, dialogTitle,
          messageContainer, messageContent, notificationContainer, notifyBorrowerEmailSwitch,
          notifyBorrowerPushSwitch, requestLabel, requestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
