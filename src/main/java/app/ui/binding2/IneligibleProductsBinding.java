/*
 * Binds the ineligible products fragment layout, whose root is a LinearLayout, to its product list
 * container, a message view and a swipe-to-refresh wrapper. inflate builds the layout from its
 * resource and passes it to bind, and bind can also be called on a view inflated elsewhere. Each
 * of the three children must be present, checked in the order list, message, swipe container.
 * Otherwise a NullPointerException naming the absent id is thrown.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for {@code ob_ineligible_products_fragment.xml}.
 */
public final class IneligibleProductsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout ineligibleProductList;
    /**
     * Found under the noProductsMsg id.
     */
    @NonNull public final TextView noProductsMessage;
    @NonNull public final SwipeRefreshLayout swipeContainer;

    private IneligibleProductsBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout ineligibleProductList,
            @NonNull TextView noProductsMessage,
            @NonNull SwipeRefreshLayout swipeContainer
    ) {
        this.rootView = rootView;
        this.ineligibleProductList = ineligibleProductList;
        this.noProductsMessage = noProductsMessage;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    public static IneligibleProductsBinding bind(@NonNull View rootView) {
        // The ids here are ineligibleProductList and noProductsMsg in camel case. They must match
        // the names in the layout resource exactly, or the lookup returns null and bind throws.
        int id = R.id.ineligibleProductList;
        LinearLayout ineligibleProductList = ViewBindings.findChildViewById(rootView, id);
        if (ineligibleProductList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.noProductsMsg;
        TextView noProductsMessage = ViewBindings.findChildViewById(rootView, id);
        if (noProductsMessage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.swipe_container;
        SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
        if (swipeContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new IneligibleProductsBinding(
                (LinearLayout) rootView,
                ineligibleProductList,
                noProductsMessage,
                swipeContainer
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the other layouts with inflate methods, this one has no single-argument overload, so
     * callers always pass a parent and the attach flag.
     */
    @NonNull
    public static IneligibleProductsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout parameters here. When attachToParent is true, parent must be
        // non-null, and the view is added before bind checks its children.
        View rootView = inflater.inflate(R.layout.ob_ineligible_products_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
