/*
 * Wraps a layout that is a single TextView, exposing that one view both as the root and as
 * textView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * No lookups are needed. bind only rejects null and casts, so a root that is not a TextView throws
 * ClassCastException, and callers must inflate the view themselves because there is no inflate
 * method.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private SingleTextBinding(
        @NonNull TextView rootView,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        // The same object is passed twice, so getRoot and textView always refer to one view.
        return new SingleTextBinding(textView, textView);
    }
}
