/*
 * Binds an existing LinearLayout that holds a badge image and two text views, and also returns the
 * root a second time as containerLayout. Only bind is provided. It checks the three children in
 * order and fails with the resource name of the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class MessageBadgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView messageBadge;

    @NonNull
    public final TextView messageNumber;

    @NonNull
    public final TextView messageText;

    /**
     * Holds the same object as rootView, so changes made through containerLayout and through
     * getRoot() affect one view.
     */
    @NonNull
    public final LinearLayout containerLayout;

    private MessageBadgeBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView messageBadge, @NonNull final TextView messageNumber,
            @NonNull final TextView messageText, @NonNull final LinearLayout containerLayout) {
        this.rootView = rootView;
        this.messageBadge = messageBadge;
        this.messageNumber = messageNumber;
        this.messageText = messageText;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBadgeBinding bind(@NonNull final View rootView) {
        int id;
        // The order is badge, number, text. For example, a missing message_number is reported even
        // if message_text is also missing, because the lookup breaks before reaching it.
        missingId: {
            id = R.id.message_badge;
            final ImageView messageBadge = ViewBindings.findChildViewById(rootView, id);
            if (messageBadge == null) {
                break missingId;
            }

            id = R.id.message_number;
            final TextView messageNumber = ViewBindings.findChildViewById(rootView, id);
            if (messageNumber == null) {
                break missingId;
            }

            id = R.id.message_text;
            final TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root layout is also exposed as the container
            final LinearLayout containerLayout = (LinearLayout) rootView;

            // containerLayout is not looked up by id, so it can never trigger the missing-view
            // error. Both casts apply to the same rootView, so they succeed or fail together.
            return new MessageBadgeBinding((LinearLayout) rootView, messageBadge, messageNumber, messageText,
                    containerLayout);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
