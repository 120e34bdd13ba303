/*
 * Binds the chooser layout, a LinearLayout root holding a progress indicator and a RecyclerView,
 * to final typed fields so callers do not repeat view lookups. Both inflate overloads pass their
 * result to bind. bind resolves each required child by id and either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.app.R;

public final class ChooserBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SNProgressBar loadingIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    private ChooserBinding(@NonNull final LinearLayout rootView,
            @NonNull final SNProgressBar loadingIndicator,
            @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooserBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent during
        // inflation and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooserBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is passed as false here on purpose. With true, inflate would return the
        // parent instead of the inflated root, and bind would then search the wrong view.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooserBinding bind(@NonNull final View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was missing. For
        // example, if list_loading_indicator is found but list_recycler_view is not, the message
        // ends with the resource name of list_recycler_view, such as
        // <package>:id/list_recycler_view.
        missingId: {
            id = R.id.list_loading_indicator;
            // findChildViewById searches only the views below rootView, never rootView itself, so
            // this id must not sit on the root element.
            final SNProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.list_recycler_view;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The bound view must itself be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new ChooserBinding((LinearLayout) rootView, loadingIndicator, recyclerView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
