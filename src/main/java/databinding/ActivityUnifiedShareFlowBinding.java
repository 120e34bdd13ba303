/*
 * Gives typed access to the unified share flow layout, whose only required piece is its top
 * toolbar. bind finds that included view by id and wraps it in its own
 * UnifiedShareFlowToolbarBinding, so callers reach toolbar views through topToolbar rather than
 * through this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for activity_unified_share_flow.xml: the views its screen reads. */
public final class ActivityUnifiedShareFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnifiedShareFlowToolbarBinding topToolbar;

  private ActivityUnifiedShareFlowBinding(@NonNull LinearLayout rootView, @NonNull UnifiedShareFlowToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unified_share_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.top_toolbar;
    // Fetched as a plain View because it is only passed to the nested binding. The null check here
    // means an absent toolbar is reported with the top_toolbar id.
    View topToolbarView = ViewBindings.findChildViewById(rootView, id);
    if (topToolbarView == null) {
      throw missing(rootView, id);
    }
    UnifiedShareFlowToolbarBinding topToolbar = UnifiedShareFlowToolbarBinding.bind(topToolbarView);
    // The root is cast to LinearLayout, and a different root type fails here with
    // ClassCastException.
    return new ActivityUnifiedShareFlowBinding((LinearLayout) rootView, topToolbar);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
