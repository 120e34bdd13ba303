/*
 * Inflates the icon row layout and binds a nested LinearLayout container, an ImageView and one
 * TextView. bind searches for container, image and label in that order; the first absent one ends
 * the search and its resource name goes into the thrown NullPointerException. Callers therefore
 * get either a complete binding or an exception.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/** View binding for the icon row layout. */
public final class IconRowBinding implements ViewBinding {
    /**
     * The root LinearLayout. The separate contentLayout is a child found under R.id.container.
     */
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final ImageView imageView;
    /**
     * Looked up by R.id.label.
     */
    public final TextView titleView;

    private IconRowBinding(LinearLayout rootView,
                           LinearLayout contentLayout,
                           ImageView imageView, TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the inflated row for bind; attaching is done
     * separately with addView when requested, which needs parent to be non-null.
     */
    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconRowBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that breaking out leaves it on the missing view,
        // e.g. R.id.image when only the container was found.
        missingId: {
            id = R.id.container;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // The root is cast to LinearLayout only here, so a root of another type throws
                // ClassCastException after all three lookups pass.
                return new IconRowBinding((LinearLayout) rootView, contentLayout, imageView, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
