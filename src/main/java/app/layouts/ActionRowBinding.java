/*
 * Inflates the action row layout and keeps typed references to its button, title and subtitle
 * views. Both inflate overloads end in bind, which looks up each required child by ID in a fixed
 * order and throws as soon as one is absent, so a returned binding never holds a null view.
 * contentLayout and the root are the same LinearLayout.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/** View binding for the action row layout. */
public final class ActionRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself, so this is the same object that getRoot
     * returns.
     */
    public final LinearLayout contentLayout;
    public final ImageButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;

    private ActionRowBinding(LinearLayout rootView,
                             LinearLayout contentLayout,
                             ImageButton actionButton, TextView titleView,
                             TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the new row rather than the parent,
     * and the row is then added by hand; attachToParent true with a null parent makes
     * parent.addView throw.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionRowBinding bind(View rootView) {
        int id;
        // id always holds the last ID looked up, so when a lookup returns null and the block is
        // left early, the exception below names exactly that view; e.g. a missing subtitle leaves
        // id at R.id.action_subtitle.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException instead of the missing-view message.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.action_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.action_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                return new ActionRowBinding((LinearLayout) rootView, contentLayout, actionButton, titleView, subtitleView);
            }
        }
        // Reached only by breaking out of the block; getResourceName turns the int ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
