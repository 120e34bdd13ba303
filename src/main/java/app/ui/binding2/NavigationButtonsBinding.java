/*
 * Wraps an already-inflated RelativeLayout that holds two image views used as back and start-over
 * buttons. bind is the only factory, so the caller passes in the root, for example of an included
 * layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class NavigationButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Resolved from R.id.startOver.
   */
  @NonNull
  public final ImageView startOverButton;

  private NavigationButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView startOverButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.startOverButton = startOverButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // backButton is checked first. For example, a layout that has startOver but no backButton
    // fails with R.id.backButton named in the exception.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.startOver;
      ImageView startOverButton = ViewBindings.findChildViewById(rootView, id);
      if (startOverButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new NavigationButtonsBinding((RelativeLayout) rootView, backButton, startOverButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
