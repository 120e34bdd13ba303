/*
 * Inflates the radio card layout, whose root is a CardView, and binds two icons, a radio button
 * and a label. Only the three-argument inflate is offered. bind finds left_icon, right_icon,
 * select_radio and radio_label in that order and throws a NullPointerException naming the first
 * one absent; cardView is not looked up but is the root itself.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/** View binding for the radio card layout. */
public final class RadioCardBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * Same object as rootView and getRoot, obtained by casting the root in bind.
     */
    public final CardView cardView;
    public final RadioButton selectRadio;
    public final TextView labelView;

    private RadioCardBinding(CardView rootView, ImageView leftIcon, ImageView rightIcon,
                             CardView cardView, RadioButton selectRadio, TextView labelView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cardView = cardView;
        this.selectRadio = selectRadio;
        this.labelView = labelView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so bind gets the card itself, then attaches with addView only when asked;
     * attachToParent true with a null parent throws.
     */
    public static RadioCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioCardBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup so the exception after the block names the view that
        // came back null.
        missingId: {
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // id is already set to select_radio when the root is cast; a root that is not a
            // CardView throws ClassCastException here, after both icons were found.
            id = R.id.select_radio;
            CardView cardView = (CardView) rootView;
            RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
            if (selectRadio == null) {
                break missingId;
            }

            id = R.id.radio_label;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                return new RadioCardBinding((CardView) rootView, leftIcon, rightIcon, cardView, selectRadio, labelView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
