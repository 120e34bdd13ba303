/*
 * Wraps a view that is itself a Toolbar and exposes it both as the root and as the toolbar field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding2(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // No lookup by id happens here, so null is rejected explicitly with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarBinding2((Toolbar) rootView, toolbar);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
