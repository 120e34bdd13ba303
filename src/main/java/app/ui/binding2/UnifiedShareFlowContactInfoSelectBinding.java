/*
 * Binds the contact info selection layout: a ConstraintLayout root with a title, a continue
 * button, and an email section and a phone section, each a title text above a RadioGroup. inflate
 * creates the tree and defers to bind. bind resolves the six children in order and throws on the
 * first absent one, so the returned holder has no null references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnifiedShareFlowContactInfoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactInfoTitle;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView emailContactTitle;

  /**
   * RadioGroup for the email choices; the binding adds no radio buttons or check listeners, so its
   * contents come from the layout or from callers.
   */
  @NonNull
  public final RadioGroup emailRadioGroup;

  @NonNull
  public final TextView phoneContactTitle;

  @NonNull
  public final RadioGroup phoneRadioGroup;

  private UnifiedShareFlowContactInfoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactInfoTitle, @NonNull Button continueButton,
      @NonNull TextView emailContactTitle, @NonNull RadioGroup emailRadioGroup,
      @NonNull TextView phoneContactTitle, @NonNull RadioGroup phoneRadioGroup) {
    this.rootView = rootView;
    this.contactInfoTitle = contactInfoTitle;
    this.continueButton = continueButton;
    this.emailContactTitle = emailContactTitle;
    this.emailRadioGroup = emailRadioGroup;
    this.phoneContactTitle = phoneContactTitle;
    this.phoneRadioGroup = phoneRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowContactInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unified_share_flow_contact_info_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowContactInfoSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path; any null lookup breaks out with id naming the
    // missing child.
    missingId: {
      id = R.id.contact_info_title;
      TextView contactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_contact_title;
      TextView emailContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailContactTitle == null) {
        break missingId;
      }

      // The email and phone sections are looked up as separate title and group pairs; either half
      // missing fails the whole bind.
      id = R.id.email_radio_group;
      RadioGroup emailRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailRadioGroup == null) {
        break missingId;
      }

      id = R.id.phone_contact_title;
      TextView phoneContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactTitle == null) {
        break missingId;
      }

      id = R.id.phone_radio_group;
      RadioGroup phoneRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneRadioGroup == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded; the root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new UnifiedShareFlowContactInfoSelectBinding((ConstraintLayout) rootView,
          contactInfoTitle, continueButton, emailContactTitle, emailRadioGroup, phoneContactTitle,
          phoneRadioGroup);
    }
    // For example, if only phone_radio_group is absent, id still holds that value and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
