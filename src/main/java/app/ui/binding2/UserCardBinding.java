/*
 * Binds an existing user card, a ConstraintLayout root holding an image and three text views, to
 * final typed fields. Only bind is provided. It looks up the four children in order and throws
 * naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class UserCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView notificationView;

    private UserCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView emailView, @NonNull final ImageView imgView,
            @NonNull final TextView nameView, @NonNull final TextView notificationView) {
        this.rootView = rootView;
        this.emailView = emailView;
        this.imgView = imgView;
        this.nameView = nameView;
        this.notificationView = notificationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCardBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The lookups follow the order email, image, name, notification. For example, if
            // imgView and nameView are both missing, the exception names imgView.
            id = R.id.emailView;
            final TextView emailView = ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }

            id = R.id.imgView;
            // The view at imgView must be an ImageView, or this assignment throws
            // ClassCastException instead of taking the missing-id path.
            final ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.nameView;
            final TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.notificationView;
            final TextView notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            // This is reached only after all four lookups succeed. The root must be a
            // ConstraintLayout for the cast.
            return new UserCardBinding((ConstraintLayout) rootView, emailView, imgView, nameView, notificationView);
        }
        // The numeric id is resolved to its package:type/entry name only when a child is missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
