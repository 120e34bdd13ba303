/*
 * Gives typed access to the two TextViews of the dev_tools_feature_flag_item layout, named for a
 * flag's name and value, under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * requires both children and returns a binding whose getRoot is the inflated root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DevToolsFeatureFlagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featureFlagName;

  @NonNull
  public final TextView featureFlagValue;

  private DevToolsFeatureFlagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featureFlagName, @NonNull TextView featureFlagValue) {
    this.rootView = rootView;
    this.featureFlagName = featureFlagName;
    this.featureFlagValue = featureFlagValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevToolsFeatureFlagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevToolsFeatureFlagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. When asked, the
    // view is added to parent separately, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dev_tools_feature_flag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevToolsFeatureFlagItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.feature_flag_name;
      TextView featureFlagName = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagName == null) {
        break missingId;
      }

      id = R.id.feature_flag_value;
      // Reached only when feature_flag_name was found. If this lookup fails, id already points at
      // feature_flag_value for the error message.
      TextView featureFlagValue = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagValue == null) {
        break missingId;
      }

      return new DevToolsFeatureFlagItemBinding((ConstraintLayout) rootView, featureFlagName,
          featureFlagValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
