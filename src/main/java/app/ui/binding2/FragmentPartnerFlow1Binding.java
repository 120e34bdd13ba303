/*
 * Binds the fragment_partner_flow1 layout under a RelativeLayout root. The layout holds
 * TextInputEditText fields for a partner's first name, last name, email and mobile number, each
 * with its own TextInputLayout. It also has a ScrollView, four Switch options, a title TextView,
 * and continue and quick setup buttons with a Space between them. inflate creates the root and
 * passes it to bind, which finds all seventeen children in a fixed order and builds the holder, or
 * throws naming the first id it could not find. A one-argument inflate covers the case with no
 * parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.app.R;

public final class FragmentPartnerFlow1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as androidx.legacy.widget.Space, so the view under button_divider must be of that class.
   */
  @NonNull
  public final Space buttonDivider;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Switch emailForAppUsageSwitch;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final Switch emailMilestoneUpdatesSwitch;

  @NonNull
  public final ScrollView fieldsContainer;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout mobileNumberLayout;

  @NonNull
  public final TextInputEditText partnerEmail;

  @NonNull
  public final TextInputEditText partnerFirstName;

  @NonNull
  public final TextInputEditText partnerLastName;

  @NonNull
  public final TextInputEditText partnerMobileNumber;

  @NonNull
  public final TextView partnerTitle1;

  @NonNull
  public final Button quickSetupButton;

  @NonNull
  public final Switch sendAlertForDocumentSwitch;

  @NonNull
  public final Switch sendAlertForMilestoneSwitch;

  /**
   * Private, so every instance comes from bind with all seventeen views already checked for null.
   */
  private FragmentPartnerFlow1Binding(@NonNull RelativeLayout rootView,
      @NonNull Space buttonDivider, @NonNull Button continueButton,
      @NonNull Switch emailForAppUsageSwitch, @NonNull TextInputLayout emailLayout,
      @NonNull Switch emailMilestoneUpdatesSwitch, @NonNull ScrollView fieldsContainer,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputLayout mobileNumberLayout, @NonNull TextInputEditText partnerEmail,
      @NonNull TextInputEditText partnerFirstName, @NonNull TextInputEditText partnerLastName,
      @NonNull TextInputEditText partnerMobileNumber, @NonNull TextView partnerTitle1,
      @NonNull Button quickSetupButton, @NonNull Switch sendAlertForDocumentSwitch,
      @NonNull Switch sendAlertForMilestoneSwitch) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.continueButton = continueButton;
    this.emailForAppUsageSwitch = emailForAppUsageSwitch;
    this.emailLayout = emailLayout;
    this.emailMilestoneUpdatesSwitch = emailMilestoneUpdatesSwitch;
    this.fieldsContainer = fieldsContainer;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.partnerEmail = partnerEmail;
    this.partnerFirstName = partnerFirstName;
    this.partnerLastName = partnerLastName;
    this.partnerMobileNumber = partnerMobileNumber;
    this.partnerTitle1 = partnerTitle1;
    this.quickSetupButton = quickSetupButton;
    this.sendAlertForDocumentSwitch = sendAlertForDocumentSwitch;
    this.sendAlertForMilestoneSwitch = sendAlertForMilestoneSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerFlow1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerFlow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done by addView below. Passing
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partner_flow1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerFlow1Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if partner_email is missing, the nine lookups before it succeed, id is left at
    // R.id.partner_email, and the seven lookups after it are skipped.
    missingId: {
      id = R.id.button_divider;
      // Each local is typed to its field's class. A view with the right id but a different class
      // throws ClassCastException at the assignment instead of taking the missing-id path.
      Space buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_for_app_usage_switch;
      Switch emailForAppUsageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailForAppUsageSwitch == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_milestone_updates_switch;
      Switch emailMilestoneUpdatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailMilestoneUpdatesSwitch == null) {
        break missingId;
      }

      id = R.id.fields_container;
      ScrollView fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.mobile_number_layout;
      TextInputLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.partner_email;
      TextInputEditText partnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (partnerEmail == null) {
        break missingId;
      }

      id = R.id.partner_first_name;
      TextInputEditText partnerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (partnerFirstName == null) {
        break missingId;
      }

      id = R.id.partner_last_name;
      TextInputEditText partnerLastName = ViewBindings.findChildViewById(rootView, id);
      if (partnerLastName == null) {
        break missingId;
      }

      id = R.id.partner_mobile_number;
      TextInputEditText partnerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (partnerMobileNumber == null) {
        break missingId;
      }

      id = R.id.partner_title1;
      TextView partnerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle1 == null) {
        break missingId;
      }

      id = R.id.quick_setup_button;
      Button quickSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (quickSetupButton == null) {
        break missingId;
      }

      id = R.id.send_alert_for_document_switch;
      Switch sendAlertForDocumentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendAlertForDocumentSwitch == null) {
        break missingId;
      }

      id = R.id.send_alert_for_milestone_switch;
      Switch sendAlertForMilestoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendAlertForMilestoneSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all seventeen children are
      // found.
      return new FragmentPartnerFlow1Binding((RelativeLayout) rootView, buttonDivider,
          continueButton, emailForAppUsageSwitch, emailLayout, emailMilestoneUpdatesSwitch,
          fieldsContainer, firstNameLayout, lastNameLayout, mobileNumberLayout, partnerEmail,
          partnerFirstName, partnerLastName, partnerMobileNumber, partnerTitle1, quickSetupButton,
          sendAlertForDocumentSwitch, sendAlertForMilestoneSwitch);
    }
    // Reached only through a break, so id is always the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
