/*
 * Inflates the primary action card layout, whose root is a FrameLayout, and binds seven required
 * children: a content LinearLayout, a CardView, a divider View, a title, two SNUIButtonPrimary
 * buttons and footer text. bind walks these IDs in a fixed order and breaks out at the first null
 * result, so the thrown message always names the earliest missing view in that order. Callers
 * either inflate, which adds to a parent only when asked, or pass an already inflated root
 * straight to bind.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

import com.ralmetia.snui.widget.SNUIButtonPrimary;

/** View binding for the primary action card layout. */
public final class PrimaryActionCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout contentLayout;
    public final CardView cardView;
    /**
     * Held as a plain View, so a view of any type with R.id.divider is accepted.
     */
    public final View divider;
    public final TextView titleView;
    public final SNUIButtonPrimary primaryButton;
    /**
     * Same widget type as primaryButton, found under R.id.secondary_button.
     */
    public final SNUIButtonPrimary secondaryButton;
    public final TextView footerText;

    private PrimaryActionCardBinding(FrameLayout rootView,
                                     LinearLayout contentLayout, CardView cardView,
                                     View divider, TextView titleView,
                                     SNUIButtonPrimary primaryButton, SNUIButtonPrimary secondaryButton,
                                     TextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.divider = divider;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PrimaryActionCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so it returns the card root rather than the parent;
     * addView then attaches it when attachToParent is true, which requires a non-null parent.
     */
    public static PrimaryActionCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.primary_action_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrimaryActionCardBinding bind(View rootView) {
        int id;
        // If several views are missing, only the first in lookup order is reported: with both
        // divider and footer_text absent, the search stops at R.id.divider and the message names
        // it.
        missingId: {
            id = R.id.card_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.primary_button;
            SNUIButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            SNUIButtonPrimary secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText != null) {
                // The FrameLayout cast happens only after all seven lookups succeed, so a root of
                // another type raises ClassCastException here rather than the missing-view
                // message.
                return new PrimaryActionCardBinding((FrameLayout) rootView, contentLayout, cardView, divider, titleView, primaryButton, secondaryButton, footerText);
            }
        }
        // getResourceName converts the int left in id into its package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
