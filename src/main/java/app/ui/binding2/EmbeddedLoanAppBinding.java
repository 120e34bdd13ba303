/*
 * Binds a ConstraintLayout-rooted screen holding a progress panel with text, a toolbar include and
 * a WebView. inflate builds R.layout.embedded_loan_app_activity_v2 and passes the root to bind.
 * bind finds four children in order, wraps the include in a HomeToolbarBinding and passes all of
 * them to the private constructor. A missing child stops the lookups with an exception naming its
 * ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmbeddedLoanAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout loanAppProgressView;

  @NonNull
  public final TextView progressDialogText;

  /**
   * A nested binding rather than a view, built from the view with ID top_toolbar_include.
   */
  @NonNull
  public final HomeToolbarBinding topToolbarInclude;

  @NonNull
  public final WebView webView;

  private EmbeddedLoanAppBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout loanAppProgressView, @NonNull TextView progressDialogText,
      @NonNull HomeToolbarBinding topToolbarInclude, @NonNull WebView webView) {
    this.root = root;
    this.loanAppProgressView = loanAppProgressView;
    this.progressDialogText = progressDialogText;
    this.topToolbarInclude = topToolbarInclude;
    this.webView = webView;
  }

  /**
   * Returns the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmbeddedLoanAppBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.loan_app_progress_view;
      LinearLayout loanAppProgressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loanAppProgressView == null) {
        break missingId;
      }

      id = R.id.progress_dialog_text;
      TextView progressDialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressDialogText == null) {
        break missingId;
      }

      id = R.id.top_toolbar_include;
      // Found as a plain View; the nested binding is made only once this lookup succeeds.
      View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarInclude == null) {
        break missingId;
      }
      // Built before the web_view check, so this nested binding is created even when the WebView
      // later proves missing and the call throws.
      HomeToolbarBinding binding_topToolbarInclude = HomeToolbarBinding.bind(topToolbarInclude);

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass.
      return new EmbeddedLoanAppBinding((ConstraintLayout) rootView, loanAppProgressView,
          progressDialogText, binding_topToolbarInclude, webView);
    }
    // Example: if web_view is the only missing ID, the first three lookups pass, id holds
    // R.id.web_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmbeddedLoanAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedLoanAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.embedded_loan_app_activity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failure leaves the root already added to parent.
    return bind(root);
  }
}
