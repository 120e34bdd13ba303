/*
 * Gives typed access to a ConstraintLayout-rooted view tree whose children are mostly TextViews
 * plus one plain divider View. There is no inflate method, so callers must already have the tree
 * and pass its root to bind. bind resolves twelve children by ID in field order and uses the root
 * itself as the container field. As a result container and getRoot return the same object. A
 * missing child ends the lookups with an exception naming that ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field points
 * into the view tree given to bind.
 */
public final class AssignmentActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView acceptAction;

  /**
   * Bound as plain View, without a cast.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView assignmentDueDate;

  @NonNull
  public final TextView assignmentLabel;

  @NonNull
  public final TextView assignmentStatus;

  @NonNull
  public final TextView assignmentStatus2;

  /**
   * Not found by ID: bind assigns rootView itself, so this is the same object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contactAction;

  @NonNull
  public final TextView esignAction;

  @NonNull
  public final TextView printAction;

  @NonNull
  public final TextView scanAction;

  @NonNull
  public final TextView uploadAction;

  @NonNull
  public final TextView viewDocAction;

  /**
   * Stores the references as bind resolved them; root and container receive the same view.
   */
  private AssignmentActionsBinding(@NonNull ConstraintLayout root, @NonNull TextView acceptAction,
      @NonNull View actionDivider, @NonNull TextView assignmentDueDate,
      @NonNull TextView assignmentLabel, @NonNull TextView assignmentStatus,
      @NonNull TextView assignmentStatus2, @NonNull ConstraintLayout container,
      @NonNull TextView contactAction, @NonNull TextView esignAction,
      @NonNull TextView printAction, @NonNull TextView scanAction, @NonNull TextView uploadAction,
      @NonNull TextView viewDocAction) {
    this.root = root;
    this.acceptAction = acceptAction;
    this.actionDivider = actionDivider;
    this.assignmentDueDate = assignmentDueDate;
    this.assignmentLabel = assignmentLabel;
    this.assignmentStatus = assignmentStatus;
    this.assignmentStatus2 = assignmentStatus2;
    this.container = container;
    this.contactAction = contactAction;
    this.esignAction = esignAction;
    this.printAction = printAction;
    this.scanAction = scanAction;
    this.uploadAction = uploadAction;
    this.viewDocAction = viewDocAction;
  }

  @NonNull
  public static AssignmentActionsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.accept_action;
      TextView acceptAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptAction == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the app's, so the layout must
      // carry that library ID for the lookup to succeed.
      id = sdk.pendo.io.R.id.action_divider;
      // No cast, so any view type with this ID is accepted.
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.assignment_due_date;
      TextView assignmentDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentDueDate == null) {
        break missingId;
      }

      id = R.id.assignment_label;
      TextView assignmentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentLabel == null) {
        break missingId;
      }

      id = R.id.assignment_status;
      TextView assignmentStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentStatus == null) {
        break missingId;
      }

      id = R.id.assignment_status2;
      TextView assignmentStatus2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentStatus2 == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if later children are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contact_action;
      TextView contactAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactAction == null) {
        break missingId;
      }

      id = R.id.esign_action;
      TextView esignAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (esignAction == null) {
        break missingId;
      }

      id = R.id.print_action;
      TextView printAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (printAction == null) {
        break missingId;
      }

      id = R.id.scan_action;
      TextView scanAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanAction == null) {
        break missingId;
      }

      id = R.id.upload_action;
      TextView uploadAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadAction == null) {
        break missingId;
      }

      id = R.id.view_doc_action;
      TextView viewDocAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewDocAction == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; both casts act on the same object.
      return new AssignmentActionsBinding((ConstraintLayout) rootView, acceptAction, actionDivider,
          assignmentDueDate, assignmentLabel, assignmentStatus, assignmentStatus2, container,
          contactAction, esignAction, printAction, scanAction, uploadAction, viewDocAction);
    }
    // Example: if print_action is missing after the first eight lookups succeed, id holds
    // R.id.print_action and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
