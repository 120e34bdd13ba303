/*
 * Wraps an inflated view tree whose root is a LinearLayout and gives typed references to a
 * graphic, two assessment texts with their labels, and the section holding the second assessment.
 * The static bind method is the only way to build an instance. It looks up every child by id,
 * stops at the first one that is missing and stores the results in final fields, so a binding
 * never holds a partial set of views. There is no inflate method here, so callers must inflate the
 * layout themselves before calling bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for a layout showing up to two assessment results.
 */
public final class AssessmentResultsBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind fills it with the same object as container, so both fields
     * refer to one LinearLayout.
     */
    @NonNull private final LinearLayout rootLayout;

    @NonNull public final LinearLayout container;
    @NonNull public final ImageView findingsGraphic;
    @NonNull public final TextView firstAssessment;
    @NonNull public final TextView firstAssessmentLabel;
    @NonNull public final TextView secondAssessment;
    @NonNull public final TextView secondAssessmentLabel;
    @NonNull public final LinearLayout secondAssessmentSection;

    /**
     * Private, so every instance comes from bind, which has already checked each child argument
     * for null.
     */
    private AssessmentResultsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout container,
            @NonNull ImageView findingsGraphic,
            @NonNull TextView firstAssessment,
            @NonNull TextView firstAssessmentLabel,
            @NonNull TextView secondAssessment,
            @NonNull TextView secondAssessmentLabel,
            @NonNull LinearLayout secondAssessmentSection
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.findingsGraphic = findingsGraphic;
        this.firstAssessment = firstAssessment;
        this.firstAssessmentLabel = firstAssessmentLabel;
        this.secondAssessment = secondAssessment;
        this.secondAssessmentLabel = secondAssessmentLabel;
        this.secondAssessmentSection = secondAssessmentSection;
    }

    @NonNull
    public static AssessmentResultsBinding bind(@NonNull View root) {
        // This cast throws ClassCastException before any lookup if root is not a LinearLayout.
        LinearLayout container = (LinearLayout) root;

        // findChildViewById searches the views beneath root, not root itself. A null result means
        // the inflated layout lacks this id, and the exception message ends with the resource's
        // full name.
        ImageView findingsGraphic = ViewBindings.findChildViewById(root, R.id.findings_graphic);
        if (findingsGraphic == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.findings_graphic));
        }

        TextView firstAssessment = ViewBindings.findChildViewById(root, R.id.first_assessment);
        if (firstAssessment == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.first_assessment));
        }

        TextView firstAssessmentLabel = ViewBindings.findChildViewById(root, R.id.first_assessment_label);
        if (firstAssessmentLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.first_assessment_label));
        }

        // The second assessment views are required just like the first. A layout without them
        // fails here; these fields are never left null.
        TextView secondAssessment = ViewBindings.findChildViewById(root, R.id.second_assessment);
        if (secondAssessment == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.second_assessment));
        }

        TextView secondAssessmentLabel = ViewBindings.findChildViewById(root, R.id.second_assessment_label);
        if (secondAssessmentLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.second_assessment_label));
        }

        LinearLayout secondAssessmentSection = ViewBindings.findChildViewById(root, R.id.second_assessment_section);
        if (secondAssessmentSection == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.second_assessment_section));
        }

        // root is cast again instead of reusing container, so the first two arguments are the same
        // view.
        return new AssessmentResultsBinding(
                (LinearLayout) root,
                container,
                findingsGraphic,
                firstAssessment,
                firstAssessmentLabel,
                secondAssessment,
                secondAssessmentLabel,
                secondAssessmentSection
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
