/*
 * Binds a partner flow layout, rooted in a RelativeLayout, to two add buttons, a spacer, a
 * continue button, a scrolling fields container, a title, a frame and a switch. inflate creates
 * the layout and passes it to bind. bind checks the eight children in a fixed order and reports
 * the first absent one through createMissingId. Each view is stored in a final field, so screen
 * code reaches it without its own lookup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * Every field is non-null once constructed, because bind throws before the constructor runs if any
 * lookup fails.
 */
public final class PartnerFlowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button addLogoButton;
    @NonNull
    public final Button addPhotoButton;
    /**
     * A Space from the androidx legacy library, found under the button_divider id.
     */
    @NonNull
    public final Space buttonDivider;
    @NonNull
    public final Button continueButtonPage2;
    @NonNull
    public final ScrollView fieldsContainer;
    @NonNull
    public final TextView partnerTitle2;
    @NonNull
    public final FrameLayout phoneFrame1;
    @NonNull
    public final Switch rowOrderSwitch;

    private PartnerFlowBinding(
        @NonNull RelativeLayout rootView,
        @NonNull Button addLogoButton,
        @NonNull Button addPhotoButton,
        @NonNull Space buttonDivider,
        @NonNull Button continueButtonPage2,
        @NonNull ScrollView fieldsContainer,
        @NonNull TextView partnerTitle2,
        @NonNull FrameLayout phoneFrame1,
        @NonNull Switch rowOrderSwitch
    ) {
        this.rootView = rootView;
        this.addLogoButton = addLogoButton;
        this.addPhotoButton = addPhotoButton;
        this.buttonDivider = buttonDivider;
        this.continueButtonPage2 = continueButtonPage2;
        this.fieldsContainer = fieldsContainer;
        this.partnerTitle2 = partnerTitle2;
        this.phoneFrame1 = phoneFrame1;
        this.rowOrderSwitch = rowOrderSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnerFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartnerFlowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The view is inflated without attaching, so parent, when given, supplies only layout
        // parameters. With attachToParent true, parent must be non-null, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_partner_flow2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnerFlowBinding bind(@NonNull View rootView) {
        // A single id variable holds the id being searched, so createMissingId always receives the
        // one that failed.
        int id;
        id = R.id.add_logo_button;
        Button addLogoButton = ViewBindings.findChildViewById(rootView, id);
        if (addLogoButton == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.add_photo_button;
        Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
        if (addPhotoButton == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.button_divider;
        Space buttonDivider = ViewBindings.findChildViewById(rootView, id);
        if (buttonDivider == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.continue_button_page_2;
        Button continueButtonPage2 = ViewBindings.findChildViewById(rootView, id);
        if (continueButtonPage2 == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.fields_container;
        ScrollView fieldsContainer = ViewBindings.findChildViewById(rootView, id);
        if (fieldsContainer == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.partner_title2;
        TextView partnerTitle2 = ViewBindings.findChildViewById(rootView, id);
        if (partnerTitle2 == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.phone_frame_1;
        FrameLayout phoneFrame1 = ViewBindings.findChildViewById(rootView, id);
        if (phoneFrame1 == null) {
            throw createMissingId(rootView, id);
        }

        id = R.id.row_order_switch;
        Switch rowOrderSwitch = ViewBindings.findChildViewById(rootView, id);
        if (rowOrderSwitch == null) {
            throw createMissingId(rootView, id);
        }

        // The root is cast only after every child is found, so a missing child is reported ahead
        // of a wrong root type.
        return new PartnerFlowBinding(
            (RelativeLayout) rootView,
            addLogoButton,
            addPhotoButton,
            buttonDivider,
            continueButtonPage2,
            fieldsContainer,
            partnerTitle2,
            phoneFrame1,
            rowOrderSwitch
        );
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw and the
     * compiler sees the branch end there. The message is the fixed prefix followed by the resource
     * name of id.
     */
    @NonNull
    private static NullPointerException createMissingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
