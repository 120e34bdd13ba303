/*
 * Binds the report-type choice layout, a LinearLayout holding two text views for the hard and soft
 * credit pull options. inflate builds the tree from its layout resource and passes the root to
 * bind, which fetches both labels by id and wraps them together with the root. If either label is
 * missing, binding ends with a NullPointerException naming the id; a root of the wrong type ends
 * with ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditPullReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hardCreditPull;

  @NonNull
  public final TextView softCreditPull;

  private CreditPullReportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hardCreditPull, @NonNull TextView softCreditPull) {
    this.rootView = rootView;
    this.hardCreditPull = hardCreditPull;
    this.softCreditPull = softCreditPull;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditPullReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than the parent; that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.credit_choose_report_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditPullReportTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.hard_credit_pull;
      TextView hardCreditPull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hardCreditPull == null) {
        break missingId;
      }

      id = R.id.soft_credit_pull;
      TextView softCreditPull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softCreditPull == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null, so the fields never hold
      // null.
      return new CreditPullReportTypeBinding((LinearLayout) rootView, hardCreditPull,
          softCreditPull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
