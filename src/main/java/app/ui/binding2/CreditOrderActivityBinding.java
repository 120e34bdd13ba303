/*
 * Wraps the credit_order_activity_v2 layout, whose root is a LinearLayout. Its only bound child is
 * an included toolbar, exposed as a nested HomeToolbarBinding. Both inflate methods funnel into
 * bind, which finds top_toolbar and binds it through that binding's own bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class CreditOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeToolbarBinding topToolbar;

  private CreditOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HomeToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_order_activity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.top_toolbar;
      // Looked up as a plain View because the nested binding, not this one, works with the
      // toolbar's concrete types.
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // Anything HomeToolbarBinding.bind throws passes straight out. Only the absence of
      // top_toolbar itself reaches the missing-ID message below.
      HomeToolbarBinding binding_topToolbar = HomeToolbarBinding.bind(topToolbar);

      // The cast to LinearLayout happens last, so a root of the wrong type shows up as
      // ClassCastException, not as a missing ID.
      return new CreditOrderActivityBinding((LinearLayout) rootView, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
