/*
 * Binds a CardView root that contains one LinearLayout, looked up by ID in bind(); getRoot()
 * returns the card itself. There is no inflate method, so the caller supplies a view that is
 * already inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ralmetia.loans.client.s__27013.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout genericList;

  private GenericListBinding(@NonNull CardView rootView, @NonNull LinearLayout genericList) {
    this.rootView = rootView;
    this.genericList = genericList;
  }

  @NonNull
  public static GenericListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // With a single required view, the block either returns the binding or falls through to the
    // error path with id set to generic_list.
    missingId: {
      id = R.id.generic_list;
      LinearLayout genericList = ViewBindings.findChildViewById(rootView, id);
      if (genericList == null) {
        break missingId;
      }

      return new GenericListBinding((CardView) rootView, genericList);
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
