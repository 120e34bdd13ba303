/*
 * Builds and wraps an input box: a text field with its label, plus a warning message and a
 * triangle icon. inflate creates the layout and then delegates to bind, so both routes share one
 * lookup path. bind can also be called on a view inflated elsewhere. The result keeps typed
 * references to the four children and exposes the constraint root through getRoot.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wrapper class for layout credit_input_box
 */
public final class CreditInputBoxBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText input;

    public final TextView label;

    public final TextView warningMessage;

    public final ImageView warningTriangle;

    /**
     * Reached only from bind after all four lookups succeed, so no field is ever null.
     */
    private CreditInputBoxBinding(
                ConstraintLayout rootView,
            EditText input,

            TextView label,

            TextView warningMessage,

            ImageView warningTriangle
        ) {
         this.rootView = rootView;
                   this.input = input;
                   this.label = label;
                   this.warningMessage = warningMessage;
                   this.warningTriangle = warningTriangle;
             }

                /**
                 * Always inflates with attachToParent false, so the parent supplies only layout
                 * parameters, then adds the view by hand when asked. The returned binding
                 * therefore wraps the inflated view, not the parent. Passing true with a null
                 * parent fails at addView.
                 */
                public static CreditInputBoxBinding inflate(LayoutInflater inflater,
                            ViewGroup parent, boolean attachToParent) {
                            View root = inflater.inflate(R.layout.credit_input_box, parent, false);
                            if (attachToParent) {
                                parent.addView(root);
                            }
                            return bind(root);
                        }

                /**
                 * Children are checked in order: edit field, label, warning message, then warning
                 * triangle. If warning_message is missing, id still holds that ID when the block
                 * is left, so the message names it and the triangle is never searched. The root
                 * must be a ConstraintLayout, and that cast runs last.
                 */
                public static CreditInputBoxBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                missingId: {
                                      EditText input;
                                      id = R.id.input_edit;
                                                if ((input = (EditText) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView label;
                                                id = R.id.input_label;
                                                if ((label = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView warningMessage;
                                                id = R.id.warning_message;
                                                if ((warningMessage = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ImageView warningTriangle;
                                                id = R.id.warning_triangle;
                                                if ((warningTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                return new CreditInputBoxBinding((ConstraintLayout) rootView, input, label, warningMessage, warningTriangle
                                 );
                }
                // getResourceName gives the full resource name for the ID, which goes into the
                // exception text.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as the ConstraintLayout that bind cast
    // it to.
    return rootView;
  }
}
