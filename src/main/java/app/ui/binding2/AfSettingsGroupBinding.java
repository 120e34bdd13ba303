/*
 * Holds typed references to a settings-group layout: a LinearLayout root with a list container and
 * a name label under it. inflate builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only after every lookup succeeds, so
 * callers get either a fully populated holder or a NullPointerException naming the missing id.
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

public final class AfSettingsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout afSettingsGroupList;

  @NonNull
  public final TextView afSettingsGroupName;

  private AfSettingsGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout afSettingsGroupList, @NonNull TextView afSettingsGroupName) {
    this.rootView = rootView;
    this.afSettingsGroupList = afSettingsGroupList;
    this.afSettingsGroupName = afSettingsGroupName;
  }

  @NonNull
  public static AfSettingsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attachToParent true then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.af_settings_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfSettingsGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this block and skips the return. For example, if the list is
    // found but the name is not, id still holds af_settings_group_name, and that name is reported.
    missingId: {
      id = R.id.af_settings_group_list;
      LinearLayout afSettingsGroupList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (afSettingsGroupList == null) {
        break missingId;
      }

      id = R.id.af_settings_group_name;
      TextView afSettingsGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (afSettingsGroupName == null) {
        break missingId;
      }

      return new AfSettingsGroupBinding((LinearLayout) rootView, afSettingsGroupList,
          afSettingsGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
