/*
 * Inflates a layout that is bound only through its root LinearLayout, with no child lookups.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralmetia.loans.client.s__27013.R;

import java.util.Objects;

/** View binding for a layout with no views. */
public final class SimpleLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    private SimpleLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates detached and adds the root to parent only when attachToParent is true, so
     * bind receives the root rather than the parent.
     */
    public static SimpleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleLayoutBinding bind(View rootView) {
        // With no child lookup to fail first, a null root is rejected here, with the message
        // rootView, before the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new SimpleLayoutBinding((LinearLayout) rootView);
    }
}
