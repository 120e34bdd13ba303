/*
 * Binds the borrower_document_portal_main_fragment layout, rooted in a ConstraintLayout, to a
 * LinearLayout, a swipe-to-refresh container and a nested footer binding. inflate creates the tree
 * and passes its root to bind. bind looks up document_portal_list, footer_extras and
 * swipe_container in that order. The footer view is wrapped by ComplianceFooterBinding.bind before
 * the swipe container is checked. Any absent id stops bind with a NullPointerException naming that
 * id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ValvoRioMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id document_portal_list, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayout valvoRioList;

  @NonNull
  public final ComplianceFooterBinding footerExtras;

  /**
   * A SwipeRefreshLayout, so the view under swipe_container must be that class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ValvoRioMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout valvoRioList, @NonNull ComplianceFooterBinding footerExtras,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.valvoRioList = valvoRioList;
    this.footerExtras = footerExtras;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload; parent must be non-null when attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static ValvoRioMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.borrower_document_portal_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioMainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.document_portal_list;
      LinearLayout valvoRioList = ViewBindings.findChildViewById(rootView, id);
      if (valvoRioList == null) {
        break missingId;
      }

      id = R.id.footer_extras;
      View footerExtras = ViewBindings.findChildViewById(rootView, id);
      if (footerExtras == null) {
        break missingId;
      }
      // Runs before swipe_container is looked up, so the footer's nested bind executes even when
      // the swipe container is absent.
      ComplianceFooterBinding binding_footerExtras = ComplianceFooterBinding.bind(footerExtras);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here, after all three lookups have passed.
      return new ValvoRioMainFragmentBinding((ConstraintLayout) rootView, valvoRioList,
          binding_footerExtras, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
