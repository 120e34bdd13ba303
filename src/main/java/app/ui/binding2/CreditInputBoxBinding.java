package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.loans.client.app.R;

import u4.a_2;
import u4.b_2;

/**
 * Wrapper class for layout credit_input_box
 */
public final class CreditInputBoxBinding implements a_2 {
    private final ConstraintLayout rootView;

    public final EditText input;

    public final TextView label;

    public final TextView warningMessage;

    public final ImageView warningTriangle;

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
                 * Always inflates with attachToParent false and adds the view itself, so bind
                 * always receives the layout's own root. Inflating with true would return the
                 * parent instead, and binding that would look up the wrong tree and cast it
                 * wrongly. The parent is still passed so the root's layout params are generated
                 * for it. If attachToParent is true, parent must not be null, or addView throws a
                 * NullPointerException.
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
                 * Checks the children in a fixed order: input, label, warning message, then
                 * warning triangle. Only the first missing one is reported.
                 */
                public static CreditInputBoxBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                missingId: {
                                      EditText input;
                                      id = R.ViewId.input_edit;
                                                // On null, control leaves the labelled block with id
                                                // left on input_edit, which the error message then
                                                // names.
                                                if ((input = (EditText) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView label;
                                                id = R.ViewId.input_label;
                                                if ((label = (TextView) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView warningMessage;
                                                id = R.ViewId.warning_message;
                                                if ((warningMessage = (TextView) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ImageView warningTriangle;
                                                id = R.ViewId.warning_triangle;
                                                if ((warningTriangle = (ImageView) b_2.a(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                return new CreditInputBoxBinding((ConstraintLayout) rootView, input, label, warningMessage, warningTriangle
                                 );
                }
                // Only reached through a break, so id is always the ID of the view that was
                // missing.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
