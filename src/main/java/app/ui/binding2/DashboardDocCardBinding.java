/*
 * Binds the dashboard document card layout, a CardView root with an action icon, a horizontal
 * progress bar, a status text, a success bar and a title. inflate creates the tree and passes it
 * to bind, which resolves each child by ID in a fixed order and returns one immutable holder. The
 * root itself is exposed both through getRoot and the card field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class DashboardDocCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Refers to the root CardView, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView status;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View successBar;

  @NonNull
  public final TextView title;

  private DashboardDocCardBinding(@NonNull CardView rootView, @NonNull ImageView actionIcon,
      @NonNull CardView card, @NonNull ProgressBar progressBarHorizontal, @NonNull TextView status,
      @NonNull View successBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.card = card;
    this.progressBarHorizontal = progressBarHorizontal;
    this.status = status;
    this.successBar = successBar;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDocCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_doc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDocCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a non-CardView root fails with
      // ClassCastException only after action_icon has been found.
      CardView card = (CardView) rootView;

      id = R.id.progress_bar_horizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.success_bar;
      View successBar = ViewBindings.findChildViewById(rootView, id);
      if (successBar == null) {
        break missingId;
      }

      // The title ID comes from another package's R class rather than this app's, so the layout
      // must use that exact ID for this lookup to succeed.
      id = sdk.pendo.io.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DashboardDocCardBinding((CardView) rootView, actionIcon, card,
          progressBarHorizontal, status, successBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
