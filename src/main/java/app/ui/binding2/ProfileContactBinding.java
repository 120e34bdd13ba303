/*
 * Binds a LinearLayout-rooted view tree holding two buttons, two images, an inner LinearLayout and
 * two text lines. There is no inflate method, so callers pass an existing tree to bind. bind
 * resolves seven children by ID in order, then uses the root itself as the container field. As a
 * result container and getRoot refer to the same object. A missing child stops bind with an
 * exception naming that ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ProfileContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button profileContactBtn;

  @NonNull
  public final Button profileContactBtnInverted;

  @NonNull
  public final ImageView profileImg;

  /**
   * Found by ID under rootView, so unlike container it is a child view, not the root.
   */
  @NonNull
  public final LinearLayout profileInfoContainer;

  @NonNull
  public final ImageView profileRightArrow;

  @NonNull
  public final TextView profileTitleLine1;

  @NonNull
  public final TextView profileTitleLine2;

  /**
   * Not found by ID: bind assigns rootView itself, so this is the same object as root.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Stores the references as bind resolved them; root and container receive the same view.
   */
  private ProfileContactBinding(@NonNull LinearLayout root, @NonNull Button profileContactBtn,
      @NonNull Button profileContactBtnInverted, @NonNull ImageView profileImg,
      @NonNull LinearLayout profileInfoContainer, @NonNull ImageView profileRightArrow,
      @NonNull TextView profileTitleLine1, @NonNull TextView profileTitleLine2,
      @NonNull LinearLayout container) {
    this.root = root;
    this.profileContactBtn = profileContactBtn;
    this.profileContactBtnInverted = profileContactBtnInverted;
    this.profileImg = profileImg;
    this.profileInfoContainer = profileInfoContainer;
    this.profileRightArrow = profileRightArrow;
    this.profileTitleLine1 = profileTitleLine1;
    this.profileTitleLine2 = profileTitleLine2;
    this.container = container;
  }

  @NonNull
  public static ProfileContactBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so profile_contact_btn is reported first when several children
      // are missing.
      id = R.id.profile_contact_btn;
      Button profileContactBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (profileContactBtn == null) {
        break missingId;
      }

      id = R.id.profile_contact_btn_inverted;
      Button profileContactBtnInverted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (profileContactBtnInverted == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_info_container;
      LinearLayout profileInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoContainer == null) {
        break missingId;
      }

      id = R.id.profile_right_arrow;
      ImageView profileRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileRightArrow == null) {
        break missingId;
      }

      id = R.id.profile_title_line_1;
      TextView profileTitleLine1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLine1 == null) {
        break missingId;
      }

      id = R.id.profile_title_line_2;
      TextView profileTitleLine2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLine2 == null) {
        break missingId;
      }

      // Cast only after all seven lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-ID message.
      LinearLayout container = (LinearLayout) rootView;

      // The root is passed a second time for the root field; both arguments are the same object.
      return new ProfileContactBinding((LinearLayout) rootView, profileContactBtn,
          profileContactBtnInverted, profileImg, profileInfoContainer, profileRightArrow,
          profileTitleLine1, profileTitleLine2, container);
    }
    // Example: if profile_title_line_2 is the only missing ID, six lookups pass, id holds
    // R.id.profile_title_line_2 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
