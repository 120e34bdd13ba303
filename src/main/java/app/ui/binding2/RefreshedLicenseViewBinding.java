/*
 * Binds the refreshed_license_view layout, a CardView root holding two TextViews found by id. Both
 * inflate overloads lead to bind, which returns a binding only when both children are found and
 * otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshedLicenseViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView stateText;

  private RefreshedLicenseViewBinding(@NonNull CardView rootView, @NonNull TextView licenseText,
      @NonNull TextView stateText) {
    this.rootCardView = rootView;
    this.licenseText = licenseText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  /**
   * Form without a parent: the root gets no layout parameters from a parent and is left
   * unattached.
   */
  @NonNull
  public static RefreshedLicenseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshedLicenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the CardView itself rather than the parent.
    View root = inflater.inflate(R.layout.refreshed_license_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * license_text is looked up first, so if both children are missing the message names that one.
   * The root must be a CardView, or the cast below fails.
   */
  @NonNull
  public static RefreshedLicenseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license_text;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new RefreshedLicenseViewBinding((CardView) rootView, licenseText, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
