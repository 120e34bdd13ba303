/*
 * Binds an inflated LinearLayout root holding a key text view and a value text view. bind finds
 * both by ID, key first, and throws with the name of whichever one is missing first. The root type
 * is checked only by the final cast.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class KeyValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genericKey;

  @NonNull
  public final TextView genericValue;

  private KeyValueBinding(@NonNull LinearLayout rootView, @NonNull TextView genericKey,
      @NonNull TextView genericValue) {
    this.rootView = rootView;
    this.genericKey = genericKey;
    this.genericValue = genericValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If generic_key is missing, the method stops there and generic_value is never looked up, so
   * only one ID is ever reported.
   */
  @NonNull
  public static KeyValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.generic_key;
      TextView genericKey = ViewBindings.findChildViewById(rootView, id);
      if (genericKey == null) {
        break missingId;
      }

      id = R.id.generic_value;
      TextView genericValue = ViewBindings.findChildViewById(rootView, id);
      if (genericValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have already succeeded.
      return new KeyValueBinding((LinearLayout) rootView, genericKey, genericValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
