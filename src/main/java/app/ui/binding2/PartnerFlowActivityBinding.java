/*
 * Gives typed access to the activity_partner_flow layout: a close image and a NoSwipeViewPager
 * under a ConstraintLayout root. inflate builds the tree and bind resolves both children, or
 * throws naming the first one missing. The binding keeps only these references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.NoSwipeViewPager;
import com.ralmetia.loans.client.s__27013.R;

public final class PartnerFlowActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final NoSwipeViewPager pager;

  private PartnerFlowActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull NoSwipeViewPager pager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and the layout params on the XML root are
    // not applied; this suits a view that will be given to an activity as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_partner_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlowActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // If close_partner_button is missing, the pager lookup never runs and the exception names the
    // close button's id.
    missingId: {
      id = R.id.close_partner_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.partner_view_pager;
      // The generic return type of findChildViewById is inferred from this variable, so a view of
      // another class under this id throws ClassCastException at this assignment.
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PartnerFlowActivityBinding((ConstraintLayout) rootView, closeButton, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
