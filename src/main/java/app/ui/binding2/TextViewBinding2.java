/*
 * Wraps a view that is itself a TextView, with no child lookups, and stores it both as the root
 * and as the text field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TextViewBinding2(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast. A
    // root that is not a TextView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    TextView text = (TextView) rootView;

    // rootView and text receive the same object, so getRoot and text always refer to one view.
    return new TextViewBinding2((TextView) rootView, text);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
