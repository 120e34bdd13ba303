/*
 * Wraps an already-inflated loan summary item view. bind looks up ten required children by id and
 * stores them in public final fields, throwing if any is absent. This class has no inflate method,
 * so the caller inflates the layout elsewhere and passes its root to bind. Most ids are camelCase,
 * but the arrow image uses loan_arrow_img.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoanSummaryItemBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so it throws ClassCastException unless the item's
   * root is a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView coTitleView;

  public final TextView createdText;

  public final TextView detailView;

  public final TextView loanAmountText;

  public final ImageView loanArrowImg;

  public final TextView milestoneText;

  public final TextView notificationBadge;

  public final ImageView rateLockIndicator;

  public final TextView titleView;

  public final TextView updatedText;

  /**
   * Private, so only bind creates instances, and only after checking that each reference is
   * non-null.
   */
  private LoanSummaryItemBinding(LinearLayout rootView, TextView coTitleView, TextView createdText,
      TextView detailView, TextView loanAmountText, ImageView loanArrowImg, TextView milestoneText,
      TextView notificationBadge, ImageView rateLockIndicator, TextView titleView,
      TextView updatedText) {
    this.rootView = rootView;
    this.coTitleView = coTitleView;
    this.createdText = createdText;
    this.detailView = detailView;
    this.loanAmountText = loanAmountText;
    this.loanArrowImg = loanArrowImg;
    this.milestoneText = milestoneText;
    this.notificationBadge = notificationBadge;
    this.rateLockIndicator = rateLockIndicator;
    this.titleView = titleView;
    this.updatedText = updatedText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Reads the view tree without changing it and keeps no state between calls. Calling it again on
   * the same view gives a new binding with the same references.
   */
  public static LoanSummaryItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.coTitleView;
      TextView coTitleView = ViewBindings.findChildViewById(rootView, id);
      if (coTitleView == null) {
        break missingId;
      }

      id = R.id.createdText;
      TextView createdText = ViewBindings.findChildViewById(rootView, id);
      if (createdText == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.loanAmountText;
      TextView loanAmountText = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountText == null) {
        break missingId;
      }

      // This is the one snake_case id here. Renaming it in the layout without changing this line
      // makes bind throw.
      id = R.id.loan_arrow_img;
      ImageView loanArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (loanArrowImg == null) {
        break missingId;
      }

      id = R.id.milestoneText;
      TextView milestoneText = ViewBindings.findChildViewById(rootView, id);
      if (milestoneText == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.rateLockIndicator;
      ImageView rateLockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rateLockIndicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.updatedText;
      TextView updatedText = ViewBindings.findChildViewById(rootView, id);
      if (updatedText == null) {
        break missingId;
      }

      return new LoanSummaryItemBinding((LinearLayout) rootView, coTitleView, createdText,
          detailView, loanAmountText, loanArrowImg, milestoneText, notificationBadge,
          rateLockIndicator, titleView, updatedText);
    }
    // Reached only through a break, with id naming the failed lookup. For example, an absent
    // rateLockIndicator gives a message ending in ":id/rateLockIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
