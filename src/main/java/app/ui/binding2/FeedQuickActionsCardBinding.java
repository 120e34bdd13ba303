/*
 * Binds the quick actions card layout, a ConstraintLayout root holding a dropdown container, a
 * main text view and three included rows. The included rows are not kept as raw views. Instead,
 * bind finds the root of each include by id and wraps it with DividerItemBinding.bind, so callers
 * reach each row's own children through a nested binding. Only a three-argument inflate is
 * offered, so callers always state the parent and whether to attach.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class FeedQuickActionsCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout quickLinksDropdown;

    @NonNull
    public final TextView quickLinksMain;

    /**
     * This is the nested binding for the row included at quick_links_pricing; quickLinksShare and
     * quickLinksToggle hold the rows at their own ids in the same way.
     */
    @NonNull
    public final DividerItemBinding quickLinksPricing;

    @NonNull
    public final DividerItemBinding quickLinksShare;

    @NonNull
    public final DividerItemBinding quickLinksToggle;

    private FeedQuickActionsCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout quickLinksDropdown, @NonNull final TextView quickLinksMain,
            @NonNull final DividerItemBinding quickLinksPricing,
            @NonNull final DividerItemBinding quickLinksShare,
            @NonNull final DividerItemBinding quickLinksToggle) {
        this.rootView = rootView;
        this.quickLinksDropdown = quickLinksDropdown;
        this.quickLinksMain = quickLinksMain;
        this.quickLinksPricing = quickLinksPricing;
        this.quickLinksShare = quickLinksShare;
        this.quickLinksToggle = quickLinksToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedQuickActionsCardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout resource is activity_feed_quick_actions_card. Passing false makes inflate
        // return the inflated root for bind. A non-null parent is needed when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.activity_feed_quick_actions_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedQuickActionsCardBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup, so a break reports the first missing id in this
            // order. For example, a missing quick_links_main is reported even if all three include
            // ids are also absent.
            id = R.id.quick_links_dropdown;
            final LinearLayout quickLinksDropdown = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksDropdown == null) {
                break missingId;
            }

            id = R.id.quick_links_main;
            final TextView quickLinksMain = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksMain == null) {
                break missingId;
            }

            id = R.id.quick_links_pricing;
            // Fetched as a plain View because it is the root of an included layout. The null check
            // comes first, so DividerItemBinding.bind is only called with a view that exists.
            final View quickLinksPricing = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksPricing == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so any failure it raises surfaces ahead
            // of a missing quick_links_share or quick_links_toggle.
            final DividerItemBinding binding_quickLinksPricing = DividerItemBinding.bind(quickLinksPricing);

            id = R.id.quick_links_share;
            final View quickLinksShare = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksShare == null) {
                break missingId;
            }
            final DividerItemBinding binding_quickLinksShare = DividerItemBinding.bind(quickLinksShare);

            id = R.id.quick_links_toggle;
            final View quickLinksToggle = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksToggle == null) {
                break missingId;
            }
            final DividerItemBinding binding_quickLinksToggle = DividerItemBinding.bind(quickLinksToggle);

            // The constructor receives the three nested bindings; the raw include views found
            // above are not stored in fields of their own.
            return new FeedQuickActionsCardBinding((ConstraintLayout) rootView, quickLinksDropdown, quickLinksMain,
                    binding_quickLinksPricing, binding_quickLinksShare, binding_quickLinksToggle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
