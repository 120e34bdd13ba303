/*
 * Wraps an already-inflated event row, holding typed references to its details container, two text
 * views, unread badge and PDF icon. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up each child by ID and fails fast on the first
 * one that is missing. After that, getRoot returns the same root view for attaching or reuse.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.loans.client.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppraisalEventBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, kept private so callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout eventDetails;

    public final TextView subTitle;

    public final TextView title;

    public final TextView notReadBadge;

    public final ImageView pdfIcon;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private AppraisalEventBinding(
                LinearLayout rootView,
            LinearLayout eventDetails,

            TextView subTitle,

            TextView title,

            TextView notReadBadge,

            ImageView pdfIcon
        ) {
         this.rootView = rootView;
                   this.eventDetails = eventDetails;
                   this.subTitle = subTitle;
                   this.title = title;
                   this.notReadBadge = notReadBadge;
                   this.pdfIcon = pdfIcon;
             }

                /**
                 * Looks up the five children in a fixed order: details, subtitle, title, badge,
                 * then icon. For example, if the badge ID is absent, the search stops there, the
                 * icon is never looked up, and the exception names the badge ID. A child of the
                 * wrong widget type, or a root that is not a LinearLayout, fails with a
                 * ClassCastException instead.
                 */
                public static AppraisalEventBinding bind(final View rootView) {
                    // id always holds the view being looked up, so a missing one can be reported by name.
                    int id;
                // Each failed lookup breaks out of this block to the error path below, so reaching
                // the return means every view was found.
                missingId: {
                                      LinearLayout eventDetails;
                                      id = R.id.appraisal_event_details;
                                                if ((eventDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView subTitle;
                                                id = R.id.appraisal_event_sub_title;
                                                if ((subTitle = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView title;
                                                id = R.id.appraisal_event_title;
                                                if ((title = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                TextView notReadBadge;
                                                id = R.id.appraisal_not_read_badge;
                                                if ((notReadBadge = (TextView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                ImageView pdfIcon;
                                                id = R.id.pdf_icon_view;
                                                if ((pdfIcon = (ImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                                                    break missingId;
                                                }

                                                return new AppraisalEventBinding((LinearLayout) rootView, eventDetails, subTitle, title, notReadBadge, pdfIcon
                                 );
                }
                // Turns the numeric ID left in id into its resource name, so the message names the
                // missing view instead of showing a bare integer.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
