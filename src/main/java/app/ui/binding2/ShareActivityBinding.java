/*
 * Gives typed access to every view of the share screen layout under a LinearLayout root:
 * text-input wrappers and their edit fields, a partner search field and list, a checked text view,
 * a scrolled mockup card, and several buttons and labels. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind resolves thirty-three children one by
 * one and aborts with the name of the first id it cannot find. It therefore never returns a partly
 * filled binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.loans.client.s__27013.R;

public final class ShareActivityBinding implements ViewBinding {
  /**
   * This is the root view bind received, cast to LinearLayout. Unlike the public fields it is
   * private and reached only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPartnerContinueButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button continueButtonNewUser;

  /**
   * The input wrapper and its edit field are bound as two separate fields, each found by its own
   * id. A layout that keeps only one of them fails in bind.
   */
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final Button emailAppButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailToLabel;

  @NonNull
  public final TextView emailToValue;

  /**
   * This field is typed only as View, so any widget class under extra_spacer is accepted and
   * callers get no widget-specific methods.
   */
  @NonNull
  public final View extraSpacer;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final AppCompatCheckedTextView includeScreenshot;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout mobilePhone;

  @NonNull
  public final CardView mockupContainer;

  @NonNull
  public final ScrollView mockupScroll;

  @NonNull
  public final Button otherAppButton;

  @NonNull
  public final TextInputLayout partnerNote;

  @NonNull
  public final TextInputEditText partnerNoteEditText;

  @NonNull
  public final EditText partnerSearch;

  /**
   * Only the RecyclerView itself is bound. Its adapter and items are left as the layout created
   * them.
   */
  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final Button selectPartnerSkipButton;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final TextView shareTextContent;

  @NonNull
  public final TextView shareTextLabel;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final FrameLayout templateContainer;

  @NonNull
  public final Button textAppButton;

  @NonNull
  public final ImageView toolbarChat;

  /**
   * Only bind calls this, after confirming every argument is non-null. Several parameters share a
   * type (Button, TextView, TextInputEditText, TextInputLayout). Swapping two of them in bind's
   * return call would still compile and would silently bind the wrong views.
   */
  private ShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button addPartnerContinueButton, @NonNull ImageView closeBtn,
      @NonNull Button continueButtonNewUser, @NonNull TextInputLayout email,
      @NonNull Button emailAppButton, @NonNull TextInputEditText emailEditText,
      @NonNull TextView emailToLabel, @NonNull TextView emailToValue, @NonNull View extraSpacer,
      @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameEditText,
      @NonNull AppCompatCheckedTextView includeScreenshot,
      @NonNull ConstraintLayout inviteLayout, @NonNull TextInputLayout lastName,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout mobilePhone,
      @NonNull CardView mockupContainer, @NonNull ScrollView mockupScroll,
      @NonNull Button otherAppButton, @NonNull TextInputLayout partnerNote,
      @NonNull TextInputEditText partnerNoteEditText, @NonNull EditText partnerSearch,
      @NonNull RecyclerView partnersList, @NonNull TextInputEditText phoneEditText,
      @NonNull ImageButton searchIcon, @NonNull Button selectPartnerSkipButton,
      @NonNull Button sendEmailButton, @NonNull TextView shareTextContent,
      @NonNull TextView shareTextLabel, @NonNull TextView shareTitle,
      @NonNull FrameLayout templateContainer, @NonNull Button textAppButton,
      @NonNull ImageView toolbarChat) {
    this.rootView = rootView;
    this.addPartnerContinueButton = addPartnerContinueButton;
    this.closeBtn = closeBtn;
    this.continueButtonNewUser = continueButtonNewUser;
    this.email = email;
    this.emailAppButton = emailAppButton;
    this.emailEditText = emailEditText;
    this.emailToLabel = emailToLabel;
    this.emailToValue = emailToValue;
    this.extraSpacer = extraSpacer;
    this.firstName = firstName;
    this.firstNameEditText = firstNameEditText;
    this.includeScreenshot = includeScreenshot;
    this.inviteLayout = inviteLayout;
    this.lastName = lastName;
    this.lastNameEditText = lastNameEditText;
    this.mobilePhone = mobilePhone;
    this.mockupContainer = mockupContainer;
    this.mockupScroll = mockupScroll;
    this.otherAppButton = otherAppButton;
    this.partnerNote = partnerNote;
    this.partnerNoteEditText = partnerNoteEditText;
    this.partnerSearch = partnerSearch;
    this.partnersList = partnersList;
    this.phoneEditText = phoneEditText;
    this.searchIcon = searchIcon;
    this.selectPartnerSkipButton = selectPartnerSkipButton;
    this.sendEmailButton = sendEmailButton;
    this.shareTextContent = shareTextContent;
    this.shareTextLabel = shareTextLabel;
    this.shareTitle = shareTitle;
    this.templateContainer = templateContainer;
    this.textAppButton = textAppButton;
    this.toolbarChat = toolbarChat;
  }

  /**
   * This returns the LinearLayout type rather than plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the inflater has no ViewGroup to build layout params from
   * and nothing is attached. The caller must place getRoot() into a hierarchy itself. Because
   * attachToParent is false, the null parent never reaches addView.
   */
  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view, not the parent. bind
    // needs that view, since it later casts the same object to LinearLayout.
    View root = inflater.inflate(R.layout.share_activity, parent, false);
    // This flag is honoured by hand after inflation. If it is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, from add_partner_continue_button to
      // toolbar_chat. That order decides which id is reported when several are missing.
      id = R.id.add_partner_continue_button;
      // The generic result of findChildViewById is cast to the declared type at this assignment. A
      // view that has the right id but a different class throws ClassCastException here instead of
      // counting as missing.
      Button addPartnerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (addPartnerContinueButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continue_button_new_user;
      Button continueButtonNewUser = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonNewUser == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_app_button;
      Button emailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAppButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_to_label;
      TextView emailToLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailToLabel == null) {
        break missingId;
      }

      id = R.id.email_to_value;
      TextView emailToValue = ViewBindings.findChildViewById(rootView, id);
      if (emailToValue == null) {
        break missingId;
      }

      id = R.id.extra_spacer;
      // This lookup is typed as plain View, so only the presence of extra_spacer is checked, not
      // its class.
      View extraSpacer = ViewBindings.findChildViewById(rootView, id);
      if (extraSpacer == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.include_screenshot;
      // The checked text view must exist like every other field. bind does not read or change its
      // checked state.
      AppCompatCheckedTextView includeScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (includeScreenshot == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      TextInputLayout mobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mockup_container;
      CardView mockupContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockupContainer == null) {
        break missingId;
      }

      id = R.id.mockup_scroll;
      ScrollView mockupScroll = ViewBindings.findChildViewById(rootView, id);
      if (mockupScroll == null) {
        break missingId;
      }

      id = R.id.other_app_button;
      Button otherAppButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppButton == null) {
        break missingId;
      }

      id = R.id.partner_note;
      TextInputLayout partnerNote = ViewBindings.findChildViewById(rootView, id);
      if (partnerNote == null) {
        break missingId;
      }

      id = R.id.partner_note_edit_text;
      TextInputEditText partnerNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (partnerNoteEditText == null) {
        break missingId;
      }

      id = R.id.partner_search;
      EditText partnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (partnerSearch == null) {
        break missingId;
      }

      id = R.id.partners_list;
      // As with the other lookups, only existence and type are checked here. Nothing is configured
      // on the list.
      RecyclerView partnersList = ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.select_partner_skip_button;
      Button selectPartnerSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPartnerSkipButton == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.share_text_content;
      TextView shareTextContent = ViewBindings.findChildViewById(rootView, id);
      if (shareTextContent == null) {
        break missingId;
      }

      id = R.id.share_text_label;
      TextView shareTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareTextLabel == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.template_container;
      FrameLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.text_app_button;
      Button textAppButton = ViewBindings.findChildViewById(rootView, id);
      if (textAppButton == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageView toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after every child lookup. A root of
      // another type fails with ClassCastException only when all thirty-three ids were found;
      // otherwise the missing-view exception comes first.
      return new ShareActivityBinding((LinearLayout) rootView, addPartnerContinueButton, closeBtn,
          continueButtonNewUser, email, emailAppButton, emailEditText, emailToLabel, emailToValue,
          extraSpacer, firstName, firstNameEditText, includeScreenshot, inviteLayout, lastName,
          lastNameEditText, mobilePhone, mockupContainer, mockupScroll, otherAppButton,
          partnerNote, partnerNoteEditText, partnerSearch, partnersList, phoneEditText, searchIcon,
          selectPartnerSkipButton, sendEmailButton, shareTextContent, shareTextLabel, shareTitle,
          templateContainer, textAppButton, toolbarChat);
    }
    // Example: if include_screenshot and partner_search are both absent, the checks break at
    // include_screenshot because it comes earlier. Only that id's full resource name is joined to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource exception. Callers
    // that catch binding failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
