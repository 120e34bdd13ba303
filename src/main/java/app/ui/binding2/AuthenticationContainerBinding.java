/*
 * Holds typed references to the views of the authentication_container layout. That layout has a
 * progress area, an icon and instruction texts, a fingerprint status row, and a passcode area with
 * its keypad. Callers either inflate the layout through one of the inflate methods or hand an
 * existing view to bind. Both routes end in bind, which looks up each required child by ID and
 * builds the instance through the private constructor. Afterwards the fields are fixed references
 * into that one view tree, and getRoot returns the RelativeLayout at its top.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.auth.views.PasscodeKeypadView;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

public final class AuthenticationContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authenticationIcon;

  @NonNull
  public final TextView authenticationInstructions;

  @NonNull
  public final TextView authenticationInstructionsSecondary;

  @NonNull
  public final RelativeLayout authenticationProgressBar;

  @NonNull
  public final SNProgressBar authenticationProgressBarElement;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView fingerprintStatus;

  @NonNull
  public final ImageView fingerprintStatusIcon;

  @NonNull
  public final LinearLayout fingerprintStatusView;

  @NonNull
  public final RelativeLayout passcodeAuthContainer;

  @NonNull
  public final LinearLayout passcodeContainer;

  @NonNull
  public final PasscodeKeypadView passcodeKeypad;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private AuthenticationContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView authenticationIcon, @NonNull TextView authenticationInstructions,
      @NonNull TextView authenticationInstructionsSecondary,
      @NonNull RelativeLayout authenticationProgressBar,
      @NonNull SNProgressBar authenticationProgressBarElement,
      @NonNull LinearLayout description, @NonNull TextView fingerprintStatus,
      @NonNull ImageView fingerprintStatusIcon, @NonNull LinearLayout fingerprintStatusView,
      @NonNull RelativeLayout passcodeAuthContainer, @NonNull LinearLayout passcodeContainer,
      @NonNull PasscodeKeypadView passcodeKeypad) {
    this.rootView = rootView;
    this.authenticationIcon = authenticationIcon;
    this.authenticationInstructions = authenticationInstructions;
    this.authenticationInstructionsSecondary = authenticationInstructionsSecondary;
    this.authenticationProgressBar = authenticationProgressBar;
    this.authenticationProgressBarElement = authenticationProgressBarElement;
    this.description = description;
    this.fingerprintStatus = fingerprintStatus;
    this.fingerprintStatusIcon = fingerprintStatusIcon;
    this.fingerprintStatusView = fingerprintStatusView;
    this.passcodeAuthContainer = passcodeAuthContainer;
    this.passcodeContainer = passcodeContainer;
    this.passcodeKeypad = passcodeKeypad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment: the root's XML layout parameters are not
    // resolved against any parent, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, because
    // LayoutInflater would otherwise return the parent rather than the inflated root that bind
    // needs. Passing parent still lets the root's layout parameters be built for that parent's
    // type.
    View root = inflater.inflate(R.layout.authentication_container, parent, false);
    // Attaching is done by hand here; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching and breaks out on the first null. The code after the
    // block therefore runs only when a view is absent, and it reports just that first one; later
    // IDs are never checked.
    missingId: {
      id = R.id.authentication_icon;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when rootView is not a ViewGroup. The result is cast to the declared type
      // on assignment, so a view of another class fails with ClassCastException rather than with
      // the missing-ID error.
      ImageView authenticationIcon = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIcon == null) {
        break missingId;
      }

      id = R.id.authentication_instructions;
      TextView authenticationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInstructions == null) {
        break missingId;
      }

      id = R.id.authentication_instructions_secondary;
      TextView authenticationInstructionsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInstructionsSecondary == null) {
        break missingId;
      }

      id = R.id.authentication_progress_bar;
      RelativeLayout authenticationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authenticationProgressBar == null) {
        break missingId;
      }

      id = R.id.authentication_progress_bar_element;
      SNProgressBar authenticationProgressBarElement = ViewBindings.findChildViewById(rootView, id);
      if (authenticationProgressBarElement == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      id = R.id.fingerprint_status_icon;
      ImageView fingerprintStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status_view;
      LinearLayout fingerprintStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusView == null) {
        break missingId;
      }

      id = R.id.passcode_auth_container;
      RelativeLayout passcodeAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeAuthContainer == null) {
        break missingId;
      }

      id = R.id.passcode_container;
      LinearLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.passcode_keypad;
      PasscodeKeypadView passcodeKeypad = ViewBindings.findChildViewById(rootView, id);
      if (passcodeKeypad == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups. A root that is not a RelativeLayout
      // therefore passes every check and then throws ClassCastException.
      return new AuthenticationContainerBinding((RelativeLayout) rootView, authenticationIcon,
          authenticationInstructions, authenticationInstructionsSecondary,
          authenticationProgressBar, authenticationProgressBarElement, description,
          fingerprintStatus, fingerprintStatusIcon, fingerprintStatusView, passcodeAuthContainer,
          passcodeContainer, passcodeKeypad);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package:id/name
    // form, so an absent keypad is reported with passcode_keypad in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and the failure names the
    // offending view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
