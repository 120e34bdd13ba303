/*
 * Binds the pending credit order layout, exposing five text views and a Lottie loading animation
 * under a ConstraintLayout root. inflate creates the view tree and defers to bind, which searches
 * for the six children in a set order. It stops at the first child not found and throws a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditOrderPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView borrowers;

  @NonNull
  public final TextView creditOrderType;

  @NonNull
  public final TextView creditReportOrdered;

  @NonNull
  public final TextView creditReportOrderedDescription;

  @NonNull
  public final TextView lastUpdatedDate;

  /**
   * Lottie animation view found under R.id.loading_animation; bind only locates it and does not
   * start or configure it.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  private CreditOrderPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowers, @NonNull TextView creditOrderType,
      @NonNull TextView creditReportOrdered, @NonNull TextView creditReportOrderedDescription,
      @NonNull TextView lastUpdatedDate, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.borrowers = borrowers;
    this.creditOrderType = creditOrderType;
    this.creditReportOrdered = creditReportOrdered;
    this.creditReportOrderedDescription = creditReportOrderedDescription;
    this.lastUpdatedDate = lastUpdatedDate;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since the inflater call never
    // attaches on its own.
    View root = inflater.inflate(R.layout.credit_order_pending_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderPendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if both borrowers and loading_animation were absent, the error
      // would name borrowers because the first break wins.
      id = R.id.borrowers;
      TextView borrowers = ViewBindings.findChildViewById(rootView, id);
      if (borrowers == null) {
        break missingId;
      }

      id = R.id.credit_order_type;
      TextView creditOrderType = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderType == null) {
        break missingId;
      }

      id = R.id.credit_report_ordered;
      TextView creditReportOrdered = ViewBindings.findChildViewById(rootView, id);
      if (creditReportOrdered == null) {
        break missingId;
      }

      id = R.id.credit_report_ordered_description;
      TextView creditReportOrderedDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditReportOrderedDescription == null) {
        break missingId;
      }

      id = R.id.last_updated_date;
      TextView lastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every constructor argument meets
      // its @NonNull annotation.
      return new CreditOrderPendingBinding((ConstraintLayout) rootView, borrowers, creditOrderType,
          creditReportOrdered, creditReportOrderedDescription, lastUpdatedDate, loadingAnimation);
    }
    // id here is the last value assigned before the break, that is, the child whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
