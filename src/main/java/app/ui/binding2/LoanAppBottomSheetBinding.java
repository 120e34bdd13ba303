/*
 * Binds the loan_app_bottom_sheet layout. Its root is a NestedScrollView holding a details row
 * with a title, subtitle and chevron, many TextView actions, and LinearLayout rows named for VOA
 * orders. Only the three-argument inflate exists; it inflates the layout and hands the root to
 * bind. bind finds twenty-three children in a fixed order and stops at the first absent one. It
 * also exposes the root itself a second time as scrollView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LoanAppBottomSheetBinding implements ViewBinding {
  /**
   * Same object as scrollView. getRoot returns it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ausAction;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView deleteLoanAppAction;

  @NonNull
  public final LinearLayout dismissLoanAppBottomSheet;

  @NonNull
  public final TextView lineSubtitle;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final ConstraintLayout loanAppDetailsRow;

  @NonNull
  public final TextView loanAppOrderCreditAction;

  @NonNull
  public final TextView loanAppSendMessageAction;

  @NonNull
  public final TextView loanAppViewCreditAction;

  @NonNull
  public final TextView orderVoa;

  @NonNull
  public final TextView preApprovalAction;

  @NonNull
  public final TextView prequalAction;

  @NonNull
  public final LinearLayout processingVoaOrder;

  @NonNull
  public final TextView returnLoanAppAction;

  @NonNull
  public final LinearLayout reviewPendingVoaOrders;

  @NonNull
  public final TextView reviewPendingVoaOrdersTextView;

  @NonNull
  public final TextView viewLoanAction;

  @NonNull
  public final TextView viewLoanAppAction;

  @NonNull
  public final TextView viewLoanAppHistoryAction;

  @NonNull
  public final TextView viewVoaOrders;

  @NonNull
  public final TextView viewVoie;

  @NonNull
  public final TextView voaReviewCount;

  /**
   * Takes every view already found and does no lookups or checks of its own. It is private, and
   * bind is the only caller shown.
   */
  private LoanAppBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ausAction, @NonNull NestedScrollView scrollView,
      @NonNull ImageView chevron, @NonNull TextView deleteLoanAppAction,
      @NonNull LinearLayout dismissLoanAppBottomSheet, @NonNull TextView lineSubtitle,
      @NonNull TextView lineTitle, @NonNull ConstraintLayout loanAppDetailsRow,
      @NonNull TextView loanAppOrderCreditAction, @NonNull TextView loanAppSendMessageAction,
      @NonNull TextView loanAppViewCreditAction, @NonNull TextView orderVoa,
      @NonNull TextView preApprovalAction, @NonNull TextView prequalAction,
      @NonNull LinearLayout processingVoaOrder, @NonNull TextView returnLoanAppAction,
      @NonNull LinearLayout reviewPendingVoaOrders,
      @NonNull TextView reviewPendingVoaOrdersTextView, @NonNull TextView viewLoanAction,
      @NonNull TextView viewLoanAppAction, @NonNull TextView viewLoanAppHistoryAction,
      @NonNull TextView viewVoaOrders, @NonNull TextView viewVoie, @NonNull TextView voaReviewCount) {
    // Fields are assigned straight from the arguments. The argument order must match the call in
    // bind, where many adjacent parameters share the TextView type, so a swap would still compile.
    this.rootView = rootView;
    this.ausAction = ausAction;
    this.scrollView = scrollView;
    this.chevron = chevron;
    this.deleteLoanAppAction = deleteLoanAppAction;
    this.dismissLoanAppBottomSheet = dismissLoanAppBottomSheet;
    this.lineSubtitle = lineSubtitle;
    this.lineTitle = lineTitle;
    this.loanAppDetailsRow = loanAppDetailsRow;
    this.loanAppOrderCreditAction = loanAppOrderCreditAction;
    this.loanAppSendMessageAction = loanAppSendMessageAction;
    this.loanAppViewCreditAction = loanAppViewCreditAction;
    this.orderVoa = orderVoa;
    this.preApprovalAction = preApprovalAction;
    this.prequalAction = prequalAction;
    this.processingVoaOrder = processingVoaOrder;
    this.returnLoanAppAction = returnLoanAppAction;
    this.reviewPendingVoaOrders = reviewPendingVoaOrders;
    this.reviewPendingVoaOrdersTextView = reviewPendingVoaOrdersTextView;
    this.viewLoanAction = viewLoanAction;
    this.viewLoanAppAction = viewLoanAppAction;
    this.viewLoanAppHistoryAction = viewLoanAppHistoryAction;
    this.viewVoaOrders = viewVoaOrders;
    this.viewVoie = viewVoie;
    this.voaReviewCount = voaReviewCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload is declared, so callers always supply a parent, which may be null,
   * and an attach flag.
   */
  @NonNull
  public static LoanAppBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the scroll root. If attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.loan_app_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanAppBottomSheetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed check below breaks here with id left at the view that was missing, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.aus_action;
      // findChildViewById is generic, so this assignment casts the found view to TextView. A view
      // with this id of another type throws ClassCastException here instead of breaking out.
      TextView ausAction = ViewBindings.findChildViewById(rootView, id);
      if (ausAction == null) {
        break missingId;
      }

      // The cast happens after aus_action is found and before chevron is searched. A root of
      // another type fails here with ClassCastException, not with the missing-view message.
      // Example: a LinearLayout root that contains aus_action stops at this line.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Lookups follow the id names in alphabetical order. If several views are missing, the one
      // reported is the earliest in that order.
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.delete_loan_app_action;
      TextView deleteLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteLoanAppAction == null) {
        break missingId;
      }

      id = R.id.dismiss_loan_app_bottom_sheet;
      LinearLayout dismissLoanAppBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (dismissLoanAppBottomSheet == null) {
        break missingId;
      }

      id = R.id.line_subtitle;
      TextView lineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lineSubtitle == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.loan_app_details_row;
      // Found like any other child even though it is a container. The views inside it are searched
      // from the root, so nesting them under this row does not change their lookups.
      ConstraintLayout loanAppDetailsRow = ViewBindings.findChildViewById(rootView, id);
      if (loanAppDetailsRow == null) {
        break missingId;
      }

      id = R.id.loan_app_order_credit_action;
      TextView loanAppOrderCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppOrderCreditAction == null) {
        break missingId;
      }

      id = R.id.loan_app_send_message_action;
      TextView loanAppSendMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppSendMessageAction == null) {
        break missingId;
      }

      id = R.id.loan_app_view_credit_action;
      TextView loanAppViewCreditAction = ViewBindings.findChildViewById(rootView, id);
      if (loanAppViewCreditAction == null) {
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

      id = R.id.return_loan_app_action;
      TextView returnLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (returnLoanAppAction == null) {
        break missingId;
      }

      id = R.id.review_pending_voa_orders;
      // review_pending_voa_orders and review_pending_voa_orders_text_view are separate ids, and
      // both must exist. The row is looked up first, so if both are absent the error names the
      // row.
      LinearLayout reviewPendingVoaOrders = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrders == null) {
        break missingId;
      }

      id = R.id.review_pending_voa_orders_text_view;
      TextView reviewPendingVoaOrdersTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewPendingVoaOrdersTextView == null) {
        break missingId;
      }

      id = R.id.view_loan_action;
      TextView viewLoanAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAction == null) {
        break missingId;
      }

      id = R.id.view_loan_app_action;
      TextView viewLoanAppAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAppAction == null) {
        break missingId;
      }

      id = R.id.view_loan_app_history_action;
      TextView viewLoanAppHistoryAction = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanAppHistoryAction == null) {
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
      // This is the last lookup; reaching the return below means all twenty-three children were
      // found.
      TextView voaReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (voaReviewCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same object as scrollView, so those
      // two arguments are identical.
      return new LoanAppBottomSheetBinding((NestedScrollView) rootView, ausAction, scrollView,
          chevron, deleteLoanAppAction, dismissLoanAppBottomSheet, lineSubtitle, lineTitle,
          loanAppDetailsRow, loanAppOrderCreditAction, loanAppSendMessageAction,
          loanAppViewCreditAction, orderVoa, preApprovalAction, prequalAction, processingVoaOrder,
          returnLoanAppAction, reviewPendingVoaOrders, reviewPendingVoaOrdersTextView, viewLoanAction,
          viewLoanAppAction, viewLoanAppHistoryAction, viewVoaOrders, viewVoie, voaReviewCount);
    }
    // Reached only through a break, so id holds the lookup that failed. Example: if order_voa is
    // missing, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
