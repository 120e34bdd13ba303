/*
 * Wraps an already inflated credit scores card, a CardView root holding a list container and a
 * title, so callers reach both children through typed fields. There is no inflate here; bind is
 * the only way in, and it throws if either child ID is missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class CreditScoresCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout creditScoresList;

  @NonNull
  public final TextView creditScoresTitle;

  private CreditScoresCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout creditScoresList, @NonNull TextView creditScoresTitle) {
    this.rootView = rootView;
    this.creditScoresList = creditScoresList;
    this.creditScoresTitle = creditScoresTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoresCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.du_credit_scores_list;
      LinearLayout creditScoresList = ViewBindings.findChildViewById(rootView, id);
      if (creditScoresList == null) {
        break missingId;
      }

      id = R.id.du_credit_scores_title;
      TextView creditScoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditScoresTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new CreditScoresCardBinding((CardView) rootView, creditScoresList, creditScoresTitle);
    }
    // With the title absent, id still holds R.id.du_credit_scores_title, whose full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
