/*
 * Binds the unified_share_flow_notifications_fragment layout under a ConstraintLayout root. It
 * holds a title, a next Button and four ToggleButtons, each with a TextView whose id adds _text to
 * the toggle's id. inflate creates the root and passes it to bind. bind finds the ten children in
 * a fixed order and builds the holder, or throws naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class UnifiedShareFlowNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toggle and its label are found and stored as separate views. bind requires both, so a
   * layout missing either one fails.
   */
  @NonNull
  public final ToggleButton emailAboutInstall;

  @NonNull
  public final TextView emailAboutInstallText;

  @NonNull
  public final ToggleButton emailAboutMilestone;

  @NonNull
  public final TextView emailAboutMilestoneText;

  /**
   * Typed as Button, so any Button subclass placed under notifications_next_button passes the
   * assignment.
   */
  @NonNull
  public final Button notificationsNextButton;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final ToggleButton notifyAboutDocument;

  @NonNull
  public final TextView notifyAboutDocumentText;

  @NonNull
  public final ToggleButton notifyAboutMilestone;

  @NonNull
  public final TextView notifyAboutMilestoneText;

  /**
   * Private, so every instance comes from bind with all ten views already checked for null.
   */
  private UnifiedShareFlowNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton emailAboutInstall, @NonNull TextView emailAboutInstallText,
      @NonNull ToggleButton emailAboutMilestone, @NonNull TextView emailAboutMilestoneText,
      @NonNull Button notificationsNextButton, @NonNull TextView notificationsTitle,
      @NonNull ToggleButton notifyAboutDocument, @NonNull TextView notifyAboutDocumentText,
      @NonNull ToggleButton notifyAboutMilestone, @NonNull TextView notifyAboutMilestoneText) {
    this.rootView = rootView;
    this.emailAboutInstall = emailAboutInstall;
    this.emailAboutInstallText = emailAboutInstallText;
    this.emailAboutMilestone = emailAboutMilestone;
    this.emailAboutMilestoneText = emailAboutMilestoneText;
    this.notificationsNextButton = notificationsNextButton;
    this.notificationsTitle = notificationsTitle;
    this.notifyAboutDocument = notifyAboutDocument;
    this.notifyAboutDocumentText = notifyAboutDocumentText;
    this.notifyAboutMilestone = notifyAboutMilestone;
    this.notifyAboutMilestoneText = notifyAboutMilestoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so parent layout params still apply, and addView
    // attaches it only on request. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.unified_share_flow_notifications_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowNotificationsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run toggle, then label. Example: if notify_about_document_text is missing, the first
    // seven lookups succeed, id is left at R.id.notify_about_document_text, and
    // notify_about_milestone is never searched for.
    missingId: {
      id = R.id.email_about_install;
      ToggleButton emailAboutInstall = ViewBindings.findChildViewById(rootView, id);
      if (emailAboutInstall == null) {
        break missingId;
      }

      id = R.id.email_about_install_text;
      TextView emailAboutInstallText = ViewBindings.findChildViewById(rootView, id);
      if (emailAboutInstallText == null) {
        break missingId;
      }

      id = R.id.email_about_milestone;
      ToggleButton emailAboutMilestone = ViewBindings.findChildViewById(rootView, id);
      if (emailAboutMilestone == null) {
        break missingId;
      }

      id = R.id.email_about_milestone_text;
      TextView emailAboutMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (emailAboutMilestoneText == null) {
        break missingId;
      }

      id = R.id.notifications_next_button;
      Button notificationsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNextButton == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notify_about_document;
      ToggleButton notifyAboutDocument = ViewBindings.findChildViewById(rootView, id);
      if (notifyAboutDocument == null) {
        break missingId;
      }

      id = R.id.notify_about_document_text;
      TextView notifyAboutDocumentText = ViewBindings.findChildViewById(rootView, id);
      if (notifyAboutDocumentText == null) {
        break missingId;
      }

      id = R.id.notify_about_milestone;
      ToggleButton notifyAboutMilestone = ViewBindings.findChildViewById(rootView, id);
      if (notifyAboutMilestone == null) {
        break missingId;
      }

      id = R.id.notify_about_milestone_text;
      TextView notifyAboutMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (notifyAboutMilestoneText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all ten children are found.
      return new UnifiedShareFlowNotificationsBinding((ConstraintLayout) rootView, emailAboutInstall,
          emailAboutInstallText, emailAboutMilestone, emailAboutMilestoneText,
          notificationsNextButton, notificationsTitle, notifyAboutDocument,
          notifyAboutDocumentText, notifyAboutMilestone, notifyAboutMilestoneText);
    }
    // Reached only through a break, with id holding the first missing view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
