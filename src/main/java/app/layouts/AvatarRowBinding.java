/*
 * Inflates the avatar row layout and exposes its SNUIAvatar and its name text. bind checks the
 * avatar first and then the name, and throws with the resource name of the first missing view.
 * contentLayout is never looked up, because the constructor receives the root LinearLayout for it
 * as well.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

import com.ralmetia.snui.widget.SNUIAvatar;

/** View binding for the avatar row layout. */
public final class AvatarRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final SNUIAvatar avatar;
    public final TextView nameView;
    /**
     * Same object as rootView; bind passes the cast root for both constructor arguments.
     */
    public final LinearLayout contentLayout;

    private AvatarRowBinding(LinearLayout rootView, SNUIAvatar avatar, TextView nameView,
                             LinearLayout contentLayout) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameView = nameView;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView, not by the inflater, so bind always receives the row itself;
     * attachToParent true with a null parent throws.
     */
    public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avatar_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarRowBinding bind(View rootView) {
        int id;
        // On a null lookup the block is left with id still set to that view's ID, and the
        // exception below reports it.
        missingId: {
            id = R.id.avatar;
            SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView != null) {
                // The root casts run only after both views are found, so a root that is not a
                // LinearLayout shows up here as ClassCastException.
                return new AvatarRowBinding((LinearLayout) rootView, avatar, nameView, (LinearLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
