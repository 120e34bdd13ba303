/*
 * Binds the expansion_card layout: a CardView root with a title row, an items container and a
 * nested small secondary button binding. Both inflate methods end in bind. bind captures the root
 * card, then checks the button, items and title IDs in that order and stops at the first one
 * absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ExpansionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView. bind fills it from the root rather than by lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SmallButtonSecondaryBinding expansionCardButton;

  @NonNull
  public final LinearLayout expansionCardItems;

  @NonNull
  public final LinearLayout expansionCardTitle;

  private ExpansionCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull SmallButtonSecondaryBinding expansionCardButton,
      @NonNull LinearLayout expansionCardItems, @NonNull LinearLayout expansionCardTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expansionCardButton = expansionCardButton;
    this.expansionCardItems = expansionCardItems;
    this.expansionCardTitle = expansionCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpansionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpansionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expansion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpansionCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any
      // child lookup. findChildViewById only looks below the root, so this cast is how the card
      // itself is captured.
      CardView cardView = (CardView) rootView;

      id = R.id.expansion_card_button;
      // Found as a plain View and handed to SmallButtonSecondaryBinding.bind. That call's own
      // exceptions are not caught here, so they bypass the missing-ID message.
      View expansionCardButton = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardButton == null) {
        break missingId;
      }
      SmallButtonSecondaryBinding binding_expansionCardButton = SmallButtonSecondaryBinding.bind(expansionCardButton);

      id = R.id.expansion_card_items;
      LinearLayout expansionCardItems = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardItems == null) {
        break missingId;
      }

      id = R.id.expansion_card_title;
      LinearLayout expansionCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (expansionCardTitle == null) {
        break missingId;
      }

      // The cast of rootView repeats the one at the top of the block and cannot fail once that one
      // has succeeded.
      return new ExpansionCardBinding((CardView) rootView, cardView, binding_expansionCardButton,
          expansionCardItems, expansionCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
