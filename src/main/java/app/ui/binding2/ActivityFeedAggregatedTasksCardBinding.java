/*
 * Binds the aggregated tasks card layout to typed view references. inflate builds the view tree
 * from its layout resource, optionally attaches it, and passes the root to bind. bind looks up six
 * child views by id and fails fast if any is absent. A finished instance holds the root
 * ConstraintLayout plus the empty-state image and text, the progress bar, the icon row, and the
 * label and number texts, all non-null. Callers read the public fields directly and use getRoot as
 * the view to add or return.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;

public final class ActivityFeedAggregatedTasksCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final SNProgressBar loadingBar;

  @NonNull
  public final LinearLayout loanTasksIcons;

  @NonNull
  public final TextView loanTasksLabel;

  @NonNull
  public final TextView loanTasksNumber;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityFeedAggregatedTasksCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateText,
      @NonNull SNProgressBar loadingBar, @NonNull LinearLayout loanTasksIcons,
      @NonNull TextView loanTasksLabel, @NonNull TextView loanTasksNumber) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.loadingBar = loadingBar;
    this.loanTasksIcons = loanTasksIcons;
    this.loanTasksLabel = loanTasksLabel;
    this.loanTasksNumber = loanTasksNumber;
  }

  @NonNull
  public static ActivityFeedAggregatedTasksCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the attaching is done by hand below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_feed_aggregated_tasks_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedAggregatedTasksCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the lookup that just ran, so the message names the first missing view in this
    // order: if only loan_tasks_label is absent, id is R.id.loan_tasks_label when the break fires.
    missingId: {
      id = R.id.empty_state_image;
      ImageView emptyStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      SNProgressBar loadingBar = (SNProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loan_tasks_icons;
      LinearLayout loanTasksIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loanTasksIcons == null) {
        break missingId;
      }

      id = R.id.loan_tasks_label;
      TextView loanTasksLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loanTasksLabel == null) {
        break missingId;
      }

      id = R.id.loan_tasks_number;
      TextView loanTasksNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loanTasksNumber == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityFeedAggregatedTasksCardBinding((ConstraintLayout) rootView, emptyStateImage,
          emptyStateText, loadingBar, loanTasksIcons, loanTasksLabel, loanTasksNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
