/*
 * Binds one search result row, rooted in a ConstraintLayout, to an avatar view and to primary and
 * secondary text lines. inflate builds the row from its layout resource and passes it to bind.
 * bind requires all three children and throws the exception from createMissingId for the first one
 * that is absent. With attachToParent false, the row gets layout parameters from the parent but
 * stays unattached, and the caller places it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * View binding for {@code unified_share_flow_search_item.xml}.
 */
public final class ShareSearchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final SNUIAvatar searchItemImage;
    @NonNull public final TextView searchItemPrimary;
    @NonNull public final TextView searchItemSecondary;

    private ShareSearchItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SNUIAvatar searchItemImage,
            @NonNull TextView searchItemPrimary,
            @NonNull TextView searchItemSecondary
    ) {
        this.rootView = rootView;
        this.searchItemImage = searchItemImage;
        this.searchItemPrimary = searchItemPrimary;
        this.searchItemSecondary = searchItemSecondary;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareSearchItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent, if non-null, is used only for layout parameters. Attaching happens on the next
        // line when asked for, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.unified_share_flow_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareSearchItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and the first missing id stops bind. For example, a missing
        // search_item_primary is reported even if search_item_secondary is missing too.
        SNUIAvatar searchItemImage = ViewBindings.findChildViewById(rootView, R.id.search_item_image);
        if (searchItemImage == null) {
            throw createMissingId(rootView, R.id.search_item_image);
        }

        TextView searchItemPrimary = ViewBindings.findChildViewById(rootView, R.id.search_item_primary);
        if (searchItemPrimary == null) {
            throw createMissingId(rootView, R.id.search_item_primary);
        }

        TextView searchItemSecondary = ViewBindings.findChildViewById(rootView, R.id.search_item_secondary);
        if (searchItemSecondary == null) {
            throw createMissingId(rootView, R.id.search_item_secondary);
        }

        // The root is cast last, after all three children are found.
        return new ShareSearchItemBinding(
                (ConstraintLayout) rootView,
                searchItemImage,
                searchItemPrimary,
                searchItemSecondary
        );
    }

    /**
     * Builds the exception with the fixed message prefix plus the resource name of id. Returning
     * it lets each caller throw, so the branch ends at the call site.
     */
    @NonNull
    private static NullPointerException createMissingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
