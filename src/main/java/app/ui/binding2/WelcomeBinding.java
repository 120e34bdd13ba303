/*
 * Wraps an already inflated welcome layout, a LinearLayout root with three text views:
 * welcomeFromText, welcomeText1 and welcomeText2. bind is the only entry point. It looks the three
 * up by ID in that order and throws, naming the first missing one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeFromText;

  @NonNull
  public final TextView welcomeText1;

  @NonNull
  public final TextView welcomeText2;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeFromText,
      @NonNull TextView welcomeText1, @NonNull TextView welcomeText2) {
    this.rootView = rootView;
    this.welcomeFromText = welcomeFromText;
    this.welcomeText1 = welcomeText1;
    this.welcomeText2 = welcomeText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // These IDs are camelCase, unlike the snake_case IDs used elsewhere in this package, so the
      // layout must match them exactly as written.
      id = R.id.welcomeFromText;
      TextView welcomeFromText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFromText == null) {
        break missingId;
      }

      id = R.id.welcomeText1;
      TextView welcomeText1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText1 == null) {
        break missingId;
      }

      id = R.id.welcomeText2;
      TextView welcomeText2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three text views are found, so a missing view is
      // reported before a wrong root type.
      return new WelcomeBinding((LinearLayout) rootView, welcomeFromText, welcomeText1, welcomeText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
