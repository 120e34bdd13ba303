/*
 * Gives typed access to the share-flow fragment layout under a ConstraintLayout root: a loading
 * card with its progress bar and text, two selector spinners with headers, three search dropdowns
 * with their error labels, a notes input, several buttons and containers, and a nested agent-view
 * binding. inflate builds the tree and passes it to bind. bind fetches each of the twenty-nine
 * children by id in turn, wraps the agent view as soon as it is found, and only then calls the
 * private constructor. If any id is absent, bind throws and names the first one that failed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUICircularButton;
import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISearchDropdown;
import com.ralmetia.snui.widget.SNUISpinner;

public final class UnifiedShareFlowBinding implements ViewBinding {
  /**
   * This is the root bind received, cast to ConstraintLayout. getRoot() returns it with that type,
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNUICircularButton borrowerButton;

  @NonNull
  public final SNUISpinner loSelector;

  /**
   * Error labels such as this one are separate TextView fields, each required by bind even when
   * the error is not shown.
   */
  @NonNull
  public final TextView loSelectorError;

  @NonNull
  public final TextView loSelectorHeader;

  /**
   * The loading card is bound as a CardView. Its progress bar and text are separate fields, each
   * found by its own id anywhere under the root.
   */
  @NonNull
  public final CardView loadingIndicator;

  @NonNull
  public final SNProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final SNUICircularButton partnerButton;

  @NonNull
  public final Button partnerPrimaryButton;

  @NonNull
  public final Button partnerSecondaryButton;

  /**
   * The two FrameLayout containers are bound independently of the partner buttons. bind checks
   * only that each id exists with the declared type.
   */
  @NonNull
  public final FrameLayout primaryButtonContainer;

  @NonNull
  public final FrameLayout secondaryButtonContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final SNUISearchDropdown shareEmail;

  @NonNull
  public final TextView shareEmailError;

  @NonNull
  public final TextView shareFlowTitle;

  @NonNull
  public final TextView shareIncludePartner;

  @NonNull
  public final TextView shareIncludePartnerHeader;

  /**
   * This field is a nested binding, not a view. bind wraps the view found under
   * share_included_agent_view, so that view's children are reached through this object's own
   * fields.
   */
  @NonNull
  public final IncludedAgentBinding shareIncludedAgentView;

  @NonNull
  public final SNUISearchDropdown shareName;

  @NonNull
  public final TextView shareNameError;

  @NonNull
  public final SNUIInput shareNotes;

  @NonNull
  public final TextView shareNotesDescription;

  @NonNull
  public final SNUISearchDropdown sharePhone;

  @NonNull
  public final TextView sharePhoneError;

  @NonNull
  public final TextView shareSendPrompt;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final SNUISpinner tmLoSelector;

  @NonNull
  public final TextView tmLoSelectorHeader;

  /**
   * Only bind calls this, once all twenty-nine values exist. Many parameters share a type, so an
   * argument swapped in bind's return call would compile and silently bind the wrong view.
   */
  private UnifiedShareFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNUICircularButton borrowerButton, @NonNull SNUISpinner loSelector,
      @NonNull TextView loSelectorError, @NonNull TextView loSelectorHeader,
      @NonNull CardView loadingIndicator, @NonNull SNProgressBar loadingProgressBar,
      @NonNull TextView loadingText, @NonNull SNUICircularButton partnerButton,
      @NonNull Button partnerPrimaryButton, @NonNull Button partnerSecondaryButton,
      @NonNull FrameLayout primaryButtonContainer, @NonNull FrameLayout secondaryButtonContainer,
      @NonNull Button shareButton, @NonNull SNUISearchDropdown shareEmail,
      @NonNull TextView shareEmailError, @NonNull TextView shareFlowTitle,
      @NonNull TextView shareIncludePartner, @NonNull TextView shareIncludePartnerHeader,
      @NonNull IncludedAgentBinding shareIncludedAgentView, @NonNull SNUISearchDropdown shareName,
      @NonNull TextView shareNameError, @NonNull SNUIInput shareNotes,
      @NonNull TextView shareNotesDescription, @NonNull SNUISearchDropdown sharePhone,
      @NonNull TextView sharePhoneError, @NonNull TextView shareSendPrompt,
      @NonNull Button skipButton, @NonNull SNUISpinner tmLoSelector,
      @NonNull TextView tmLoSelectorHeader) {
    this.rootView = rootView;
    this.borrowerButton = borrowerButton;
    this.loSelector = loSelector;
    this.loSelectorError = loSelectorError;
    this.loSelectorHeader = loSelectorHeader;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.partnerButton = partnerButton;
    this.partnerPrimaryButton = partnerPrimaryButton;
    this.partnerSecondaryButton = partnerSecondaryButton;
    this.primaryButtonContainer = primaryButtonContainer;
    this.secondaryButtonContainer = secondaryButtonContainer;
    this.shareButton = shareButton;
    this.shareEmail = shareEmail;
    this.shareEmailError = shareEmailError;
    this.shareFlowTitle = shareFlowTitle;
    this.shareIncludePartner = shareIncludePartner;
    this.shareIncludePartnerHeader = shareIncludePartnerHeader;
    this.shareIncludedAgentView = shareIncludedAgentView;
    this.shareName = shareName;
    this.shareNameError = shareNameError;
    this.shareNotes = shareNotes;
    this.shareNotesDescription = shareNotesDescription;
    this.sharePhone = sharePhone;
    this.sharePhoneError = sharePhoneError;
    this.shareSendPrompt = shareSendPrompt;
    this.skipButton = skipButton;
    this.tmLoSelector = tmLoSelector;
    this.tmLoSelectorHeader = tmLoSelectorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own top view, which bind later
    // casts to ConstraintLayout. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.unified_share_flow_main_fragment, parent, false);
    // If this flag is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, from borrower_button to
      // tm_lo_selector_header. That order fixes which name the exception reports when several
      // views are missing.
      id = R.id.borrower_button;
      // The generic lookup result is cast to the declared widget class at this assignment. A view
      // with the right id but another class throws ClassCastException here rather than counting as
      // missing.
      SNUICircularButton borrowerButton = ViewBindings.findChildViewById(rootView, id);
      if (borrowerButton == null) {
        break missingId;
      }

      id = R.id.lo_selector;
      SNUISpinner loSelector = ViewBindings.findChildViewById(rootView, id);
      if (loSelector == null) {
        break missingId;
      }

      id = R.id.lo_selector_error;
      TextView loSelectorError = ViewBindings.findChildViewById(rootView, id);
      if (loSelectorError == null) {
        break missingId;
      }

      id = R.id.lo_selector_header;
      TextView loSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (loSelectorHeader == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CardView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      SNProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.partner_button;
      SNUICircularButton partnerButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerButton == null) {
        break missingId;
      }

      id = R.id.partner_primary_button;
      Button partnerPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerPrimaryButton == null) {
        break missingId;
      }

      id = R.id.partner_secondary_button;
      Button partnerSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerSecondaryButton == null) {
        break missingId;
      }

      id = R.id.primary_button_container;
      FrameLayout primaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonContainer == null) {
        break missingId;
      }

      id = R.id.secondary_button_container;
      FrameLayout secondaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonContainer == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_email;
      SNUISearchDropdown shareEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareEmail == null) {
        break missingId;
      }

      id = R.id.share_email_error;
      TextView shareEmailError = ViewBindings.findChildViewById(rootView, id);
      if (shareEmailError == null) {
        break missingId;
      }

      id = R.id.share_flow_title;
      TextView shareFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareFlowTitle == null) {
        break missingId;
      }

      id = R.id.share_include_partner;
      TextView shareIncludePartner = ViewBindings.findChildViewById(rootView, id);
      if (shareIncludePartner == null) {
        break missingId;
      }

      id = R.id.share_include_partner_header;
      TextView shareIncludePartnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareIncludePartnerHeader == null) {
        break missingId;
      }

      id = R.id.share_included_agent_view;
      // This lookup is typed as plain View because only its presence is checked here. Typed access
      // comes from the nested binding built next.
      View shareIncludedAgentView = ViewBindings.findChildViewById(rootView, id);
      if (shareIncludedAgentView == null) {
        break missingId;
      }
      // The nested binding is built mid-sequence, before share_name and the later ids are checked.
      // Its bind runs even when a later lookup will fail, and if it throws, that exception
      // surfaces instead of this method's missing-view message.
      IncludedAgentBinding binding_shareIncludedAgentView = IncludedAgentBinding.bind(shareIncludedAgentView);

      id = R.id.share_name;
      SNUISearchDropdown shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_name_error;
      TextView shareNameError = ViewBindings.findChildViewById(rootView, id);
      if (shareNameError == null) {
        break missingId;
      }

      id = R.id.share_notes;
      SNUIInput shareNotes = ViewBindings.findChildViewById(rootView, id);
      if (shareNotes == null) {
        break missingId;
      }

      id = R.id.share_notes_description;
      TextView shareNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareNotesDescription == null) {
        break missingId;
      }

      id = R.id.share_phone;
      SNUISearchDropdown sharePhone = ViewBindings.findChildViewById(rootView, id);
      if (sharePhone == null) {
        break missingId;
      }

      id = R.id.share_phone_error;
      TextView sharePhoneError = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoneError == null) {
        break missingId;
      }

      id = R.id.share_send_prompt;
      TextView shareSendPrompt = ViewBindings.findChildViewById(rootView, id);
      if (shareSendPrompt == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tm_lo_selector;
      SNUISpinner tmLoSelector = ViewBindings.findChildViewById(rootView, id);
      if (tmLoSelector == null) {
        break missingId;
      }

      id = R.id.tm_lo_selector_header;
      TextView tmLoSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (tmLoSelectorHeader == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a ConstraintLayout fails with
      // ClassCastException only after every lookup, including the nested binding, has passed.
      return new UnifiedShareFlowBinding((ConstraintLayout) rootView, borrowerButton, loSelector,
          loSelectorError, loSelectorHeader, loadingIndicator, loadingProgressBar, loadingText,
          partnerButton, partnerPrimaryButton, partnerSecondaryButton, primaryButtonContainer,
          secondaryButtonContainer, shareButton, shareEmail, shareEmailError, shareFlowTitle,
          shareIncludePartner, shareIncludePartnerHeader, binding_shareIncludedAgentView, shareName,
          shareNameError, shareNotes, shareNotesDescription, sharePhone, sharePhoneError,
          shareSendPrompt, skipButton, tmLoSelector, tmLoSelectorHeader);
    }
    // Example: if share_phone_error is the only absent view, every earlier check succeeds and the
    // nested agent binding is built. The break then lands here, and the message carries the full
    // resource name of share_phone_error.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the fixed prefix joined to that
    // name. Callers that catch binding failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
