/*
 * Inflates the document card layout and holds its ConstraintLayout root with seven child views:
 * images, a progress bar and two texts. The inflate pair inflate the layout detached, add it to a
 * parent only on request, and pass the root to bind. bind looks up each view by id and throws
 * NullPointerException at the first one absent, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for valvo_rio_doc_card.xml: the views its screen reads. */
public final class ValvoRioDocCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ImageView submittedIcon;

  @NonNull
  public final ProgressBar submittingProgress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ValvoRioDocCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIcon, @NonNull ImageView icon, @NonNull ImageView iconBackground, @NonNull ImageView submittedIcon, @NonNull ProgressBar submittingProgress, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.submittedIcon = submittedIcon;
    this.submittingProgress = submittingProgress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoRioDocCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoRioDocCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the card's own ConstraintLayout. A true attachToParent then adds it
    // with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.valvo_rio_doc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoRioDocCardBinding bind(@NonNull View rootView) {
    // One id variable carries each lookup's id, so missing names the lookup that failed. Lookups
    // run in field order and stop at the first failure.
    int id;
    id = R.id.action_icon;
    ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
    if (actionIcon == null) {
      throw missing(rootView, id);
    }
    // Short ids such as icon, subtitle and title are found only among the views under this card's
    // root, so views with the same id elsewhere in the screen are not picked up.
    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw missing(rootView, id);
    }
    id = R.id.icon_background;
    ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
    if (iconBackground == null) {
      throw missing(rootView, id);
    }
    id = R.id.submitted_icon;
    ImageView submittedIcon = ViewBindings.findChildViewById(rootView, id);
    if (submittedIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.submitting_progress;
    ProgressBar submittingProgress = ViewBindings.findChildViewById(rootView, id);
    if (submittingProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw missing(rootView, id);
    }
    // The cast needs the layout's root to be a ConstraintLayout.
    return new ValvoRioDocCardBinding((ConstraintLayout) rootView, actionIcon, icon, iconBackground, submittedIcon, submittingProgress, subtitle, title);
  }

  /**
   * The message shows the id's resource name, not its number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
