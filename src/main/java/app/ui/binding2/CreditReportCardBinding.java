/*
 * Holds typed references to a card's title text and to the LinearLayout that collects its rows,
 * with the CardView itself as the root. Only bind creates an instance, so callers inflate the card
 * elsewhere and pass its root view in. Both children must exist, or a NullPointerException naming
 * the missing id is thrown.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for a credit report card with a title and a list of rows.
 */
public final class CreditReportCardBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final LinearLayout duCreditReportRows;
    @NonNull public final TextView duCreditReportTitle;

    private CreditReportCardBinding(
            @NonNull CardView rootView,
            @NonNull LinearLayout duCreditReportRows,
            @NonNull TextView duCreditReportTitle
    ) {
        this.rootView = rootView;
        this.duCreditReportRows = duCreditReportRows;
        this.duCreditReportTitle = duCreditReportTitle;
    }

    @NonNull
    public static CreditReportCardBinding bind(@NonNull View rootView) {
        int id = R.id.du_credit_report_rows;
        // The rows container is looked up first, so if both ids are missing, the error names
        // du_credit_report_rows.
        LinearLayout duCreditReportRows = ViewBindings.findChildViewById(rootView, id);
        if (duCreditReportRows == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.du_credit_report_title;
        TextView duCreditReportTitle = ViewBindings.findChildViewById(rootView, id);
        if (duCreditReportTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This cast throws ClassCastException if the passed view is not a CardView, and it runs
        // only after both lookups have succeeded.
        return new CreditReportCardBinding((CardView) rootView, duCreditReportRows, duCreditReportTitle);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
