/*
 * Binds the LinearLayout root of unified_share_flow_activity and the toolbar layout included under
 * top_toolbar, exposed through HomeToolbarBinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class UnifiedShareFlowBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final HomeToolbarBinding topToolbar;

  private UnifiedShareFlowBinding2(LinearLayout rootView, HomeToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnifiedShareFlowBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnifiedShareFlowBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.unified_share_flow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnifiedShareFlowBinding2 bind(View rootView) {
    int id;
    // With a single required child there is no labeled block; the lookup failure is reported
    // directly with the resource name of top_toolbar.
    id = R.id.top_toolbar;
    View topToolbar = ViewBindings.findChildViewById(rootView, id);
    if (topToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any requirement HomeToolbarBinding.bind places on the toolbar's own children applies here
    // too, and is checked before the root is cast.
    HomeToolbarBinding binding_topToolbar = HomeToolbarBinding.bind(topToolbar);

    return new UnifiedShareFlowBinding2((LinearLayout) rootView, binding_topToolbar);
  }
}
