/*
 * Binds the share_mockup layout: a LinearLayout root with a header FrameLayout, a links container,
 * a logo and two ProfileViewMockup views. inflate, in its short or full form, creates the tree and
 * passes it to bind. bind looks up the five children by ID and returns them with the root in one
 * immutable holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ProfileViewMockup;
import com.ralmetia.loans.client.s__27013.R;

public final class ShareMockupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final ImageView logo;

  /**
   * Two fields of the same type, told apart only by their IDs primary_profile_view and
   * secondary_profile_view.
   */
  @NonNull
  public final ProfileViewMockup primaryProfileView;

  @NonNull
  public final ProfileViewMockup secondaryProfileView;

  private ShareMockupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerLayout,
      @NonNull LinearLayout linksContainer, @NonNull ImageView logo,
      @NonNull ProfileViewMockup primaryProfileView,
      @NonNull ProfileViewMockup secondaryProfileView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.linksContainer = linksContainer;
    this.logo = logo;
    this.primaryProfileView = primaryProfileView;
    this.secondaryProfileView = secondaryProfileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the returned root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the new root, which bind
    // could not use; attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.share_mockup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMockupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.links_container;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      // The generic lookup returns whatever view sits at this ID, and assigning it here casts it
      // to ImageView, so a different view type at logo throws ClassCastException.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_profile_view;
      ProfileViewMockup primaryProfileView = ViewBindings.findChildViewById(rootView, id);
      if (primaryProfileView == null) {
        break missingId;
      }

      id = R.id.secondary_profile_view;
      ProfileViewMockup secondaryProfileView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProfileView == null) {
        break missingId;
      }

      return new ShareMockupBinding((LinearLayout) rootView, headerLayout, linksContainer, logo,
          primaryProfileView, secondaryProfileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
