/*
 * Inflates the du_toolbar app bar and holds its AppBarLayout root, seven toolbar views and the
 * binding of one included layout. inflate inflates detached, adds the view to the parent only on
 * request, and calls bind. bind looks up each view by id in field order and throws at the first
 * one missing, so a returned binding always has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/** View binding for du_toolbar.xml: the views its screen reads. */
public final class DuToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton goBackButton;

  @NonNull
  public final SNProgressBar loadIndicator;

  @NonNull
  public final FrameLayout menuButtons;

  /**
   * This is a binding rather than a view: menu_button_layout is the root of an included layout,
   * bound through NotificationCountBinding.bind.
   */
  @NonNull
  public final NotificationCountBinding menuButtonLayout;

  @NonNull
  public final SNUIAvatar profileImageButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbarWidget;

  /**
   * Typed as plain View, so a view of any class under that id binds.
   */
  @NonNull
  public final View toolbarDivider;

  private DuToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton goBackButton, @NonNull SNProgressBar loadIndicator, @NonNull FrameLayout menuButtons, @NonNull NotificationCountBinding menuButtonLayout, @NonNull SNUIAvatar profileImageButton, @NonNull TextView titleText, @NonNull Toolbar toolbarWidget, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.loadIndicator = loadIndicator;
    this.menuButtons = menuButtons;
    this.menuButtonLayout = menuButtonLayout;
    this.profileImageButton = profileImageButton;
    this.titleText = titleText;
    this.toolbarWidget = toolbarWidget;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root the layout's own AppBarLayout. Attaching is done below with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.du_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuToolbarBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so missing reports the id of the lookup that failed.
    int id;
    id = R.id.goBackButton;
    // findChildViewById searches the views under rootView. A view of another class under this id
    // makes this assignment throw ClassCastException.
    ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
    if (goBackButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.load_indicator;
    SNProgressBar loadIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadIndicator == null) {
      throw missing(rootView, id);
    }
    id = R.id.menu_buttons;
    FrameLayout menuButtons = ViewBindings.findChildViewById(rootView, id);
    if (menuButtons == null) {
      throw missing(rootView, id);
    }
    id = R.id.menu_button_layout;
    View menuButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (menuButtonLayoutView == null) {
      throw missing(rootView, id);
    }
    // The included layout's own bind runs at once, so a view missing inside it throws from there
    // before the remaining toolbar views are checked.
    NotificationCountBinding menuButtonLayout = NotificationCountBinding.bind(menuButtonLayoutView);
    id = R.id.profile_image_button;
    SNUIAvatar profileImageButton = ViewBindings.findChildViewById(rootView, id);
    if (profileImageButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.toolbar_widget;
    Toolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
    if (toolbarWidget == null) {
      throw missing(rootView, id);
    }
    id = R.id.toolbar_divider;
    View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
    if (toolbarDivider == null) {
      throw missing(rootView, id);
    }
    // The cast needs the layout root to be an AppBarLayout.
    return new DuToolbarBinding((AppBarLayout) rootView, goBackButton, loadIndicator, menuButtons, menuButtonLayout, profileImageButton, titleText, toolbarWidget, toolbarDivider);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
