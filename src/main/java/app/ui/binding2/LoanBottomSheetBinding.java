/*
 * Gives typed access to the views of the loan_bottom_sheet layout, whose root is a
 * NestedScrollView. Callers either call inflate, which inflates the layout and hands the resulting
 * root to bind, or call bind directly on a view tree they already hold. bind looks up each
 * required child by its resource id in a fixed order and builds the binding only after all of them
 * are found. The first id that cannot be found ends the lookup with a NullPointerException naming
 * that id. Each field is final and set once by the private constructor, so a binding stays tied to
 * the single tree it was built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every instance has already
 * passed the missing-view checks there.
 */
public final class LoanBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so that the ViewBinding
   * contract returns the concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Each public field matches the id looked up under the same name in bind; for example,
   * additionalBorrowerAction comes from R.id.additional_borrower_action.
   */
  @NonNull
  public final TextView additionalBorrowerAction;

  @NonNull
  public final LinearLayout appraisalsAction;

  @NonNull
  public final TextView appraisalsNotificationCount;

  @NonNull
  public final TextView ausAction;

  @NonNull
  public final TextView borrowerNames;

  /**
   * Refers to the same object as the root: bind assigns it by casting rootView rather than by
   * searching for a child, so it can never trigger the missing-view failure.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout dismissLoanBottomSheet;

  @NonNull
  public final TextView duFindingsAction;

  @NonNull
  public final TextView duFindingsActionDisabled;

  /**
   * A ConstraintLayout helper rather than a widget that draws content, yet it is required like the
   * others, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountLabel;

  @NonNull
  public final LinearLayout loanBottomSheetContent;

  @NonNull
  public final LinearLayout loanBottomSheetLoading;

  @NonNull
  public final ConstraintLayout loanDetailsRow;

  @NonNull
  public final TextView loanFileUpdate;

  @NonNull
  public final TextView loanInfoAccessButton;

  @NonNull
  public final TextView loanInfoAccessMessage;

  @NonNull
  public final TextView loanProgram;

  @NonNull
  public final TextView loanProgramLabel;

  @NonNull
  public final TextView loanStatus;

  @NonNull
  public final LinearLayout milestoneContainer;

  @NonNull
  public final TextView obAction;

  @NonNull
  public final TextView orderCreditAction;

  @NonNull
  public final TextView orderVoa;

  @NonNull
  public final TextView preApprovalAction;

  @NonNull
  public final TextView prequalAction;

  @NonNull
  public final LinearLayout processingVoaOrder;

  @NonNull
  public final TextView rateLockStatus;

  @NonNull
  public final TextView relatedContactsAction;

  @NonNull
  public final LinearLayout requestedDocsAction;

  @NonNull
  public final TextView requestedDocsLabel;

  @NonNull
  public final TextView requestedDocsStatus;

  @NonNull
  public final LinearLayout reviewPendingVoaOrders;

  @NonNull
  public final TextView reviewPendingVoaOrdersTextView;

  @NonNull
  public final TextView sendMessageAction;

  @NonNull
  public final TextView sendMessageCoborrowerAction;

  @NonNull
  public final LinearLayout servicerTasksAction;

  @NonNull
  public final TextView servicerTasksActionLabel;

  @NonNull
  public final TextView servicerTasksNotificationCount;

  @NonNull
  public final TextView servicerTasksStatus;

  @NonNull
  public final TextView viewCreditAction;

  @NonNull
  public final LinearLayout viewDynamicLettersContainer;

  @NonNull
  public final TextView viewLoanAppAction;

  @NonNull
  public final TextView viewVoaOrders;

  @NonNull
  public final TextView viewVoie;

  @NonNull
  public final TextView voaReviewCount;

  /**
   * Only stores references and checks nothing, because bind has already rejected every null view
   * before calling it. Argument order must match the call at the end of bind exactly: many
   * parameters share the type TextView or LinearLayout, so a swapped pair would still compile and
   * silently bind the wrong views.
   */
  private LoanBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView additionalBorrowerAction, @NonNull LinearLayout appraisalsAction,
      @NonNull TextView appraisalsNotificationCount, @NonNull TextView ausAction,
      @NonNull TextView borrowerNames, @NonNull NestedScrollView scrollView,
      @NonNull ImageView chevron, @NonNull LinearLayout dismissLoanBottomSheet,
      @NonNull TextView duFindingsAction, @NonNull TextView duFindingsActionDisabled,
      @NonNull Barrier labelBarrier, @NonNull TextView loanAmount,
      @NonNull TextView loanAmountLabel, @NonNull LinearLayout loanBottomSheetContent,
      @NonNull LinearLayout loanBottomSheetLoading, @NonNull ConstraintLayout loanDetailsRow,
      @NonNull TextView loanFileUpdate, @NonNull TextView loanInfoAccessButton,
      @NonNull TextView loanInfoAccessMessage, @NonNull TextView loanProgram,
      @NonNull TextView loanProgramLabel, @NonNull TextView loanStatus,
      @NonNull LinearLayout milestoneContainer, @NonNull TextView obAction,
      @NonNull TextView orderCreditAction, @NonNull TextView orderVoa,
      @NonNull TextView preApprovalAction, @NonNull TextView prequalAction,
      @NonNull LinearLayout processingVoaOrder, @NonNull TextView rateLockStatus,
      @NonNull TextView relatedContactsAction, @NonNull LinearLayout requestedDocsAction,
      @NonNull TextView requestedDocsLabel, @NonNull TextView requestedDocsStatus,
      @NonNull LinearLayout reviewPendingVoaOrders,
      @NonNull TextView reviewPendingVoaOrdersTextView, @NonNull TextView sendMessageAction,
      @NonNull TextView sendMessageCoborrowerAction, @NonNull LinearLayout servicerTasksAction,
      @NonNull TextView servicerTasksActionLabel,
      @NonNull TextView servicerTasksNotificationCount, @NonNull TextView servicerTasksStatus,
      @NonNull TextView viewCreditAction, @NonNull LinearLayout viewDynamicLettersContainer,
      @NonNull TextView viewLoanAppAction, @NonNull TextView viewVoaOrders,
      @NonNull TextView viewVoie, @NonNull TextView voaReviewCount) {
    this.rootScrollView = rootView;
    this.additionalBorrowerAction = additionalBorrowerAction;
    this.appraisalsAction = appraisalsAction;
    this.appraisalsNotificationCount = appraisalsNotificationCount;
    this.ausAction = ausAction;
    this.borrowerNames = borrowerNames;
    this.scrollView = scrollView;
    this.chevron = chevron;
    this.dismissLoanBottomSheet = dismissLoanBottomSheet;
    this.duFindingsAction = duFindingsAction;
    this.duFindingsActionDisabled = duFindingsActionDisabled;
    this.labelBarrier = labelBarrier;
    this.loanAmount = loanAmount;
    this.loanAmountLabel = loanAmountLabel;
    this.loanBottomSheetContent = loanBottomSheetContent;
    this.loanBottomSheetLoading = loanBottomSheetLoading;
    this.loanDetailsRow = loanDetailsRow;
    this.loanFileUpdate = loanFileUpdate;
    this.loanInfoAccessButton = loanInfoAccessButton;
    this.loanInfoAccessMessage = loanInfoAccessMessage;
    this.loanProgram = loanProgram;
    this.loanProgramLabel = loanProgramLabel;
    this.loanStatus = loanStatus;
    this.milestoneContainer = milestoneContainer;
    this.obAction = obAction;
    this.orderCreditAction = orderCreditAction;
    this.orderVoa = orderVoa;
    this.preApprovalAction = preApprovalAction;
    this.prequalAction = prequalAction;
    this.processingVoaOrder = processingVoaOrder;
    this.rateLockStatus = rateLockStatus;
    this.relatedContactsAction = relatedContactsAction;
    this.requestedDocsAction = requestedDocsAction;
    this.requestedDocsLabel = requestedDocsLabel;
    this.requestedDocsStatus = requestedDocsStatus;
    this.reviewPendingVoaOrders = reviewPendingVoaOrders;
    this.reviewPendingVoaOrdersTextView = reviewPendingVoaOrdersTextView;
    this.sendMessageAction = sendMessageAction;
    this.sendMessageCoborrowerAction = sendMessageCoborrowerAction;
    this.servicerTasksAction = servicerTasksAction;
    this.servicerTasksActionLabel = servicerTasksActionLabel;
    this.servicerTasksNotificationCount = servicerTasksNotificationCount;
    this.servicerTasksStatus = servicerTasksStatus;
    this.viewCreditAction = viewCreditAction;
    this.viewDynamicLettersContainer = viewDynamicLettersContainer;
    this.viewLoanAppAction = viewLoanAppAction;
    this.viewVoaOrders = viewVoaOrders;
    this.viewVoie = viewVoie;
    this.voaReviewCount = voaReviewCount;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose the parent and the attach
   * behaviour. If attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LoanBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent, when given, only
    // supplies layout parameters for the root. Attaching happens separately below so that the
    // returned view is the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.loan_bottom_sheet, parent, false);
    // addView without an index appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after attaching, so a layout that lacks a required view throws even though
    // its root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one produced by inflate, as long as its root is a
   * NestedScrollView and it contains every required id.
   */
  @NonNull
  public static LoanBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the code after the block turns into the error message.
    int id;
    // Labeled block used as a single exit for all failed lookups: each null result breaks out,
    // skipping the constructor call, and control falls through to the throw below. Lookups run in
    // the order written here, so when several views are missing only the first in this sequence is
    // reported; for example, if both chevron and loan_amount are absent, the message names
    // chevron.
    missingId: {
      id = R.id.additional_borrower_action;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null rather
      // than throwing when the id is absent.
      TextView additionalBorrowerAction = ViewBindings.findChildViewById(rootView, id);
      if (additionalBorrowerAction == null) {
        break missingId;
      }

      id = R.id.appraisals_action;
      LinearLayout appraisalsAction = ViewBindings.findChildViewById(rootView, id);
      if (appraisalsAction == null) {
        break missingId;
      }

      id = R.id.appraisals_notification_count;
      TextView appraisalsNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (appraisalsNotificationCount == null) {
        break missingId;
      }

      id = R.id.aus_action;
      TextView ausAction = ViewBindings.findChildViewById(rootView, id);
      if (ausAction == null) {
        break missingId;
      }

      id = R.id.borrower_names;
      TextView borrowerNames = ViewBindings.findChildViewById(rootView, id);
      if (borrowerNames == null) {
        break missingId;
      }

      // The root itself is the scroll view, so no lookup is done. The cast throws
      // ClassCastException if bind is given a root of another type, but only after the five
      // lookups above have succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dismiss_loan_bottom_sheet;
      LinearLayout dismissLoanBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (dismissLoanBottomSheet == null) {
        break missingId;
      }

      id = R.id.du_findings_action;
      TextView duFindingsAction = ViewBindings.findChildViewById(rootView, id);
      if (duFindingsAction == null) {
        break missingId;
      }

      id = R.id.du_findings_action_disabled;
      TextView duFindingsActionDisabled = ViewBindings.findChildViewById(rootView, id);
      if (duFindingsActionDisabled == null) {
        break missingId;
      }

      id = R.id.label_barrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.loan_amount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loan_amount_label;
      TextView loanAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountLabel == null) {
        break missingId;
      }

      id = R.id.loan_bottom_sheet_content;
      LinearLayout loanBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (loanBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.loan_bottom_sheet_loading;
      LinearLayout loanBottomSheetLoading = ViewBindings.findChildViewById(rootView, id);
      if (loanBottomSheetLoading == null) {
        break missingId;
      }

      id = R.id.loan_details_row;
      // findChildViewById is generic and takes its type from this assignment. If the layout used a
      // different view class for this id, this line would fail with ClassCastException instead of
      // the missing-view error.
      ConstraintLayout loanDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsRow == null) {
        break missingId;
      }

      id = R.id.loan_file_update;
      TextView loanFileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (loanFileUpdate == null) {
        break missingId;
      }

      id = R.id.loan_info_access_button;
      TextView loanInfoAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (loanInfoAccessButton == null) {
        break missingId;
      }

      id = R.id.loan_info_access_message;
      TextView loanInfoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (loanInfoAccessMessage == null) {
        break missingId;
      }

      id = R.id.loan_program;
      TextView loanProgram = ViewBindings.findChildViewById(rootView, id);
      if (loanProgram == null) {
        break missingId;
      }

      id = R.id.loan_program_label;
      TextView loanProgramLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanProgramLabel == null) {
        break missingId;
      }

      id = R.id.loan_status;
      TextView loanStatus = ViewBindings.findChildViewById(rootView, id);
      if (loanStatus == null) {
        break missingId;
      }

      id = R.id.milestone_container;
      LinearLayout milestoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (milestoneContainer == null) {
        break missingId;
      }

      id = R.id.ob_action;
      TextView obAction = ViewBindings.findChildViewById(rootView, id);
      if (obAction == null) {
        break missingId;
      }

      id = R.id.order_credit_action;
      TextView orderCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditAction == null) {
        break missingId;
      }

      id = R.id.order_voa;
      TextView orderVoa = ViewBindings.findChildViewById(rootView, id);
      if (orderVoa == null) {
        break missingId;
      }

      id = R.id.pre_approval_action;
      TextView preApprovalAction = ViewBindings.findChildViewById(rootView, id);
      if (preApprovalAction == null) {
        break missingId;
      }

      id = R.id.prequal_action;
      TextView prequalAction = ViewBindings.findChildViewById(rootView, id);
      if (prequalAction == null) {
        break missingId;
      }

      id = R.id.processing_voa_order;
      LinearLayout processingVoaOrder = ViewBindings.findChildViewById(rootView, id);
      if (processingVoaOrder == null) {
        break missingId;
      }

      id = R.id.rate_lock_status;
      TextView rateLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (rateLockStatus == null) {
        break missingId;
      }

      id = R.id.related_contacts_action;
      TextView relatedContactsAction = ViewBindings.findChildViewById(rootView, id);
      if (relatedContactsAction == null) {
        break missingId;
      }

      id = R.id.requested_docs_action;
      LinearLayout requestedDocsAction = ViewBindings.findChildViewById(rootView, id);
      if (requestedDocsAction == null) {
        break missingId;
      }

      id = R.id.requested_docs_label;
      TextView requestedDocsLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestedDocsLabel == null) {
        break missingId;
      }

      id = R.id.requested_docs_status;
      TextView requestedDocsStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestedDocsStatus == null) {
        break missingId;
      }

      id = R.id.review_pending_voa_orders;
      LinearLayout reviewPendingVoaOrders = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrders == null) {
        break missingId;
      }

      id = R.id.review_pending_voa_orders_text_view;
      TextView reviewPendingVoaOrdersTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrdersTextView == null) {
        break missingId;
      }

      id = R.id.send_message_action;
      TextView sendMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageAction == null) {
        break missingId;
      }

      id = R.id.send_message_coborrower_action;
      TextView sendMessageCoborrowerAction = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageCoborrowerAction == null) {
        break missingId;
      }

      id = R.id.servicer_tasks_action;
      LinearLayout servicerTasksAction = ViewBindings.findChildViewById(rootView, id);
      if (servicerTasksAction == null) {
        break missingId;
      }

      id = R.id.servicer_tasks_action_label;
      TextView servicerTasksActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (servicerTasksActionLabel == null) {
        break missingId;
      }

      id = R.id.servicer_tasks_notification_count;
      TextView servicerTasksNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (servicerTasksNotificationCount == null) {
        break missingId;
      }

      id = R.id.servicer_tasks_status;
      TextView servicerTasksStatus = ViewBindings.findChildViewById(rootView, id);
      if (servicerTasksStatus == null) {
        break missingId;
      }

      id = R.id.view_credit_action;
      TextView viewCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (viewCreditAction == null) {
        break missingId;
      }

      id = R.id.view_dynamic_letters_container;
      LinearLayout viewDynamicLettersContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDynamicLettersContainer == null) {
        break missingId;
      }

      id = R.id.view_loan_app_action;
      TextView viewLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAppAction == null) {
        break missingId;
      }

      id = R.id.view_voa_orders;
      TextView viewVoaOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewVoaOrders == null) {
        break missingId;
      }

      id = R.id.view_voie;
      TextView viewVoie = ViewBindings.findChildViewById(rootView, id);
      if (viewVoie == null) {
        break missingId;
      }

      id = R.id.voa_review_count;
      TextView voaReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (voaReviewCount == null) {
        break missingId;
      }

      // Reaching this line means every lookup above returned a non-null view. rootView is cast
      // again for the root argument, so getRoot and scrollView return the same object.
      return new LoanBottomSheetBinding((NestedScrollView) rootView, additionalBorrowerAction,
          appraisalsAction, appraisalsNotificationCount, ausAction, borrowerNames, scrollView,
          chevron, dismissLoanBottomSheet, duFindingsAction, duFindingsActionDisabled, labelBarrier,
          loanAmount, loanAmountLabel, loanBottomSheetContent, loanBottomSheetLoading,
          loanDetailsRow, loanFileUpdate, loanInfoAccessButton, loanInfoAccessMessage, loanProgram,
          loanProgramLabel, loanStatus, milestoneContainer, obAction, orderCreditAction, orderVoa,
          preApprovalAction, prequalAction, processingVoaOrder, rateLockStatus,
          relatedContactsAction, requestedDocsAction, requestedDocsLabel, requestedDocsStatus,
          reviewPendingVoaOrders, reviewPendingVoaOrdersTextView, sendMessageAction,
          sendMessageCoborrowerAction, servicerTasksAction, servicerTasksActionLabel,
          servicerTasksNotificationCount, servicerTasksStatus, viewCreditAction,
          viewDynamicLettersContainer, viewLoanAppAction, viewVoaOrders, viewVoie, voaReviewCount);
    }
    // Only reached through a break, when id names the first missing view. getResourceName turns
    // the numeric id into its full package:type/entry name so the message is readable. The
    // variable can share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type; only the message tells which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
