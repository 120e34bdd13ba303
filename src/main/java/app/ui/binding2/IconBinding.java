/*
 * Binds a LinearLayout root with a single ImageView child found by R.id.icon. There is no inflate
 * method, so callers must supply a view that already exists.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sdk.pendo.io.R;

public final class IconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    private IconBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconBinding bind(@NonNull final View rootView) {
        // The id comes from the R class imported in this file, which is from a different package
        // than the R used by the other bindings. The layout must tag its image with that id.
        // Because there is only one child, the failure is handled inline without a labelled block.
        final ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            final String missingId =
                    rootView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new IconBinding((LinearLayout) rootView, icon);
    }
}
