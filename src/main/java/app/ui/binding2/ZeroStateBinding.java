/*
 * Inflates or binds an empty-state view that has an image, a title and a subtitle under a
 * ConstraintLayout root. Both inflate overloads inflate unattached, add the view to the parent
 * only when asked, and call bind. bind resolves the three children in a fixed order and throws
 * naming the first missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

public final class ZeroStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ZeroStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated view, not the parent, as the root
    // that bind receives.
    View root = inflater.inflate(R.layout.zero_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookup order is image, subtitle, title. If only zero_state_title is missing, the
    // exception names it after the first two lookups succeed.
    missingId: {
      id = R.id.zero_state_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.zero_state_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.zero_state_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied last; a root of another type throws
      // ClassCastException here.
      return new ZeroStateBinding((ConstraintLayout) rootView, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
