/*
 * Binds a feature-flag screen: a LinearLayout root holding a list container and an included top
 * toolbar. inflate builds the tree without attaching it to the parent and passes its root to bind.
 * bind fetches the list, then finds the toolbar's root by id and wraps it in HomeToolbarBinding.
 * The first missing child is reported in a NullPointerException carrying its resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout featureFlagList;

  @NonNull
  public final HomeToolbarBinding topToolbar;

  private FeatureFlagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featureFlagList, @NonNull HomeToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.featureFlagList = featureFlagList;
    this.topToolbar = topToolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the parent.addView branch never runs on
    // null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false, and bind expects that root.
    View root = inflater.inflate(R.layout.dev_tools_feature_flag_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFlagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.feature_flag_list;
      LinearLayout featureFlagList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featureFlagList == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The nested binding gives access to the toolbar's own children through topToolbar, so this
      // class does not look them up again.
      HomeToolbarBinding bindingTopToolbar = HomeToolbarBinding.bind(topToolbar);

      return new FeatureFlagBinding((LinearLayout) rootView, featureFlagList,
          bindingTopToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
