/*
 * Binds the unified share flow settings screen: a ConstraintLayout root holding a contacts
 * permission checkbox, a permissions badge and title, a divider, and share link text with its
 * title and description. inflate builds the tree from unified_share_flow_settings_fragment and
 * passes it to bind. bind looks up seven children by ID, stops at the first missing one, and
 * otherwise returns them with the root in one immutable holder.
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
import com.ralmetia.snui.widget.SNUICheckbox;

public final class UnifiedShareSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNUICheckbox contactsPermissionCheckbox;

  @NonNull
  public final TextView permissionsBadge;

  @NonNull
  public final TextView permissionsTitle;

  /**
   * Typed as plain View; bind checks only that it exists, not its widget class.
   */
  @NonNull
  public final View settingsDivider;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView shareLinkDescription;

  @NonNull
  public final TextView shareLinkTitle;

  private UnifiedShareSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNUICheckbox contactsPermissionCheckbox, @NonNull TextView permissionsBadge,
      @NonNull TextView permissionsTitle, @NonNull View settingsDivider,
      @NonNull TextView shareLink, @NonNull TextView shareLinkDescription,
      @NonNull TextView shareLinkTitle) {
    this.rootView = rootView;
    this.contactsPermissionCheckbox = contactsPermissionCheckbox;
    this.permissionsBadge = permissionsBadge;
    this.permissionsTitle = permissionsTitle;
    this.settingsDivider = settingsDivider;
    this.shareLink = shareLink;
    this.shareLinkDescription = shareLinkDescription;
    this.shareLinkTitle = shareLinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name; this line alone ties the binding to
    // unified_share_flow_settings_fragment.
    View root = inflater.inflate(R.layout.unified_share_flow_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The checkbox is checked first, so a layout missing it reports contacts_permission_checkbox
      // even if text views are also gone.
      id = R.id.contacts_permission_checkbox;
      SNUICheckbox contactsPermissionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactsPermissionCheckbox == null) {
        break missingId;
      }

      id = R.id.permissions_badge;
      TextView permissionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBadge == null) {
        break missingId;
      }

      id = R.id.permissions_title;
      TextView permissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTitle == null) {
        break missingId;
      }

      id = R.id.settings_divider;
      // A lookup typed as View accepts any view at settings_divider, so this step can fail only
      // when the view is absent, never because of its type.
      View settingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsDivider == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_link_description;
      TextView shareLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDescription == null) {
        break missingId;
      }

      id = R.id.share_link_title;
      TextView shareLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTitle == null) {
        break missingId;
      }

      // All seven children are found; the ConstraintLayout cast of the root is the only check
      // left, and it throws ClassCastException for any other root type.
      return new UnifiedShareSettingsBinding((ConstraintLayout) rootView,
          contactsPermissionCheckbox, permissionsBadge, permissionsTitle, settingsDivider, shareLink,
          shareLinkDescription, shareLinkTitle);
    }
    // id still holds the last ID tried, which is the missing one, since each successful step moved
    // on and overwrote it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
