/*
 * Binds the unified_share_flow_toolbar layout: a back button, a settings button, a badge TextView,
 * a FrameLayout settings container and an included action layout bound through
 * SimpleLayoutBinding. inflate always ends in bind. bind checks the five ids in order,
 * action_layout first, and throws a NullPointerException naming the first absent one, so a
 * constructed binding holds every view. The root is cast to LinearLayout and returned by getRoot
 * for placing on a screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.layouts.SimpleLayoutBinding;
import com.ralmetia.loans.client.s__27013.R;

/** View binding for unified_share_flow_toolbar.xml: the views its screen reads. */
public final class UnifiedShareFlowToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a view but the binding of an included layout whose root carries the action_layout
   * id; SimpleLayoutBinding.bind resolves its contents.
   */
  @NonNull
  public final SimpleLayoutBinding actionLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView settingsBadge;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final FrameLayout settingsContainer;

  private UnifiedShareFlowToolbarBinding(@NonNull LinearLayout rootView, @NonNull SimpleLayoutBinding actionLayout, @NonNull ImageButton backButton, @NonNull TextView settingsBadge, @NonNull ImageButton settingsButton, @NonNull FrameLayout settingsContainer) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backButton = backButton;
    this.settingsBadge = settingsBadge;
    this.settingsButton = settingsButton;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when attachToParent is false; addView then
    // attaches that same root only on request, so getRoot always returns the layout's own root.
    View root = inflater.inflate(R.layout.unified_share_flow_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowToolbarBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.action_layout;
    View actionLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (actionLayoutView == null) {
      throw missing(rootView, id);
    }
    // The include is bound before the remaining lookups, so any failure inside
    // SimpleLayoutBinding.bind surfaces before a missing back or settings view is reported.
    SimpleLayoutBinding actionLayout = SimpleLayoutBinding.bind(actionLayoutView);
    id = R.id.back_button;
    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.settings_badge;
    TextView settingsBadge = ViewBindings.findChildViewById(rootView, id);
    if (settingsBadge == null) {
      throw missing(rootView, id);
    }
    id = R.id.settings_button;
    ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
    if (settingsButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.settings_container;
    FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
    if (settingsContainer == null) {
      throw missing(rootView, id);
    }
    return new UnifiedShareFlowToolbarBinding((LinearLayout) rootView, actionLayout, backButton, settingsBadge, settingsButton, settingsContainer);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
