/*
 * Maps the dashboard milestone item layout, a ConstraintLayout root, onto ten typed child
 * references: plain Views used as lines, image views and text views. Callers either inflate a
 * fresh copy through an inflate overload or hand an existing view to bind. Both routes end in
 * bind, which looks up every child in a fixed order and stops at the first one that is absent.
 * Every field is final, so a binding keeps the same view objects for its whole life.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class DashboardMilestoneItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * circleLine, completedLine and completedLineTop are typed as plain View, so the layout may
     * use any view class at those ids; only the id has to match.
     */
    @NonNull
    public final View circleLine;

    @NonNull
    public final View completedLine;

    @NonNull
    public final View completedLineTop;

    @NonNull
    public final ImageView milestoneCarrot;

    @NonNull
    public final ImageView milestoneCompleted;

    @NonNull
    public final TextView milestoneCount;

    @NonNull
    public final ImageView milestoneCountCircle;

    @NonNull
    public final TextView milestoneDescription;

    @NonNull
    public final TextView milestoneStatus;

    @NonNull
    public final TextView milestoneTitle;

    private DashboardMilestoneItemBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View circleLine, @NonNull final View completedLine,
            @NonNull final View completedLineTop, @NonNull final ImageView milestoneCarrot,
            @NonNull final ImageView milestoneCompleted, @NonNull final TextView milestoneCount,
            @NonNull final ImageView milestoneCountCircle,
            @NonNull final TextView milestoneDescription, @NonNull final TextView milestoneStatus,
            @NonNull final TextView milestoneTitle) {
        this.rootView = rootView;
        this.circleLine = circleLine;
        this.completedLine = completedLine;
        this.completedLineTop = completedLineTop;
        this.milestoneCarrot = milestoneCarrot;
        this.milestoneCompleted = milestoneCompleted;
        this.milestoneCount = milestoneCount;
        this.milestoneCountCircle = milestoneCountCircle;
        this.milestoneDescription = milestoneDescription;
        this.milestoneStatus = milestoneStatus;
        this.milestoneTitle = milestoneTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardMilestoneItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload with no parent: the inflated root is not attached anywhere and gets
        // no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardMilestoneItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToParent set to false makes inflate return the item's own root,
        // which is what bind needs. Passing the parent still lets the root's layout params be
        // built for that parent.
        final View root = inflater.inflate(R.layout.dashboard_milestone_item, parent, false);
        // This attaches only when asked. parent is dereferenced here, so it must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardMilestoneItemBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in a fixed order, and each one assigns id first, so when several children
        // are missing only the earliest one in this order is reported. For example, with
        // milestone_count and milestone_title both absent, the exception names milestone_count and
        // the later lookups never run.
        missingId: {
            id = R.id.circle_line;
            // findChildViewById searches the views below rootView and skips rootView itself, so
            // none of these ids may be on the root element.
            final View circleLine = ViewBindings.findChildViewById(rootView, id);
            if (circleLine == null) {
                break missingId;
            }

            id = R.id.completed_line;
            final View completedLine = ViewBindings.findChildViewById(rootView, id);
            if (completedLine == null) {
                break missingId;
            }

            id = R.id.completed_line_top;
            final View completedLineTop = ViewBindings.findChildViewById(rootView, id);
            if (completedLineTop == null) {
                break missingId;
            }

            id = R.id.milestone_carrot;
            final ImageView milestoneCarrot = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCarrot == null) {
                break missingId;
            }

            id = R.id.milestone_completed;
            final ImageView milestoneCompleted = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCompleted == null) {
                break missingId;
            }

            id = R.id.milestone_count;
            // Each result is assigned straight to its declared type. If the view at this id has
            // another class, the assignment throws ClassCastException instead of breaking out to
            // the missing-id path.
            final TextView milestoneCount = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCount == null) {
                break missingId;
            }

            id = R.id.milestone_count_circle;
            final ImageView milestoneCountCircle = ViewBindings.findChildViewById(rootView, id);
            if (milestoneCountCircle == null) {
                break missingId;
            }

            id = R.id.milestone_description;
            final TextView milestoneDescription = ViewBindings.findChildViewById(rootView, id);
            if (milestoneDescription == null) {
                break missingId;
            }

            id = R.id.milestone_status;
            final TextView milestoneStatus = ViewBindings.findChildViewById(rootView, id);
            if (milestoneStatus == null) {
                break missingId;
            }

            id = R.id.milestone_title;
            final TextView milestoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (milestoneTitle == null) {
                break missingId;
            }

            // This is reached only after all ten lookups succeed. The cast requires the bound view
            // to be a ConstraintLayout.
            return new DashboardMilestoneItemBinding((ConstraintLayout) rootView, circleLine, completedLine,
                    completedLineTop, milestoneCarrot, milestoneCompleted, milestoneCount, milestoneCountCircle,
                    milestoneDescription, milestoneStatus, milestoneTitle);
        }
        // getResourceName turns the numeric id into a readable package:type/entry string for the
        // message. It runs only on the failure path, so a successful bind does no resource name
        // lookups.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
