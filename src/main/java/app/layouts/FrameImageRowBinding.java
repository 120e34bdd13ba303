/*
 * Inflates the framed image row and binds four required children: a FrameLayout container, an
 * ImageView and two TextViews. bind looks them up in the order container, image, title, label and
 * stops at the first one missing, throwing a NullPointerException that names its resource. Only
 * when all four exist is the root cast to LinearLayout and the binding built.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/** View binding for the framed image row layout. */
public final class FrameImageRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView titleView;
    /**
     * Filled from the view with R.id.label.
     */
    public final TextView subtitleView;

    private FrameImageRowBinding(LinearLayout rootView, FrameLayout frameLayout,
                                 ImageView imageView, TextView titleView,
                                 TextView subtitleView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FrameImageRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached so the returned View is the row itself; it is added to
     * parent only when attachToParent is true, which then needs a non-null parent.
     */
    public static FrameImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameImageRowBinding bind(View rootView) {
        int id;
        // Each failed check breaks out with id holding the ID just searched; e.g. if image exists
        // but title does not, the message names R.id.title.
        missingId: {
            id = R.id.container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                // The LinearLayout cast is the last step, so a wrong root type only shows up after
                // every child lookup succeeds.
                return new FrameImageRowBinding((LinearLayout) rootView, frameLayout, imageView, titleView, subtitleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
