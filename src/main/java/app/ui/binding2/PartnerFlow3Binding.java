/*
 * Binds the third page of the partner flow, fragment_partner_flow3, to typed fields: an add
 * button, a RecyclerView button list, a continue button and a title, under a LinearLayout root.
 * The short inflate overload delegates with no parent and no attach, and the long one inflates and
 * may attach. Both end in bind, which checks every child ID before building the holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class PartnerFlow3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButtonButton;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final Button continueButtonPage3;

  @NonNull
  public final TextView partnerTitle3;

  private PartnerFlow3Binding(@NonNull LinearLayout rootView, @NonNull Button addButtonButton,
      @NonNull RecyclerView buttonList, @NonNull Button continueButtonPage3,
      @NonNull TextView partnerTitle3) {
    this.rootView = rootView;
    this.addButtonButton = addButtonButton;
    this.buttonList = buttonList;
    this.continueButtonPage3 = continueButtonPage3;
    this.partnerTitle3 = partnerTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerFlow3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes get no params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerFlow3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_flow3, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case; the short
      // overload never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerFlow3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.add_button_button;
      Button addButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (addButtonButton == null) {
        break missingId;
      }

      // If add_button_button is absent the method has already left the block, so this lookup and
      // the ones after it never run.
      id = R.id.button_list;
      RecyclerView buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.continue_button_page_3;
      Button continueButtonPage3 = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonPage3 == null) {
        break missingId;
      }

      id = R.id.partner_title3;
      TextView partnerTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (partnerTitle3 == null) {
        break missingId;
      }

      // All four lookups have passed here; the LinearLayout cast is the last check.
      return new PartnerFlow3Binding((LinearLayout) rootView, addButtonButton, buttonList,
          continueButtonPage3, partnerTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
