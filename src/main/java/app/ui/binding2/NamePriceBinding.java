/*
 * Wraps an already-inflated LinearLayout that holds a name text view and a price text view. bind
 * is the only factory, so the caller supplies the root view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class NamePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.name.
   */
  @NonNull
  public final TextView nameView;

  /**
   * Resolved from R.id.price.
   */
  @NonNull
  public final TextView priceView;

  private NamePriceBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NamePriceBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The name is looked up first. If it is missing, id stays R.id.name, the exception names it,
    // and the price lookup is skipped.
    missingId: {
      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown.
      return new NamePriceBinding((LinearLayout) rootView, nameView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
