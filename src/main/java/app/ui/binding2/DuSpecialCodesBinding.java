/*
 * Binds a card that lists special codes: a CardView root with a title label and a LinearLayout
 * holding the rows. Only bind exists, so the card must already be inflated, and bind returns a
 * holder only after both children are found by id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DuSpecialCodesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout duSpecialCodesRows;

  @NonNull
  public final TextView duSpecialCodesTitle;

  private DuSpecialCodesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout duSpecialCodesRows, @NonNull TextView duSpecialCodesTitle) {
    this.rootView = rootView;
    this.duSpecialCodesRows = duSpecialCodesRows;
    this.duSpecialCodesTitle = duSpecialCodesTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DuSpecialCodesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // A missing rows container breaks out before the title is looked up, so only the first
      // absent id appears in the NullPointerException message.
      id = R.id.du_special_codes_rows;
      LinearLayout duSpecialCodesRows = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (duSpecialCodesRows == null) {
        break missingId;
      }

      id = R.id.du_special_codes_title;
      TextView duSpecialCodesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duSpecialCodesTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CardView passes both lookups and then fails
      // with ClassCastException.
      return new DuSpecialCodesBinding((CardView) rootView, duSpecialCodesRows,
          duSpecialCodesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
