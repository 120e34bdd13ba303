/*
 * Binds a LinearLayout-rooted row to typed fields for its five children: a nested LinearLayout, an
 * ImageView and three TextViews. There is no inflate method, so the caller supplies an existing
 * view tree to bind. bind checks the children in field order and throws with the first missing ID.
 * When all are present, bind casts the root and builds the binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class LoanLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by ID among rootView's descendants, so it is a separate view from root.
   */
  @NonNull
  public final LinearLayout lineItem;

  @NonNull
  public final TextView loanAmountText;

  @NonNull
  public final ImageView loanArrowImg;

  @NonNull
  public final TextView notificationBadge;

  @NonNull
  public final TextView titleView;

  private LoanLineItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout lineItem,
      @NonNull TextView loanAmountText, @NonNull ImageView loanArrowImg,
      @NonNull TextView notificationBadge, @NonNull TextView titleView) {
    this.root = root;
    this.lineItem = lineItem;
    this.loanAmountText = loanAmountText;
    this.loanArrowImg = loanArrowImg;
    this.notificationBadge = notificationBadge;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoanLineItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The first lookup; if lineItem is absent, no other child is checked and its ID is reported.
      id = R.id.lineItem;
      LinearLayout lineItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineItem == null) {
        break missingId;
      }

      id = R.id.loanAmountText;
      TextView loanAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loanAmountText == null) {
        break missingId;
      }

      id = R.id.loan_arrow_img;
      ImageView loanArrowImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loanArrowImg == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      TextView notificationBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root of another type throws
      // ClassCastException here.
      return new LoanLineItemBinding((LinearLayout) rootView, lineItem, loanAmountText, loanArrowImg,
          notificationBadge, titleView);
    }
    // Example: with loan_arrow_img missing, the two earlier lookups pass, id holds
    // R.id.loan_arrow_img and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
