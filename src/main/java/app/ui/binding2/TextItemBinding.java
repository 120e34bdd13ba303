/*
 * Binds a layout whose root is itself a TextView, so getRoot and textView return the same object.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView; a non-null view that
    // is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new TextItemBinding((TextView) rootView, textView);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
