/*
 * Binds the scenario layout to final fields: a LinearLayout root holding four RecyclerViews, two
 * LinearLayout containers, two labels and a ProgressBar. inflate creates the tree and hands it to
 * bind. bind resolves all nine children in a fixed order and either returns the full binding or
 * throws naming the first absent id. The ids mix camelCase and snake_case, and each lookup uses
 * the exact R.id name, so renaming an id in the layout means changing the matching lookup here.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.app.R;

public final class ObScenarioBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * adjustmentsContainer and notesContainer are typed LinearLayout, so the views at those ids
     * must be LinearLayouts or subclasses of it.
     */
    @NonNull
    public final LinearLayout adjustmentsContainer;

    @NonNull
    public final RecyclerView adjustmentsList;

    @NonNull
    public final TextView feeDetailsLabel;

    @NonNull
    public final RecyclerView feeList;

    @NonNull
    public final ProgressBar feeProgress;

    @NonNull
    public final LinearLayout notesContainer;

    @NonNull
    public final RecyclerView notesList;

    @NonNull
    public final RecyclerView overviewList;

    @NonNull
    public final TextView productLabel;

    private ObScenarioBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout adjustmentsContainer,
            @NonNull final RecyclerView adjustmentsList, @NonNull final TextView feeDetailsLabel,
            @NonNull final RecyclerView feeList, @NonNull final ProgressBar feeProgress,
            @NonNull final LinearLayout notesContainer, @NonNull final RecyclerView notesList,
            @NonNull final RecyclerView overviewList, @NonNull final TextView productLabel) {
        this.rootView = rootView;
        this.adjustmentsContainer = adjustmentsContainer;
        this.adjustmentsList = adjustmentsList;
        this.feeDetailsLabel = feeDetailsLabel;
        this.feeList = feeList;
        this.feeProgress = feeProgress;
        this.notesContainer = notesContainer;
        this.notesList = notesList;
        this.overviewList = overviewList;
        this.productLabel = productLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists. Pass null and false to get a detached root.
     */
    @NonNull
    public static ObScenarioBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps inflate returning the scenario root rather than the parent. parent must be
        // non-null when attachToParent is true, because of the addView call below.
        final View root = inflater.inflate(R.layout.ob_scenario, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObScenarioBinding bind(@NonNull final View rootView) {
        int id;
        // Example: if feeList and notesList are both missing, the lookups for
        // adjustmentsContainer, adjustmentsList and fee_details_label succeed, and the feeList
        // lookup breaks out. The message names feeList, and notesList is never looked up.
        missingId: {
            id = R.id.adjustmentsContainer;
            final LinearLayout adjustmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adjustmentsContainer == null) {
                break missingId;
            }

            id = R.id.adjustmentsList;
            final RecyclerView adjustmentsList = ViewBindings.findChildViewById(rootView, id);
            if (adjustmentsList == null) {
                break missingId;
            }

            id = R.id.fee_details_label;
            final TextView feeDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (feeDetailsLabel == null) {
                break missingId;
            }

            id = R.id.feeList;
            final RecyclerView feeList = ViewBindings.findChildViewById(rootView, id);
            if (feeList == null) {
                break missingId;
            }

            id = R.id.feeProgress;
            // A plain platform ProgressBar is expected here. A view of another class at
            // feeProgress makes the assignment throw ClassCastException.
            final ProgressBar feeProgress = ViewBindings.findChildViewById(rootView, id);
            if (feeProgress == null) {
                break missingId;
            }

            id = R.id.notesContainer;
            final LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
            if (notesContainer == null) {
                break missingId;
            }

            id = R.id.notesList;
            final RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
            if (notesList == null) {
                break missingId;
            }

            id = R.id.overviewList;
            final RecyclerView overviewList = ViewBindings.findChildViewById(rootView, id);
            if (overviewList == null) {
                break missingId;
            }

            id = R.id.productLabel;
            final TextView productLabel = ViewBindings.findChildViewById(rootView, id);
            if (productLabel == null) {
                break missingId;
            }

            // This is reached only when all nine children exist. The root must be a LinearLayout
            // for the cast.
            return new ObScenarioBinding((LinearLayout) rootView, adjustmentsContainer, adjustmentsList, feeDetailsLabel,
                    feeList, feeProgress, notesContainer, notesList, overviewList, productLabel);
        }
        // The id is turned into its package:type/entry name only on this failure path.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
