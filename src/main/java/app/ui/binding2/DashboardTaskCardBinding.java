/*
 * Gives typed access to the six children of the dashboard task card, whose root is a CardView: one
 * accent View, three image views and two text views. inflate builds the view tree from the layout
 * and passes it to bind. bind can also be called on a card that already exists. A missing child
 * makes bind throw a NullPointerException naming the absent id, instead of returning a partly
 * filled binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class DashboardTaskCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    /**
     * Declared as a plain View, so whatever view class the layout uses at task_card_accent is
     * accepted.
     */
    @NonNull
    public final View taskCardAccent;

    @NonNull
    public final ImageView taskCardActionIcon;

    @NonNull
    public final ImageView taskCardCircle;

    @NonNull
    public final ImageView taskCardIcon;

    @NonNull
    public final TextView taskCardSubtitle;

    @NonNull
    public final TextView taskCardTitle;

    private DashboardTaskCardBinding(@NonNull final CardView rootView,
            @NonNull final View taskCardAccent, @NonNull final ImageView taskCardActionIcon,
            @NonNull final ImageView taskCardCircle, @NonNull final ImageView taskCardIcon,
            @NonNull final TextView taskCardSubtitle, @NonNull final TextView taskCardTitle) {
        this.rootView = rootView;
        this.taskCardAccent = taskCardAccent;
        this.taskCardActionIcon = taskCardActionIcon;
        this.taskCardCircle = taskCardCircle;
        this.taskCardIcon = taskCardIcon;
        this.taskCardSubtitle = taskCardSubtitle;
        this.taskCardTitle = taskCardTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardTaskCardBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardTaskCardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps inflate returning the card itself rather than the parent. Attaching is done
        // on the next lines, and it needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.dashboard_task_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardTaskCardBinding bind(@NonNull final View rootView) {
        int id;
        // Six lookups run in a fixed order, and the labelled block lets any failure jump to the
        // shared error path with id still holding the id that failed. For example, if
        // task_card_icon is absent after the first three are found, the message names
        // task_card_icon and the two text views are never looked up.
        missingId: {
            id = R.id.task_card_accent;
            // findChildViewById looks only below rootView, so these ids must belong to children of
            // the card, not to the card itself.
            final View taskCardAccent = ViewBindings.findChildViewById(rootView, id);
            if (taskCardAccent == null) {
                break missingId;
            }

            id = R.id.task_card_action_icon;
            final ImageView taskCardActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskCardActionIcon == null) {
                break missingId;
            }

            id = R.id.task_card_circle;
            final ImageView taskCardCircle = ViewBindings.findChildViewById(rootView, id);
            if (taskCardCircle == null) {
                break missingId;
            }

            id = R.id.task_card_icon;
            final ImageView taskCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskCardIcon == null) {
                break missingId;
            }

            id = R.id.task_card_subtitle;
            final TextView taskCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (taskCardSubtitle == null) {
                break missingId;
            }

            id = R.id.task_card_title;
            final TextView taskCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskCardTitle == null) {
                break missingId;
            }

            // The cast needs the bound view to be a CardView, otherwise it throws
            // ClassCastException.
            return new DashboardTaskCardBinding((CardView) rootView, taskCardAccent, taskCardActionIcon, taskCardCircle,
                    taskCardIcon, taskCardSubtitle, taskCardTitle);
        }
        // The numeric id is converted to its resource name only here, on the failure path.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
