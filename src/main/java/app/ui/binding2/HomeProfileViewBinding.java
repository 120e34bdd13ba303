/*
 * Wraps the home profile layout, a LinearLayout holding an avatar widget and two text views, in
 * final typed fields. The inflate overloads create the layout and pass it to bind, and bind alone
 * can be used on a view inflated elsewhere. On every path, bind checks the three children in turn
 * and throws with the name of the missing id if any is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class HomeProfileViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The avatar field has a custom widget type. The view at profile_avatar must be of that class,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SNUIAvatar profileAvatar;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView profileSubtext;

    private HomeProfileViewBinding(@NonNull final LinearLayout rootView,
            @NonNull final SNUIAvatar profileAvatar, @NonNull final TextView profileName,
            @NonNull final TextView profileSubtext) {
        this.rootView = rootView;
        this.profileAvatar = profileAvatar;
        this.profileName = profileName;
        this.profileSubtext = profileSubtext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeProfileViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeProfileViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps inflate returning the profile root instead of the parent. Attaching happens
        // by hand below and needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.home_profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeProfileViewBinding bind(@NonNull final View rootView) {
        int id;
        // The checks go avatar, name, subtext. If the name and subtext are both missing, the
        // exception names profile_name, for example <package>:id/profile_name.
        missingId: {
            id = R.id.profile_avatar;
            final SNUIAvatar profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }

            id = R.id.profile_name;
            final TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profile_subtext;
            final TextView profileSubtext = ViewBindings.findChildViewById(rootView, id);
            if (profileSubtext == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout for this cast to succeed.
            return new HomeProfileViewBinding((LinearLayout) rootView, profileAvatar, profileName, profileSubtext);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
