/*
 * Binds a loan list item view whose root is a CardView. It gives typed access to the item's title,
 * subtitle, icon button, step and document texts, containers and separators. Only bind is offered:
 * callers inflate the item layout themselves and pass its root, and bind checks eleven child IDs
 * in a fixed order before building the instance. The root is stored twice, as rootView and
 * cardView, so getRoot() and the cardView field return the same card.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LoanListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout loanListItemBottomContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout loanListItemConstraintLayout;

  @NonNull
  public final TextView loanListItemCurrentLoanStepText;

  @NonNull
  public final TextView loanListItemDocCompletedText;

  /**
   * Typed as a plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View loanListItemHorizontalSeparator;

  /**
   * Declared as ImageButton, so a view of another class with this ID fails at assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final ImageButton loanListItemIcon;

  @NonNull
  public final TextView loanListItemSubtitleText;

  @NonNull
  public final TextView loanListItemTitleText;

  @NonNull
  public final LinearLayout loanListItemLoanDocContainer;

  @NonNull
  public final LinearLayout loanListItemLoanStepContainer;

  @NonNull
  public final LinearLayout loanListItemSecondRowSeparator;

  private LoanListItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout loanListItemBottomContainer, @NonNull CardView cardView,
      @NonNull ConstraintLayout loanListItemConstraintLayout,
      @NonNull TextView loanListItemCurrentLoanStepText,
      @NonNull TextView loanListItemDocCompletedText, @NonNull View loanListItemHorizontalSeparator,
      @NonNull ImageButton loanListItemIcon, @NonNull TextView loanListItemSubtitleText,
      @NonNull TextView loanListItemTitleText, @NonNull LinearLayout loanListItemLoanDocContainer,
      @NonNull LinearLayout loanListItemLoanStepContainer,
      @NonNull LinearLayout loanListItemSecondRowSeparator) {
    this.rootView = rootView;
    this.loanListItemBottomContainer = loanListItemBottomContainer;
    this.cardView = cardView;
    this.loanListItemConstraintLayout = loanListItemConstraintLayout;
    this.loanListItemCurrentLoanStepText = loanListItemCurrentLoanStepText;
    this.loanListItemDocCompletedText = loanListItemDocCompletedText;
    this.loanListItemHorizontalSeparator = loanListItemHorizontalSeparator;
    this.loanListItemIcon = loanListItemIcon;
    this.loanListItemSubtitleText = loanListItemSubtitleText;
    this.loanListItemTitleText = loanListItemTitleText;
    this.loanListItemLoanDocContainer = loanListItemLoanDocContainer;
    this.loanListItemLoanStepContainer = loanListItemLoanStepContainer;
    this.loanListItemSecondRowSeparator = loanListItemSecondRowSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No inflate method accompanies this bind, so the caller owns inflation and attachment; rootView
   * must already be the inflated card.
   */
  @NonNull
  public static LoanListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loan_list_item_bottom_container;
      LinearLayout loanListItemBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemBottomContainer == null) {
        break missingId;
      }

      // This cast comes after the first lookup. When the bottom container is absent, the
      // missing-ID error wins; otherwise a non-CardView root throws ClassCastException here,
      // before the remaining lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.loan_list_item_constraint_layout;
      ConstraintLayout loanListItemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemConstraintLayout == null) {
        break missingId;
      }

      id = R.id.loan_list_item_current_loan_step_text;
      TextView loanListItemCurrentLoanStepText = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemCurrentLoanStepText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_doc_completed_text;
      TextView loanListItemDocCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemDocCompletedText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_horizontal_separator;
      // Only existence is checked for this plain View; its class is not constrained.
      View loanListItemHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.loan_list_item_icon;
      ImageButton loanListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemIcon == null) {
        break missingId;
      }

      id = R.id.loan_list_item_subtitle_text;
      TextView loanListItemSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemSubtitleText == null) {
        break missingId;
      }

      id = R.id.loan_list_item_title_text;
      TextView loanListItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemTitleText == null) {
        break missingId;
      }

      // The ID lacks the item segment that the field name has, as do the step container and
      // second-row separator IDs below. A failure here is therefore reported as
      // loan_list_loan_doc_container.
      id = R.id.loan_list_loan_doc_container;
      LinearLayout loanListItemLoanDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemLoanDocContainer == null) {
        break missingId;
      }

      id = R.id.loan_list_loan_step_container;
      LinearLayout loanListItemLoanStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemLoanStepContainer == null) {
        break missingId;
      }

      id = R.id.loan_list_second_row_separator;
      LinearLayout loanListItemSecondRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemSecondRowSeparator == null) {
        break missingId;
      }

      // The first argument repeats the earlier cast, so rootView and cardView hold one and the
      // same object.
      return new LoanListItemBinding((CardView) rootView, loanListItemBottomContainer, cardView,
          loanListItemConstraintLayout, loanListItemCurrentLoanStepText,
          loanListItemDocCompletedText, loanListItemHorizontalSeparator, loanListItemIcon,
          loanListItemSubtitleText, loanListItemTitleText, loanListItemLoanDocContainer,
          loanListItemLoanStepContainer, loanListItemSecondRowSeparator);
    }
    // Reports only the first absent ID in the order above. A layout missing several views reveals
    // them one per failed bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
