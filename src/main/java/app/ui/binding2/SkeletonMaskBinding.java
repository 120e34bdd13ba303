/*
 * Binds a layout whose root is a SkeletonLayout holding three mask views, for an icon, a message
 * and a title. There is no inflate method, so callers inflate the layout themselves and pass its
 * root to bind. bind finds the three masks in order and builds the holder, or throws naming the
 * first id it could not find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.ralmetia.loans.client.app.R;

public final class SkeletonMaskBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  /**
   * All three masks are typed as plain View, so any view class under these ids is accepted.
   */
  @NonNull
  public final View iconMask;

  @NonNull
  public final View msgMask;

  @NonNull
  public final View titleMask;

  private SkeletonMaskBinding(@NonNull SkeletonLayout rootView, @NonNull View iconMask,
      @NonNull View msgMask, @NonNull View titleMask) {
    this.rootView = rootView;
    this.iconMask = iconMask;
    this.msgMask = msgMask;
    this.titleMask = titleMask;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMaskBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: a missing msg_mask leaves id at R.id.msg_mask, and title_mask is then never
    // searched for.
    missingId: {
      id = R.id.icon_mask;
      View iconMask = ViewBindings.findChildViewById(rootView, id);
      if (iconMask == null) {
        break missingId;
      }

      id = R.id.msg_mask;
      View msgMask = ViewBindings.findChildViewById(rootView, id);
      if (msgMask == null) {
        break missingId;
      }

      id = R.id.title_mask;
      View titleMask = ViewBindings.findChildViewById(rootView, id);
      if (titleMask == null) {
        break missingId;
      }

      // The root must be a SkeletonLayout; this cast runs only after all three masks are found and
      // throws ClassCastException otherwise.
      return new SkeletonMaskBinding((SkeletonLayout) rootView, iconMask, msgMask, titleMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
