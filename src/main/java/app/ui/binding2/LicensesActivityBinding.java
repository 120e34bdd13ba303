/*
 * Binds the refreshed_licenses_acivity layout. It is a LinearLayout root with label-and-list pairs
 * for two groups of licenses and an included toolbar bound as ContactsToolbarBinding. inflate
 * always routes through bind. bind checks five child IDs in order, binds the toolbar view through
 * the nested binding, and reuses the root itself for rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class LicensesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyLicensesLabel;

  @NonNull
  public final LinearLayout companyLicensesList;

  @NonNull
  public final TextView licensesLabel;

  @NonNull
  public final LinearLayout licensesList;

  @NonNull
  public final ContactsToolbarBinding toolbar;

  /**
   * Same object as rootView and getRoot(), exposed under a second name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LicensesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyLicensesLabel, @NonNull LinearLayout companyLicensesList,
      @NonNull TextView licensesLabel, @NonNull LinearLayout licensesList,
      @NonNull ContactsToolbarBinding toolbar, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.companyLicensesLabel = companyLicensesLabel;
    this.companyLicensesList = companyLicensesList;
    this.licensesLabel = licensesLabel;
    this.licensesList = licensesList;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicensesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. Passing parent with attach set to false only lets
    // the root get layout parameters that match that parent.
    View root = inflater.inflate(R.layout.refreshed_licenses_acivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.company_licenses_label;
      TextView companyLicensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesLabel == null) {
        break missingId;
      }

      id = R.id.company_licenses_list;
      LinearLayout companyLicensesList = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesList == null) {
        break missingId;
      }

      id = R.id.licenses_label;
      TextView licensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (licensesLabel == null) {
        break missingId;
      }

      id = R.id.licenses_list;
      LinearLayout licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Plain View lookup; the nested binding deals with the toolbar's concrete types.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside ContactsToolbarBinding.bind are not caught, so they surface from there
      // instead of through the missing-ID message.
      ContactsToolbarBinding binding_toolbar = ContactsToolbarBinding.bind(toolbar);

      // rootLayout is not searched for, since findChildViewById never matches the root. The cast
      // throws ClassCastException for a non-LinearLayout root, and only after all five lookups
      // have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new LicensesActivityBinding((LinearLayout) rootView, companyLicensesLabel,
          companyLicensesList, licensesLabel, licensesList, binding_toolbar, rootLayout);
    }
    // id still holds the last value assigned before the break; for example, it is the toolbar ID
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
