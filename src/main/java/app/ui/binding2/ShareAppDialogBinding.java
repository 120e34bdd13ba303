/*
 * Binds the share_app_dialog layout under a ConstraintLayout root. It holds a title,
 * share-with-a-partner and share-with-borrower options, create-new and choose-existing TextViews,
 * a quick share TextView, a divider, and LinearLayout rows for sharing by email or by text.
 * inflate creates the root and passes it to bind. bind finds the nine children in a fixed order
 * and builds the holder, or throws naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class ShareAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseExisting;

  @NonNull
  public final TextView createNew;

  /**
   * Typed as plain View, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView quickShare;

  /**
   * This and shareByText are held as LinearLayout containers, unlike the TextView fields for the
   * other options.
   */
  @NonNull
  public final LinearLayout shareByEmail;

  @NonNull
  public final LinearLayout shareByText;

  @NonNull
  public final TextView shareWithAPartner;

  @NonNull
  public final TextView shareWithBorrower;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind once all nine lookups succeed.
   */
  private ShareAppDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseExisting, @NonNull TextView createNew, @NonNull View divider,
      @NonNull TextView quickShare, @NonNull LinearLayout shareByEmail,
      @NonNull LinearLayout shareByText, @NonNull TextView shareWithAPartner,
      @NonNull TextView shareWithBorrower, @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseExisting = chooseExisting;
    this.createNew = createNew;
    this.divider = divider;
    this.quickShare = quickShare;
    this.shareByEmail = shareByEmail;
    this.shareByText = shareByText;
    this.shareWithAPartner = shareWithAPartner;
    this.shareWithBorrower = shareWithBorrower;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent without attaching. addView attaches on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.share_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if divider is missing, choose_existing and create_new are found first and the
    // message names divider. A missing title is reported only when all eight earlier views exist.
    missingId: {
      id = R.id.choose_existing;
      TextView chooseExisting = ViewBindings.findChildViewById(rootView, id);
      if (chooseExisting == null) {
        break missingId;
      }

      id = R.id.create_new;
      TextView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quick_share;
      TextView quickShare = ViewBindings.findChildViewById(rootView, id);
      if (quickShare == null) {
        break missingId;
      }

      id = R.id.share_by_email;
      LinearLayout shareByEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareByEmail == null) {
        break missingId;
      }

      id = R.id.share_by_text;
      LinearLayout shareByText = ViewBindings.findChildViewById(rootView, id);
      if (shareByText == null) {
        break missingId;
      }

      id = R.id.share_with_a_partner;
      TextView shareWithAPartner = ViewBindings.findChildViewById(rootView, id);
      if (shareWithAPartner == null) {
        break missingId;
      }

      id = R.id.share_with_borrower;
      TextView shareWithBorrower = ViewBindings.findChildViewById(rootView, id);
      if (shareWithBorrower == null) {
        break missingId;
      }

      // The title id comes from another package's R class. The lookup uses that constant's value,
      // so the layout's title view must carry exactly that id.
      id = sdk.pendo.io.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all nine children are found.
      return new ShareAppDialogBinding((ConstraintLayout) rootView, chooseExisting, createNew,
          divider, quickShare, shareByEmail, shareByText, shareWithAPartner, shareWithBorrower,
          title);
    }
    // Only a break leads here, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
