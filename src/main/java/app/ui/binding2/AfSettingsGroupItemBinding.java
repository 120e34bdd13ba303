/*
 * Holds typed references to the views of the af_settings_group_item layout: a LinearLayout root
 * holding a TextView and a RadioGroup. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id and either returns a binding or throws an exception naming the first
 * view it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class AfSettingsGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingType;

  @NonNull
  public final RadioGroup settingsRadioGroup;

  private AfSettingsGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingType, @NonNull RadioGroup settingsRadioGroup) {
    this.rootView = rootView;
    this.settingType = settingType;
    this.settingsRadioGroup = settingsRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfSettingsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than
    // parent, so bind receives the right view while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.af_settings_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfSettingsGroupItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, so the
    // constructor call is skipped.
    missingId: {
      id = R.id.af_setting_type;
      TextView settingType = ViewBindings.findChildViewById(rootView, id);
      if (settingType == null) {
        break missingId;
      }

      id = R.id.af_settings_radio_group;
      RadioGroup settingsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsRadioGroup == null) {
        break missingId;
      }

      return new AfSettingsGroupItemBinding((LinearLayout) rootView, settingType,
          settingsRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
