/*
 * Binds an existing LinearLayout holding four floating action buttons and one floating action
 * menu, all from the com.github.clans.fab library. Only bind is provided. It checks the five ids
 * in a fixed order and returns a binding only when all are present; otherwise it throws naming the
 * first id it did not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralmetia.loans.client.app.R;

public final class ScanActionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Each button field uses that library's FloatingActionButton type, so the layout must use that
     * class at each of the four ids.
     */
    @NonNull
    public final FloatingActionButton adjustScan;

    @NonNull
    public final FloatingActionButton cropScan;

    @NonNull
    public final FloatingActionButton retakeScan;

    @NonNull
    public final FloatingActionButton rotateScan;

    /**
     * The zoom control is a FloatingActionMenu, not a button, so the view at zoom_menu_button must
     * be that menu class.
     */
    @NonNull
    public final FloatingActionMenu zoomMenuButton;

    private ScanActionsBinding(@NonNull final LinearLayout rootView,
            @NonNull final FloatingActionButton adjustScan,
            @NonNull final FloatingActionButton cropScan,
            @NonNull final FloatingActionButton retakeScan,
            @NonNull final FloatingActionButton rotateScan,
            @NonNull final FloatingActionMenu zoomMenuButton) {
        this.rootView = rootView;
        this.adjustScan = adjustScan;
        this.cropScan = cropScan;
        this.retakeScan = retakeScan;
        this.rotateScan = rotateScan;
        this.zoomMenuButton = zoomMenuButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanActionsBinding bind(@NonNull final View rootView) {
        int id;
        // Order: adjust, crop, retake, rotate, zoom. For example, if crop_scan and
        // zoom_menu_button are both absent, the message names crop_scan and the remaining lookups
        // are skipped.
        missingId: {
            id = R.id.adjust_scan;
            final FloatingActionButton adjustScan = ViewBindings.findChildViewById(rootView, id);
            if (adjustScan == null) {
                break missingId;
            }

            id = R.id.crop_scan;
            final FloatingActionButton cropScan = ViewBindings.findChildViewById(rootView, id);
            if (cropScan == null) {
                break missingId;
            }

            id = R.id.retake_scan;
            final FloatingActionButton retakeScan = ViewBindings.findChildViewById(rootView, id);
            if (retakeScan == null) {
                break missingId;
            }

            id = R.id.rotate_scan;
            final FloatingActionButton rotateScan = ViewBindings.findChildViewById(rootView, id);
            if (rotateScan == null) {
                break missingId;
            }

            id = R.id.zoom_menu_button;
            final FloatingActionMenu zoomMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomMenuButton == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new ScanActionsBinding((LinearLayout) rootView, adjustScan, cropScan, retakeScan, rotateScan,
                    zoomMenuButton);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
