/*
 * Wraps an already-inflated CRM sync view whose root is a LinearLayout, exposing its progress bar,
 * refresh image, clickable frame, date and label texts and icon. There is no inflate method, so
 * callers must pass bind a view they obtained elsewhere, for example from a parent layout. bind
 * checks six ids in a fixed order and either returns a fully populated binding or throws before
 * any object is built.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

public final class CrmSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNProgressBar crmProgress;

  @NonNull
  public final ImageView crmRefreshImage;

  @NonNull
  public final FrameLayout crmSyncButton;

  @NonNull
  public final TextView crmSyncDate;

  @NonNull
  public final ImageView crmSyncIcon;

  @NonNull
  public final TextView crmSyncLabel;

  private CrmSyncBinding(@NonNull LinearLayout rootView, @NonNull SNProgressBar crmProgress,
      @NonNull ImageView crmRefreshImage, @NonNull FrameLayout crmSyncButton,
      @NonNull TextView crmSyncDate, @NonNull ImageView crmSyncIcon,
      @NonNull TextView crmSyncLabel) {
    this.rootView = rootView;
    this.crmProgress = crmProgress;
    this.crmRefreshImage = crmRefreshImage;
    this.crmSyncButton = crmSyncButton;
    this.crmSyncDate = crmSyncDate;
    this.crmSyncIcon = crmSyncIcon;
    this.crmSyncLabel = crmSyncLabel;
  }

  /**
   * Each lookup searches below rootView via ViewBindings.findChildViewById, which does not match
   * the root itself, so these ids must belong to descendants.
   */
  @NonNull
  public static CrmSyncBinding bind(@NonNull View rootView) {
    int id;
    // On any null the break skips the remaining lookups and id holds the failing one; with
    // crm_sync_date missing, the last assignment is R.id.crm_sync_date and the icon and label
    // checks never run.
    missingId: {
      id = R.id.crm_progress;
      SNProgressBar crmProgress = (SNProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (crmProgress == null) {
        break missingId;
      }

      id = R.id.crm_refresh_image;
      ImageView crmRefreshImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crmRefreshImage == null) {
        break missingId;
      }

      id = R.id.crm_sync_button;
      FrameLayout crmSyncButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (crmSyncButton == null) {
        break missingId;
      }

      id = R.id.crm_sync_date;
      TextView crmSyncDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crmSyncDate == null) {
        break missingId;
      }

      id = R.id.crm_sync_icon;
      ImageView crmSyncIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crmSyncIcon == null) {
        break missingId;
      }

      id = R.id.crm_sync_label;
      TextView crmSyncLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crmSyncLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six views are found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new CrmSyncBinding((LinearLayout) rootView, crmProgress, crmRefreshImage, crmSyncButton,
          crmSyncDate, crmSyncIcon, crmSyncLabel);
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
