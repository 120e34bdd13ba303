/*
 * Binds the small button layout without a card, a ConstraintLayout root holding an icon and a
 * label, to two final fields. The inflate overloads create the layout and pass it to bind, and
 * bind can also wrap a view that already exists. bind checks the icon, then the text, and throws
 * naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class SmallButtonNoCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView smallButtonIcon;

    @NonNull
    public final TextView smallButtonText;

    private SmallButtonNoCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView smallButtonIcon, @NonNull final TextView smallButtonText) {
        this.rootView = rootView;
        this.smallButtonIcon = smallButtonIcon;
        this.smallButtonText = smallButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallButtonNoCardBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is left detached and has no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallButtonNoCardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the button root that bind needs. Attaching is done below and
        // needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.small_button_no_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallButtonNoCardBinding bind(@NonNull final View rootView) {
        int id;
        // Because id is set before each lookup, a missing small_button_icon is reported even when
        // small_button_text is also absent, for example as <package>:id/small_button_icon.
        missingId: {
            id = R.id.small_button_icon;
            final ImageView smallButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallButtonIcon == null) {
                break missingId;
            }

            id = R.id.small_button_text;
            final TextView smallButtonText = ViewBindings.findChildViewById(rootView, id);
            if (smallButtonText == null) {
                break missingId;
            }

            // This requires the bound view to be a ConstraintLayout.
            return new SmallButtonNoCardBinding((ConstraintLayout) rootView, smallButtonIcon, smallButtonText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
