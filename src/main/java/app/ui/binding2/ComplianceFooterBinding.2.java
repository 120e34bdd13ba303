package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * Holds typed references to the compliance footer views; it only offers bind, so the caller
 * supplies a view that is already inflated or included.
 */
public final class ComplianceFooterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView complianceDivider;

  @androidx.annotation.NonNull
  public final android.widget.TextView complianceDivider2;

  @androidx.annotation.NonNull
  public final android.widget.TextView complianceDivider3;

  @androidx.annotation.NonNull
  public final com.google.android.flexbox.FlexboxLayout compliancePrivacyContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView consumerAccess;

  @androidx.annotation.NonNull
  public final android.widget.TextView copyrightView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout ehBottomRow;

  @androidx.annotation.NonNull
  public final android.widget.TextView privacyPolicy;

  @androidx.annotation.NonNull
  public final android.widget.ImageView snWatermark;

  @androidx.annotation.NonNull
  public final android.widget.TextView softwareLicenses;

  @androidx.annotation.NonNull
  public final android.widget.TextView termsOfUse;

  /**
   * Stores the views exactly as bind found them; the root is kept private and reached through
   * getRoot.
   */
  private ComplianceFooterBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView complianceDivider,
      @androidx.annotation.NonNull android.widget.TextView complianceDivider2,
      @androidx.annotation.NonNull android.widget.TextView complianceDivider3,
      @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout compliancePrivacyContainer,
      @androidx.annotation.NonNull android.widget.TextView consumerAccess,
      @androidx.annotation.NonNull android.widget.TextView copyrightView,
      @androidx.annotation.NonNull android.widget.LinearLayout ehBottomRow,
      @androidx.annotation.NonNull android.widget.TextView privacyPolicy,
      @androidx.annotation.NonNull android.widget.ImageView snWatermark,
      @androidx.annotation.NonNull android.widget.TextView softwareLicenses,
      @androidx.annotation.NonNull android.widget.TextView termsOfUse) {
    this.rootLayout = rootView;
    this.complianceDivider = complianceDivider;
    this.complianceDivider2 = complianceDivider2;
    this.complianceDivider3 = complianceDivider3;
    this.compliancePrivacyContainer = compliancePrivacyContainer;
    this.consumerAccess = consumerAccess;
    this.copyrightView = copyrightView;
    this.ehBottomRow = ehBottomRow;
    this.privacyPolicy = privacyPolicy;
    this.snWatermark = snWatermark;
    this.softwareLicenses = softwareLicenses;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static ComplianceFooterBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Breaking out leaves id on the view that was not found, and the code after the block reports
    // that one by name.
    missingId: {
      id = R.ViewId.compliance_divider;
      android.widget.TextView complianceDivider = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider == null) {
        break missingId;
      }

      id = R.ViewId.compliance_divider2;
      android.widget.TextView complianceDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider2 == null) {
        break missingId;
      }

      id = R.ViewId.compliance_divider3;
      android.widget.TextView complianceDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider3 == null) {
        break missingId;
      }

      id = R.ViewId.compliance_privacy_container;
      com.google.android.flexbox.FlexboxLayout compliancePrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (compliancePrivacyContainer == null) {
        break missingId;
      }

      id = R.ViewId.consumer_access;
      android.widget.TextView consumerAccess = ViewBindings.findChildViewById(rootView, id);
      if (consumerAccess == null) {
        break missingId;
      }

      id = R.ViewId.copyrightView;
      android.widget.TextView copyrightView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightView == null) {
        break missingId;
      }

      id = R.ViewId.eh_bottom_row;
      android.widget.LinearLayout ehBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (ehBottomRow == null) {
        break missingId;
      }

      id = R.ViewId.privacy_policy;
      android.widget.TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.ViewId.sn_watermark;
      android.widget.ImageView snWatermark = ViewBindings.findChildViewById(rootView, id);
      if (snWatermark == null) {
        break missingId;
      }

      id = R.ViewId.software_licenses;
      android.widget.TextView softwareLicenses = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenses == null) {
        break missingId;
      }

      id = R.ViewId.terms_of_use;
      android.widget.TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ComplianceFooterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          complianceDivider, complianceDivider2, complianceDivider3, compliancePrivacyContainer,
          consumerAccess, copyrightView, ehBottomRow, privacyPolicy, snWatermark, softwareLicenses,
          termsOfUse);
    }
    // Reached only after a failed lookup, so id always names the missing view and never a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
