/*
 * Binds the fourth partner flow page, fragment_partner_flow4, whose RelativeLayout root holds a
 * continue button, a ScrollView of fields, a title and a FrameLayout. Both inflate overloads end
 * in bind, which finds the four children by ID in a set order and wraps them with the root. bind
 * can be reused on any tree already inflated from a layout with the same IDs.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class PartnerFlow4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueButtonPage4;

  /**
   * The binding keeps no fields for views inside this ScrollView; reach them through this view.
   */
  @NonNull
  public final ScrollView fieldsContainer;

  @NonNull
  public final TextView partnerTitle4;

  @NonNull
  public final FrameLayout phoneFrame2;

  private PartnerFlow4Binding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButtonPage4, @NonNull ScrollView fieldsContainer,
      @NonNull TextView partnerTitle4, @NonNull FrameLayout phoneFrame2) {
    this.rootView = rootView;
    this.continueButtonPage4 = continueButtonPage4;
    this.fieldsContainer = fieldsContainer;
    this.partnerTitle4 = partnerTitle4;
    this.phoneFrame2 = phoneFrame2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlow4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and with no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlow4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_flow4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlow4Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are missing:
      // continue_button_page_4 is checked first, phone_frame_2 last.
      id = R.id.continue_button_page_4;
      Button continueButtonPage4 = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonPage4 == null) {
        break missingId;
      }

      id = R.id.fields_container;
      ScrollView fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.partner_title4;
      TextView partnerTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle4 == null) {
        break missingId;
      }

      id = R.id.phone_frame_2;
      FrameLayout phoneFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame2 == null) {
        break missingId;
      }

      return new PartnerFlow4Binding((RelativeLayout) rootView, continueButtonPage4,
          fieldsContainer, partnerTitle4, phoneFrame2);
    }
    // Example: a layout without phone_frame_2 passes the first three checks and breaks with id
    // still R.id.phone_frame_2, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
