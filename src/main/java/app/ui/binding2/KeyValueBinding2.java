/*
 * Binds an existing LinearLayout row to its key and value text views. Only bind is provided, so
 * the view must already be inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class KeyValueBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView keyText;

    @NonNull
    public final TextView valueText;

    private KeyValueBinding2(@NonNull final LinearLayout rootView,
            @NonNull final TextView keyText, @NonNull final TextView valueText) {
        this.rootView = rootView;
        this.keyText = keyText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyValueBinding2 bind(@NonNull final View rootView) {
        int id;
        // The key is checked before the value, so if both are missing the exception names
        // key_text, for example <package>:id/key_text. Both lookups search only below rootView.
        missingId: {
            id = R.id.key_text;
            final TextView keyText = ViewBindings.findChildViewById(rootView, id);
            if (keyText == null) {
                break missingId;
            }

            id = R.id.value_text;
            final TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This requires a LinearLayout root; any other root type fails the cast.
            return new KeyValueBinding2((LinearLayout) rootView, keyText, valueText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
