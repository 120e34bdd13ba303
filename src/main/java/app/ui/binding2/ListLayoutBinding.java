/*
 * Wraps a card holding a list container and a loading bar, both LinearLayouts. Only bind is
 * provided, so the caller passes an inflated CardView. bind finds both children by id, in that
 * order, and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ralmetia.loans.client.s__27013.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout loadingBar;

  private ListLayoutBinding(@NonNull CardView rootView, @NonNull LinearLayout listLayout,
      @NonNull LinearLayout loadingBar) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // loading_bar is checked only after list_layout is found, so if both are missing,
      // list_layout is the id reported.
      id = R.id.loading_bar;
      LinearLayout loadingBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root that is not a CardView fails here with
      // ClassCastException.
      return new ListLayoutBinding((CardView) rootView, listLayout, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
