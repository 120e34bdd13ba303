/*
 * Binds the profile_info_fragment layout: a ConstraintLayout root with three ListCard rows for
 * info, licenses and export_contact, a CardView about card with its text, a divider, and TextViews
 * named about, info, licenses and export_contact. inflate hands the new root to bind. bind finds
 * ten ids in order and throws an exception naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.contacts.views.ListCard;
import com.ralmetia.loans.client.s__27013.R;

public final class ProfileInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final CardView aboutCard;

  @NonNull
  public final TextView aboutCardText;

  /**
   * Plain View; only its presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView exportContact;

  @NonNull
  public final ListCard exportContactCard;

  @NonNull
  public final TextView info;

  @NonNull
  public final ListCard infoCard;

  @NonNull
  public final TextView licenses;

  @NonNull
  public final ListCard licensesCard;

  private ProfileInfoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull CardView aboutCard, @NonNull TextView aboutCardText, @NonNull View divider,
      @NonNull TextView exportContact, @NonNull ListCard exportContactCard, @NonNull TextView info,
      @NonNull ListCard infoCard, @NonNull TextView licenses, @NonNull ListCard licensesCard) {
    this.rootView = rootView;
    this.about = about;
    this.aboutCard = aboutCard;
    this.aboutCardText = aboutCardText;
    this.divider = divider;
    this.exportContact = exportContact;
    this.exportContactCard = exportContactCard;
    this.info = info;
    this.infoCard = infoCard;
    this.licenses = licenses;
    this.licensesCard = licensesCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument inflate is the only one. attachToParent true needs a non-null parent. The
   * inflater is told not to attach, so the returned root is always the inflated layout.
   */
  @NonNull
  public static ProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Ids are checked alphabetically. The first absent one is left in id and the rest are skipped.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_card;
      CardView aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.about_card_text;
      TextView aboutCardText = ViewBindings.findChildViewById(rootView, id);
      if (aboutCardText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.export_contact;
      TextView exportContact = ViewBindings.findChildViewById(rootView, id);
      if (exportContact == null) {
        break missingId;
      }

      id = R.id.export_contact_card;
      ListCard exportContactCard = ViewBindings.findChildViewById(rootView, id);
      if (exportContactCard == null) {
        break missingId;
      }

      // Unlike the other ids, this constant is read from a library's R class, not the app's.
      // findChildViewById matches only on the integer value, so the layout's view must carry that
      // same value for the lookup to succeed.
      id = sdk.pendo.io.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // info_card follows info. If info fails, info_card and the licenses views are never
      // searched.
      id = R.id.info_card;
      ListCard infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.licenses;
      TextView licenses = ViewBindings.findChildViewById(rootView, id);
      if (licenses == null) {
        break missingId;
      }

      id = R.id.licenses_card;
      ListCard licensesCard = ViewBindings.findChildViewById(rootView, id);
      if (licensesCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is checked only after all ten children are found.
      return new ProfileInfoFragmentBinding((ConstraintLayout) rootView, about, aboutCard,
          aboutCardText, divider, exportContact, exportContactCard, info, infoCard, licenses,
          licensesCard);
    }
    // Example: with licenses_card absent, nine lookups succeed and id ends at licenses_card.
    // getResourceName then gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
