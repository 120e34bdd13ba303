/*
 * Holds the views of a profile actions layout: a follow label, a web links label, two ListCard
 * containers and a divider, all under a ConstraintLayout. inflate inflates the layout detached and
 * calls bind. bind looks up the five children in a fixed order and builds the holder only when
 * each one is found. A missing child ends binding with a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View because bind neither casts it nor needs anything beyond its presence.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ListCard socialLinkCard;

  @NonNull
  public final TextView webLinks;

  @NonNull
  public final ListCard webLinksCard;

  private ProfileActionsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView follow, @NonNull ListCard socialLinkCard, @NonNull TextView webLinks,
      @NonNull ListCard webLinksCard) {
    this.rootView = rootView;
    this.divider = divider;
    this.follow = follow;
    this.socialLinkCard = socialLinkCard;
    this.webLinks = webLinks;
    this.webLinksCard = webLinksCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached gives bind the layout's own root; attachToParent true then adds that root
    // to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.profile_actions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      // The card is found by the id sociallink_card and cast to ListCard, so a view of another
      // type under that id throws ClassCastException.
      id = R.id.sociallink_card;
      ListCard socialLinkCard = (ListCard) ViewBindings.findChildViewById(rootView, id);
      if (socialLinkCard == null) {
        break missingId;
      }

      id = R.id.webLinks;
      TextView webLinks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webLinks == null) {
        break missingId;
      }

      id = R.id.weblinks_card;
      ListCard webLinksCard = (ListCard) ViewBindings.findChildViewById(rootView, id);
      if (webLinksCard == null) {
        break missingId;
      }

      // Arguments follow the lookup order, and all five are non-null here because any null would
      // have broken out of the block.
      return new ProfileActionsBinding((ConstraintLayout) rootView, divider, follow,
          socialLinkCard, webLinks, webLinksCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
