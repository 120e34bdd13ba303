/*
 * Binds a CardView from borrower_context_picker_property_card and its six required parts: an
 * accent view, an alert-count label, a chevron image, and description, subtitle and title labels.
 * inflate builds the card and hands it to bind, which resolves the ids in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class PropertyCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Kept as a plain View, so any view class under property_card_accent is accepted.
   */
  public final View propertyCardAccent;

  public final TextView propertyCardAlertCount;

  public final ImageView propertyCardChevron;

  public final TextView propertyCardDescription;

  public final TextView propertyCardSubtitle;

  public final TextView propertyCardTitle;

  private PropertyCardBinding(CardView rootView, View propertyCardAccent,
      TextView propertyCardAlertCount, ImageView propertyCardChevron,
      TextView propertyCardDescription, TextView propertyCardSubtitle, TextView propertyCardTitle) {
    this.rootView = rootView;
    this.propertyCardAccent = propertyCardAccent;
    this.propertyCardAlertCount = propertyCardAlertCount;
    this.propertyCardChevron = propertyCardChevron;
    this.propertyCardDescription = propertyCardDescription;
    this.propertyCardSubtitle = propertyCardSubtitle;
    this.propertyCardTitle = propertyCardTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PropertyCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PropertyCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the card by hand when asked, so bind always sees the card
    // itself as root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.borrower_context_picker_property_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PropertyCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception text matches the failing view; if only
      // property_card_title is missing, the five earlier lookups succeed and the message names
      // property_card_title.
      id = R.id.property_card_accent;
      View propertyCardAccent = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardAccent == null) {
        break missingId;
      }

      id = R.id.property_card_alert_count;
      TextView propertyCardAlertCount = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardAlertCount == null) {
        break missingId;
      }

      id = R.id.property_card_chevron;
      ImageView propertyCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardChevron == null) {
        break missingId;
      }

      id = R.id.property_card_description;
      TextView propertyCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardDescription == null) {
        break missingId;
      }

      id = R.id.property_card_subtitle;
      TextView propertyCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardSubtitle == null) {
        break missingId;
      }

      id = R.id.property_card_title;
      TextView propertyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardTitle == null) {
        break missingId;
      }

      // The CardView cast comes after all six lookups, so a wrong root class is reported only when
      // every child id is present.
      return new PropertyCardBinding((CardView) rootView, propertyCardAccent, propertyCardAlertCount,
          propertyCardChevron, propertyCardDescription, propertyCardSubtitle, propertyCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
