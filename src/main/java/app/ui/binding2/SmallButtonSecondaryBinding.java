/*
 * Gives typed access to the small_button_secondary layout, a CardView root holding one text view.
 * inflate builds the view tree and bind resolves the text view, throwing with its resource name if
 * it is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class SmallButtonSecondaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Resolved from R.id.small_button_text.
   */
  @NonNull
  public final TextView buttonText;

  private SmallButtonSecondaryBinding(@NonNull CardView rootView, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and the layout params on the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by hand below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.small_button_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallButtonSecondaryBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // With a single lookup, any failure always reports R.id.small_button_text.
    missingId: {
      id = R.id.small_button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The cast requires a CardView root, otherwise a ClassCastException is thrown.
      return new SmallButtonSecondaryBinding((CardView) rootView, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
