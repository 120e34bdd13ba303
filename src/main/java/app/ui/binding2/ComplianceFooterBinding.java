/*
 * Wraps an already inflated footer view whose root is a ConstraintLayout, and exposes eleven of
 * its children as final fields. bind is the only way to build the binding. It looks up each child
 * by id in a fixed order, and at the first null it stops and throws a NullPointerException naming
 * that id. There is no inflate method, so callers must inflate or include the layout themselves
 * and pass its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComplianceFooterBinding implements ViewBinding {
  /**
   * rootView is private. It is reached through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complianceDivider;

  @NonNull
  public final TextView complianceDivider2;

  @NonNull
  public final TextView complianceDivider3;

  @NonNull
  public final FlexboxLayout compliancePrivacyContainer;

  @NonNull
  public final TextView consumerAccess;

  @NonNull
  public final TextView copyrightView;

  @NonNull
  public final LinearLayout ehBottomRow;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageView snWatermark;

  @NonNull
  public final TextView softwareLicenses;

  @NonNull
  public final TextView termsOfUse;

  private ComplianceFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complianceDivider, @NonNull TextView complianceDivider2,
      @NonNull TextView complianceDivider3, @NonNull FlexboxLayout compliancePrivacyContainer,
      @NonNull TextView consumerAccess, @NonNull TextView copyrightView,
      @NonNull LinearLayout ehBottomRow, @NonNull TextView privacyPolicy,
      @NonNull ImageView snWatermark, @NonNull TextView softwareLicenses,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceFooterBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be named in the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, so the return is skipped and control
    // falls to the throw below. Later ids are never checked once one is missing.
    missingId: {
      id = R.id.compliance_divider;
      // The lookup's result type comes from the assignment target. A view under this id that is
      // not a TextView fails with a ClassCastException here instead of being reported as missing.
      TextView complianceDivider = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider == null) {
        break missingId;
      }

      id = R.id.compliance_divider2;
      TextView complianceDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider2 == null) {
        break missingId;
      }

      id = R.id.compliance_divider3;
      TextView complianceDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (complianceDivider3 == null) {
        break missingId;
      }

      id = R.id.compliance_privacy_container;
      // Like every other child, the FlexboxLayout is required. Its absence stops bind even if all
      // later views exist.
      FlexboxLayout compliancePrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (compliancePrivacyContainer == null) {
        break missingId;
      }

      id = R.id.consumer_access;
      TextView consumerAccess = ViewBindings.findChildViewById(rootView, id);
      if (consumerAccess == null) {
        break missingId;
      }

      id = R.id.copyrightView;
      TextView copyrightView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightView == null) {
        break missingId;
      }

      id = R.id.eh_bottom_row;
      LinearLayout ehBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (ehBottomRow == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sn_watermark;
      ImageView snWatermark = ViewBindings.findChildViewById(rootView, id);
      if (snWatermark == null) {
        break missingId;
      }

      id = R.id.software_licenses;
      TextView softwareLicenses = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenses == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // By this point all eleven lookups have succeeded, so every field is non-null. The root cast
      // expects a ConstraintLayout and throws ClassCastException for any other root.
      return new ComplianceFooterBinding((ConstraintLayout) rootView, complianceDivider,
          complianceDivider2, complianceDivider3, compliancePrivacyContainer, consumerAccess,
          copyrightView, ehBottomRow, privacyPolicy, snWatermark, softwareLicenses, termsOfUse);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, it ends
    // in id/terms_of_use when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. getResourceName either
    // returns a name or throws, so concat does not receive null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
