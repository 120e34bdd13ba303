/*
 * Gives typed access to the three views of the action-item layout. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up each required child by id and fails fast if
 * one is absent. The resulting object holds those views so the screen can set the text, icon and
 * divider.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for activity_feed_action_item.xml: the views its screen reads. */
public final class ActivityActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final ImageView actionIcon;

  private ActivityActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText, @NonNull View actionDivider, @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.actionDivider = actionDivider;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means the inflater still uses parent for layout
    // params but returns the layout's own root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_feed_action_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.action_text;
    TextView actionText = ViewBindings.findChildViewById(rootView, id);
    if (actionText == null) {
      throw missing(rootView, id);
    }
    id = R.id.action_divider;
    View actionDivider = ViewBindings.findChildViewById(rootView, id);
    if (actionDivider == null) {
      throw missing(rootView, id);
    }
    id = R.id.action_icon;
    ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
    if (actionIcon == null) {
      throw missing(rootView, id);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityActionItemBinding((LinearLayout) rootView, actionText, actionDivider, actionIcon);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
