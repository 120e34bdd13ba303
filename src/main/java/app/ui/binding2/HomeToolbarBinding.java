/*
 * Binds an already-inflated app bar whose root is an AppBarLayout, and exposes about twenty
 * toolbar controls plus two nested bindings as final fields. bind resolves every child by ID in a
 * fixed order. When it reaches the menu button layout and the search view, it passes each found
 * container to NotificationCountBinding.bind or SearchViewBinding.bind before continuing with the
 * remaining lookups. The first missing ID ends the search with an exception naming it. Only after
 * every lookup succeeds is the root cast and the binding built.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton addNewContactButton;

  @NonNull
  public final ImageButton checkmarkIcon;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ImageButton exitIcon;

  @NonNull
  public final ConstraintLayout filterNotificationCountLayout;

  @NonNull
  public final TextView filterNotificationCount;

  @NonNull
  public final ImageButton goBackButton;

  /**
   * Wraps the views inside the included menu button layout; its inner views are reached through
   * this binding's own fields.
   */
  @NonNull
  public final NotificationCountBinding menuButtonLayout;

  @NonNull
  public final FrameLayout menuButtons;

  @NonNull
  public final ImageButton milestoneContactsButton;

  @NonNull
  public final ImageButton optionsBtn;

  @NonNull
  public final SNUIAvatar profileImageButton;

  /**
   * Binding for the included search view layout, built from the container found under search_view.
   */
  @NonNull
  public final SearchViewBinding searchView;

  @NonNull
  public final TextView settingsBadge;

  @NonNull
  public final ImageButton settingsIcon;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final ImageButton toolbarChat;

  @NonNull
  public final ImageButton toolbarFilter;

  @NonNull
  public final ImageButton toolbarSearch;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarView;

  @NonNull
  public final Toolbar toolbarWidget;

  private HomeToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton addNewContactButton, @NonNull ImageButton checkmarkIcon,
      @NonNull ImageView companyLogo, @NonNull ImageButton exitIcon,
      @NonNull ConstraintLayout filterNotificationCountLayout,
      @NonNull TextView filterNotificationCount, @NonNull ImageButton goBackButton,
      @NonNull NotificationCountBinding menuButtonLayout, @NonNull FrameLayout menuButtons,
      @NonNull ImageButton milestoneContactsButton, @NonNull ImageButton optionsBtn,
      @NonNull SNUIAvatar profileImageButton, @NonNull SearchViewBinding searchView,
      @NonNull TextView settingsBadge, @NonNull ImageButton settingsIcon,
      @NonNull ConstraintLayout settingsLayout, @NonNull TextView textBtn,
      @NonNull ImageButton toolbarChat, @NonNull ImageButton toolbarFilter,
      @NonNull ImageButton toolbarSearch, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout toolbarView, @NonNull Toolbar toolbarWidget) {
    this.rootView = rootView;
    this.addNewContactButton = addNewContactButton;
    this.checkmarkIcon = checkmarkIcon;
    this.companyLogo = companyLogo;
    this.exitIcon = exitIcon;
    this.filterNotificationCountLayout = filterNotificationCountLayout;
    this.filterNotificationCount = filterNotificationCount;
    this.goBackButton = goBackButton;
    this.menuButtonLayout = menuButtonLayout;
    this.menuButtons = menuButtons;
    this.milestoneContactsButton = milestoneContactsButton;
    this.optionsBtn = optionsBtn;
    this.profileImageButton = profileImageButton;
    this.searchView = searchView;
    this.settingsBadge = settingsBadge;
    this.settingsIcon = settingsIcon;
    this.settingsLayout = settingsLayout;
    this.textBtn = textBtn;
    this.toolbarChat = toolbarChat;
    this.toolbarFilter = toolbarFilter;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run alphabetically by ID name, from add_new_contact_button to toolbar_widget, and that
   * order decides which ID is reported when several are missing. For example, with both exit_icon
   * and toolbar_title absent, the message names exit_icon.
   */
  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_new_contact_button;
      ImageButton addNewContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactButton == null) {
        break missingId;
      }

      id = R.id.checkmark_icon;
      ImageButton checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.exit_icon;
      ImageButton exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      // The field name and the resource ID are spelled differently. Editing the layout ID means
      // changing this reference too, or the lookup fails at compile time.
      id = R.id.filter_notifcation_count_layout;
      ConstraintLayout filterNotificationCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationCountLayout == null) {
        break missingId;
      }

      id = R.id.filter_notification_count;
      TextView filterNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationCount == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.menu_button_layout;
      View menuButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonLayout == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. If it throws, the lookups for
      // menu_buttons and every later ID are never attempted.
      NotificationCountBinding binding_menuButtonLayout = NotificationCountBinding.bind(menuButtonLayout);

      id = R.id.menu_buttons;
      FrameLayout menuButtons = ViewBindings.findChildViewById(rootView, id);
      if (menuButtons == null) {
        break missingId;
      }

      id = R.id.milestone_contacts_button;
      ImageButton milestoneContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (milestoneContactsButton == null) {
        break missingId;
      }

      id = R.id.options_btn;
      ImageButton optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      id = R.id.profile_image_button;
      SNUIAvatar profileImageButton = ViewBindings.findChildViewById(rootView, id);
      if (profileImageButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // As with the menu button layout, the nested bind runs before settings_badge and the later
      // lookups. A failure inside it leaves bind without reaching the missing-ID message.
      SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

      id = R.id.settings_badge;
      TextView settingsBadge = ViewBindings.findChildViewById(rootView, id);
      if (settingsBadge == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageButton settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.text_btn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ImageButton toolbarChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.toolbar_filter;
      ImageButton toolbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      ImageButton toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      LinearLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      Toolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // The cast to AppBarLayout comes last, so a root of the wrong type is detected only after
      // all twenty-two lookups and both nested binds have succeeded.
      return new HomeToolbarBinding((AppBarLayout) rootView, addNewContactButton, checkmarkIcon,
          companyLogo, exitIcon, filterNotificationCountLayout, filterNotificationCount,
          goBackButton, binding_menuButtonLayout, menuButtons, milestoneContactsButton, optionsBtn,
          profileImageButton, binding_searchView, settingsBadge, settingsIcon, settingsLayout,
          textBtn, toolbarChat, toolbarFilter, toolbarSearch, toolbarTitle, toolbarView,
          toolbarWidget);
    }
    // Converts the integer ID left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
