/*
 * Binds the share_mockup_refreshed layout: a ConstraintLayout root holding a banner image, a
 * get-started container, a ListCard, a loan button and text, and profile and quick-link
 * containers. Both inflate overloads create the tree and pass it to bind. bind walks seven IDs in
 * a fixed order and builds the holder only if all are found; otherwise it reports the first
 * missing one. Callers then reach each child through a final public field without searching the
 * tree again.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.s__27013.R;

public final class ShareMockupRefreshedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeCompanyBanner;

  @NonNull
  public final LinearLayout homeGetStarted;

  /**
   * Held as the ListCard type that the lookup returns; the binding does not configure it.
   */
  @NonNull
  public final ListCard homeListCard;

  @NonNull
  public final Button homeLoanButton;

  @NonNull
  public final TextView homeLoanText;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout quickLinksContainer;

  private ShareMockupRefreshedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeCompanyBanner, @NonNull LinearLayout homeGetStarted,
      @NonNull ListCard homeListCard, @NonNull Button homeLoanButton,
      @NonNull TextView homeLoanText, @NonNull LinearLayout profileContainer,
      @NonNull LinearLayout quickLinksContainer) {
    this.rootView = rootView;
    this.homeCompanyBanner = homeCompanyBanner;
    this.homeGetStarted = homeGetStarted;
    this.homeListCard = homeListCard;
    this.homeLoanButton = homeLoanButton;
    this.homeLoanText = homeLoanText;
    this.profileContainer = profileContainer;
    this.quickLinksContainer = quickLinksContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMockupRefreshedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMockupRefreshedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the ConstraintLayout itself, the same object bind later casts and
    // stores as rootView.
    View root = inflater.inflate(R.layout.share_mockup_refreshed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMockupRefreshedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Seven lookups follow, and each can stop the method. For example, if only profile_container
      // is missing, the first five pass and the sixth breaks with id set to
      // R.id.profile_container.
      id = R.id.home_company_banner;
      ImageView homeCompanyBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeCompanyBanner == null) {
        break missingId;
      }

      id = R.id.home_get_started;
      LinearLayout homeGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (homeGetStarted == null) {
        break missingId;
      }

      id = R.id.home_list_card;
      ListCard homeListCard = ViewBindings.findChildViewById(rootView, id);
      if (homeListCard == null) {
        break missingId;
      }

      id = R.id.home_loan_button;
      Button homeLoanButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLoanButton == null) {
        break missingId;
      }

      id = R.id.home_loan_text;
      TextView homeLoanText = ViewBindings.findChildViewById(rootView, id);
      if (homeLoanText == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.quick_links_container;
      LinearLayout quickLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickLinksContainer == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root cast is the last step that can throw.
      return new ShareMockupRefreshedBinding((ConstraintLayout) rootView, homeCompanyBanner,
          homeGetStarted, homeListCard, homeLoanButton, homeLoanText, profileContainer,
          quickLinksContainer);
    }
    // The root view's Resources turn the stored int into a full name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
