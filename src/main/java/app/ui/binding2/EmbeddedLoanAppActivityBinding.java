/*
 * Binds the embedded_loan_app_activity layout: a ConstraintLayout with a progress bar inside a
 * LinearLayout progress view, a WebView, and an included toolbar. The toolbar is wrapped in its
 * own ContactsToolbarBinding. inflate delegates to bind, which checks each view in order and binds
 * the toolbar from the view found under top_toolbar_include. It throws an exception naming the
 * first id that is not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

public final class EmbeddedLoanAppActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNProgressBar loanAppProgressBar;

  @NonNull
  public final LinearLayout loanAppProgressView;

  /**
   * A nested binding built from the include's root view, not the view itself.
   */
  @NonNull
  public final ContactsToolbarBinding topToolbarInclude;

  @NonNull
  public final WebView webView;

  private EmbeddedLoanAppActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNProgressBar loanAppProgressBar, @NonNull LinearLayout loanAppProgressView,
      @NonNull ContactsToolbarBinding topToolbarInclude, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loanAppProgressBar = loanAppProgressBar;
    this.loanAppProgressView = loanAppProgressView;
    this.topToolbarInclude = topToolbarInclude;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedLoanAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedLoanAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.embedded_loan_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedLoanAppActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.loan_app_progress_bar;
      SNProgressBar loanAppProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loanAppProgressBar == null) {
        break missingId;
      }

      id = R.id.loan_app_progress_view;
      LinearLayout loanAppProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loanAppProgressView == null) {
        break missingId;
      }

      // The include is located by the id set on its include tag, which becomes the id of the
      // included layout's root. That root is then passed whole to the nested bind.
      id = R.id.top_toolbar_include;
      View topToolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before web_view is searched, so any failure it raises surfaces ahead
      // of a missing web_view.
      ContactsToolbarBinding binding_topToolbarInclude = ContactsToolbarBinding.bind(topToolbarInclude);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast is checked only here, after every child has been found.
      return new EmbeddedLoanAppActivityBinding((ConstraintLayout) rootView, loanAppProgressBar,
          loanAppProgressView, binding_topToolbarInclude, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
