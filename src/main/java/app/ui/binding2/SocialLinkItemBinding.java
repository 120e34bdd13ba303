/*
 * Binds a ConstraintLayout-rooted item to typed fields for an ImageView and two TextViews. Both
 * inflate overloads create R.layout.social_link_item and pass the new root to bind. bind resolves
 * the three children by ID in order and throws naming the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or inflate.
 */
public final class SocialLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final TextView socialLink;

  @NonNull
  public final TextView socialTitle;

  private SocialLinkItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView socialIcon,
      @NonNull TextView socialLink, @NonNull TextView socialTitle) {
    this.root = root;
    this.socialIcon = socialIcon;
    this.socialLink = socialLink;
    this.socialTitle = socialTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocialLinkItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Checked first; if social_icon is missing, the two text views are never looked up.
      id = R.id.social_icon;
      ImageView socialIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.social_link;
      TextView socialLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialLink == null) {
        break missingId;
      }

      id = R.id.social_title;
      TextView socialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      // The root is cast after the three lookups, so a root of another type throws
      // ClassCastException here.
      return new SocialLinkItemBinding((ConstraintLayout) rootView, socialIcon, socialLink,
          socialTitle);
    }
    // Example: if social_link and social_title are both missing, id holds R.id.social_link, the
    // first failed lookup, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SocialLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the item gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself, which bind requires.
    View root = inflater.inflate(R.layout.social_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failure leaves the item already added to parent.
    return bind(root);
  }
}
