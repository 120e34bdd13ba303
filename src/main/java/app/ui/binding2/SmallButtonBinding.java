/*
 * Inflates or binds a small card-style button whose root is a CardView, and exposes its action
 * icon, main icon and text view as final fields. Each inflate overload ends in bind. bind looks up
 * the three children in order and throws with the resource name of the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class SmallButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private SmallButtonBinding(@NonNull CardView rootView, @NonNull ImageView actionIcon,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached, so it gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when requested, it is added to the parent afterwards so that
    // bind receives the button itself as its root.
    View root = inflater.inflate(R.layout.small_button, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.small_button_action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.small_button_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.small_button_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the root to be a CardView. Otherwise the cast throws ClassCastException after all
      // three lookups have passed.
      return new SmallButtonBinding((CardView) rootView, actionIcon, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
