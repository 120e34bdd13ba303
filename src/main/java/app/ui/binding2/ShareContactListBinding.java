/*
 * Binds the contact sharing list layout, rooted in a ConstraintLayout, to fourteen child views.
 * These are two RecyclerView lists, a swipe-to-refresh container, an empty-state view, a header
 * image, add and load buttons, a loading card with its progress bar and text, a recent-contacts
 * header, app bar and container, and a share button. inflate builds the layout and passes it to
 * bind. bind looks up each child in field order and throws the exception built by createMissingId
 * for the first one that is absent. Screen code then reads these final fields instead of searching
 * the tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIIconButton;

/**
 * View binding for {@code share_contact_list_fragment.xml}.
 */
public final class ShareContactListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final TextView addContactButton;
    @NonNull public final RecyclerView contactList;
    @NonNull public final SwipeRefreshLayout contactListContainer;
    @NonNull public final LinearLayout contactListEmptyView;
    /**
     * Found under the imageView id, which differs from the field name.
     */
    @NonNull public final ImageView headerImage;
    @NonNull public final TextView loadPhoneContactsButton;
    @NonNull public final CardView loadingIndicator;
    @NonNull public final SNProgressBar loadingProgressBar;
    @NonNull public final TextView loadingText;
    @NonNull public final TextView recentContactHeader;
    @NonNull public final AppBarLayout recentContactsAppBar;
    @NonNull public final ConstraintLayout recentContactsContainer;
    @NonNull public final RecyclerView recentContactsList;
    @NonNull public final SNUIIconButton shareAppButton;

    /**
     * Private. bind is the only caller, and it passes the root plus fourteen children it has
     * already checked for null.
     */
    private ShareContactListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView addContactButton,
            @NonNull RecyclerView contactList,
            @NonNull SwipeRefreshLayout contactListContainer,
            @NonNull LinearLayout contactListEmptyView,
            @NonNull ImageView headerImage,
            @NonNull TextView loadPhoneContactsButton,
            @NonNull CardView loadingIndicator,
            @NonNull SNProgressBar loadingProgressBar,
            @NonNull TextView loadingText,
            @NonNull TextView recentContactHeader,
            @NonNull AppBarLayout recentContactsAppBar,
            @NonNull ConstraintLayout recentContactsContainer,
            @NonNull RecyclerView recentContactsList,
            @NonNull SNUIIconButton shareAppButton
    ) {
        this.rootView = rootView;
        this.addContactButton = addContactButton;
        this.contactList = contactList;
        this.contactListContainer = contactListContainer;
        this.contactListEmptyView = contactListEmptyView;
        this.headerImage = headerImage;
        this.loadPhoneContactsButton = loadPhoneContactsButton;
        this.loadingIndicator = loadingIndicator;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingText = loadingText;
        this.recentContactHeader = recentContactHeader;
        this.recentContactsAppBar = recentContactsAppBar;
        this.recentContactsContainer = recentContactsContainer;
        this.recentContactsList = recentContactsList;
        this.shareAppButton = shareAppButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareContactListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies only layout parameters. When attachToParent is true, parent must be
        // non-null, because addView is called on it before bind looks up any children.
        View root = inflater.inflate(R.layout.share_contact_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareContactListBinding bind(@NonNull View rootView) {
        // findChildViewById is generic, so the cast to TextView is checked here at the assignment.
        // A view of another type under this id throws ClassCastException instead of giving null.
        TextView addContactButton = ViewBindings.findChildViewById(rootView, R.id.add_contact_button);
        if (addContactButton == null) {
            // The id is written twice, in the lookup and in this call, instead of being held in a
            // variable. Renaming an id means changing both places to keep the message accurate.
            throw createMissingId(rootView, R.id.add_contact_button);
        }

        RecyclerView contactList = ViewBindings.findChildViewById(rootView, R.id.contact_list);
        if (contactList == null) {
            throw createMissingId(rootView, R.id.contact_list);
        }

        // This SwipeRefreshLayout is a separate view from the contact_list RecyclerView found just
        // before it.
        SwipeRefreshLayout contactListContainer = ViewBindings.findChildViewById(rootView, R.id.contact_list_container);
        if (contactListContainer == null) {
            throw createMissingId(rootView, R.id.contact_list_container);
        }

        LinearLayout contactListEmptyView = ViewBindings.findChildViewById(rootView, R.id.contact_list_empty_view);
        if (contactListEmptyView == null) {
            throw createMissingId(rootView, R.id.contact_list_empty_view);
        }

        // The header image sits under the imageView id. Renaming the id in the layout requires
        // updating both references in this step.
        ImageView headerImage = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (headerImage == null) {
            throw createMissingId(rootView, R.id.imageView);
        }

        TextView loadPhoneContactsButton = ViewBindings.findChildViewById(rootView, R.id.load_phone_contacts_button);
        if (loadPhoneContactsButton == null) {
            throw createMissingId(rootView, R.id.load_phone_contacts_button);
        }

        CardView loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
        if (loadingIndicator == null) {
            throw createMissingId(rootView, R.id.loading_indicator);
        }

        SNProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
        if (loadingProgressBar == null) {
            throw createMissingId(rootView, R.id.loading_progress_bar);
        }

        TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
        if (loadingText == null) {
            throw createMissingId(rootView, R.id.loading_text);
        }

        TextView recentContactHeader = ViewBindings.findChildViewById(rootView, R.id.recent_contact_header);
        if (recentContactHeader == null) {
            throw createMissingId(rootView, R.id.recent_contact_header);
        }

        AppBarLayout recentContactsAppBar = ViewBindings.findChildViewById(rootView, R.id.recent_contacts_app_bar);
        if (recentContactsAppBar == null) {
            throw createMissingId(rootView, R.id.recent_contacts_app_bar);
        }

        ConstraintLayout recentContactsContainer = ViewBindings.findChildViewById(rootView, R.id.recent_contacts_container);
        if (recentContactsContainer == null) {
            throw createMissingId(rootView, R.id.recent_contacts_container);
        }

        RecyclerView recentContactsList = ViewBindings.findChildViewById(rootView, R.id.recent_contacts_list);
        if (recentContactsList == null) {
            throw createMissingId(rootView, R.id.recent_contacts_list);
        }

        SNUIIconButton shareAppButton = ViewBindings.findChildViewById(rootView, R.id.share_app_button);
        if (shareAppButton == null) {
            throw createMissingId(rootView, R.id.share_app_button);
        }

        // The root is cast only after all fourteen lookups succeed, so a root that is not a
        // ConstraintLayout throws ClassCastException only at this point.
        return new ShareContactListBinding(
                (ConstraintLayout) rootView,
                addContactButton,
                contactList,
                contactListContainer,
                contactListEmptyView,
                headerImage,
                loadPhoneContactsButton,
                loadingIndicator,
                loadingProgressBar,
                loadingText,
                recentContactHeader,
                recentContactsAppBar,
                recentContactsContainer,
                recentContactsList,
                shareAppButton
        );
    }

    /**
     * Returning the exception lets each caller in bind write throw, so every failed lookup visibly
     * ends bind. The message is the fixed prefix followed by the resource name of id.
     */
    @NonNull
    private static NullPointerException createMissingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
