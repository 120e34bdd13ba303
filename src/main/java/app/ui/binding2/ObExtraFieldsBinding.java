/*
 * Binds the ob_extra_fields_fragment layout. A LinearLayout root holds a RecyclerView list and a
 * LinearLayout with an ImageView next button. inflate creates the root and passes it to bind,
 * which finds the three children in order and builds the holder, or throws naming the first id it
 * could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class ObExtraFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout obExtraInfoButtonLayout;

  @NonNull
  public final RecyclerView obExtraInfoList;

  @NonNull
  public final ImageView obExtraInfoNextButton;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private ObExtraFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout obExtraInfoButtonLayout, @NonNull RecyclerView obExtraInfoList,
      @NonNull ImageView obExtraInfoNextButton) {
    this.rootView = rootView;
    this.obExtraInfoButtonLayout = obExtraInfoButtonLayout;
    this.obExtraInfoList = obExtraInfoList;
    this.obExtraInfoNextButton = obExtraInfoNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObExtraFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent layout params still apply. addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ob_extra_fields_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObExtraFieldsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: with the list absent, the button layout lookup succeeds and the list lookup breaks
    // out with id set to R.id.ob_extra_info_list. The next button is never searched for.
    missingId: {
      id = R.id.ob_extra_info_button_layout;
      LinearLayout obExtraInfoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (obExtraInfoButtonLayout == null) {
        break missingId;
      }

      id = R.id.ob_extra_info_list;
      RecyclerView obExtraInfoList = ViewBindings.findChildViewById(rootView, id);
      if (obExtraInfoList == null) {
        break missingId;
      }

      id = R.id.ob_extra_info_next_button;
      ImageView obExtraInfoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (obExtraInfoNextButton == null) {
        break missingId;
      }

      // rootView and obExtraInfoButtonLayout share the LinearLayout type, but the root comes from
      // this cast and the button layout from an id lookup. A root of another class throws
      // ClassCastException here.
      return new ObExtraFieldsBinding((LinearLayout) rootView, obExtraInfoButtonLayout,
          obExtraInfoList, obExtraInfoNextButton);
    }
    // Only a break reaches this point, carrying the id of the first missing view into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
