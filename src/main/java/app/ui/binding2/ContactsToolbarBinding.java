/*
 * Collects typed references to the eighteen required views of a toolbar layout whose root is a
 * LinearLayout, including two included sub-layouts that are wrapped in their own bindings. bind is
 * the only entry point: it resolves each id in a fixed order, stops at the first one that is
 * absent, and reports that id by name in a NullPointerException. The finished object only stores
 * references and holds no other state; MainGlossaryBinding builds one of these for its top_toolbar
 * child.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNColorWhiteProgressBar;
import com.ralmetia.loans.client.app.R;
import com.ralmetia.snui.widget.SNUIAvatar;

public final class ContactsToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton addNewContactButton;

  public final ConstraintLayout filterNotificationCountLayout;

  public final TextView filterNotificationCount;

  public final ImageButton goBackButton;

  /**
   * Binding for the included layout under menu_button_layout; its children are reached through
   * this object rather than through a raw View.
   */
  public final NotificationBadgeBinding menuButtonLayout;

  public final FrameLayout menuButtons;

  public final ImageButton milestoneContactsButton;

  public final ImageButton optionsButton;

  public final SNUIAvatar profileImageButton;

  /**
   * Binding for the included layout under search_view, built the same way as menuButtonLayout.
   */
  public final SearchViewBinding searchView;

  public final TextView textButton;

  public final ImageButton toolbarChat;

  public final ImageButton toolbarFilter;

  public final SNColorWhiteProgressBar toolbarProgress;

  public final ImageButton toolbarSearch;

  public final TextView toolbarTitle;

  /**
   * Looked up by id below the root, so it is a separate view from rootView.
   */
  public final LinearLayout toolbarView;

  public final Toolbar toolbarWidget;

  private ContactsToolbarBinding(LinearLayout rootView, ImageButton addNewContactButton,
      ConstraintLayout filterNotificationCountLayout, TextView filterNotificationCount,
      ImageButton goBackButton, NotificationBadgeBinding menuButtonLayout,
      FrameLayout menuButtons, ImageButton milestoneContactsButton, ImageButton optionsButton,
      SNUIAvatar profileImageButton, SearchViewBinding searchView, TextView textButton,
      ImageButton toolbarChat, ImageButton toolbarFilter, SNColorWhiteProgressBar toolbarProgress,
      ImageButton toolbarSearch, TextView toolbarTitle, LinearLayout toolbarView,
      Toolbar toolbarWidget) {
    this.rootView = rootView;
    this.addNewContactButton = addNewContactButton;
    this.filterNotificationCountLayout = filterNotificationCountLayout;
    this.filterNotificationCount = filterNotificationCount;
    this.goBackButton = goBackButton;
    this.menuButtonLayout = menuButtonLayout;
    this.menuButtons = menuButtons;
    this.milestoneContactsButton = milestoneContactsButton;
    this.optionsButton = optionsButton;
    this.profileImageButton = profileImageButton;
    this.searchView = searchView;
    this.textButton = textButton;
    this.toolbarChat = toolbarChat;
    this.toolbarFilter = toolbarFilter;
    this.toolbarProgress = toolbarProgress;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a root already inflated from the matching layout; there is no inflate helper here, so
   * callers inflate or include the layout themselves and pass the root in.
   */
  public static ContactsToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_new_contact_button;
      // findChildViewById is generic, so a view of a different class under this id throws
      // ClassCastException at this assignment rather than counting as missing.
      ImageButton addNewContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactButton == null) {
        break missingId;
      }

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
      // The nested bind runs as soon as its container is found, before the remaining ids are
      // checked, so any failure inside the included layout surfaces ahead of a missing later view.
      NotificationBadgeBinding binding_menuButtonLayout = NotificationBadgeBinding.bind(menuButtonLayout);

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
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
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
      // Same early nested bind as for menu_button_layout.
      SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

      id = R.id.text_btn;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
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

      id = R.id.toolbar_progress;
      SNColorWhiteProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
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

      // The LinearLayout cast is reached only after all eighteen lookups succeed, so a root of the
      // wrong class is reported only once every id has been found.
      return new ContactsToolbarBinding((LinearLayout) rootView, addNewContactButton,
          filterNotificationCountLayout, filterNotificationCount, goBackButton,
          binding_menuButtonLayout, menuButtons, milestoneContactsButton, optionsButton,
          profileImageButton, binding_searchView, textButton, toolbarChat, toolbarFilter,
          toolbarProgress, toolbarSearch, toolbarTitle, toolbarView, toolbarWidget);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
