/*
 * Wraps the inflated settings layout so callers reach its views through typed final fields instead
 * of repeated lookups. An instance comes from bind, which resolves every required child by ID in a
 * fixed order and passes the results to the private constructor. It can also come from either
 * inflate overload, which creates R.layout.app_settings and hands the new root to bind. The
 * toolbar include is exposed as its own HomeToolbarBinding built from the included view. The
 * object holds only these references, so it is valid only for the view tree it was made from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.loans.client.app.R;
import com.ralmetia.snui.widget.SNUIAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind and the two inflate overloads are the only ways to get an
 * instance, and each public field is set once from the view found under its ID.
 */
public final class AppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView accountSettingsCard;

  @NonNull
  public final RelativeLayout appSettingsNotificationSettings;

  @NonNull
  public final RelativeLayout appShortcutToHome;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final SNUIAvatar avatarPic;

  @NonNull
  public final ToggleButton callerIdToggle;

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final LinearLayout chatOptInContainer;

  @NonNull
  public final ToggleButton chatOptInToggle;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CardView contactInfoCard;

  /**
   * Typed as plain View and bound without a cast, so any view carrying R.id.konami_swiper is
   * accepted.
   */
  @NonNull
  public final View konamiSwiper;

  @NonNull
  public final TextView loggedInAsEmail;

  @NonNull
  public final TextView loggedInAsPhone;

  @NonNull
  public final TextView loggedInAsTextView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ToggleButton passcodeRequireToggle;

  @NonNull
  public final ScrollView scrollSettings;

  @NonNull
  public final SNProgressBar settingsProgress;

  @NonNull
  public final LinearLayout settingsView;

  /**
   * Holds a nested binding rather than a view. bind finds the view with ID top_toolbar and wraps
   * it with HomeToolbarBinding.bind, so this field's name differs from its ID.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  /**
   * Stores the references exactly as bind resolved them and does no lookup or checking of its own.
   */
  private AppSettingsBinding(@NonNull LinearLayout root, @NonNull CardView accountSettingsCard,
      @NonNull RelativeLayout appSettingsNotificationSettings,
      @NonNull RelativeLayout appShortcutToHome, @NonNull TextView appVersion,
      @NonNull SNUIAvatar avatarPic, @NonNull ToggleButton callerIdToggle,
      @NonNull LinearLayout cellContainer, @NonNull LinearLayout chatOptInContainer,
      @NonNull ToggleButton chatOptInToggle, @NonNull ComposeView composeView,
      @NonNull CardView contactInfoCard, @NonNull View konamiSwiper,
      @NonNull TextView loggedInAsEmail, @NonNull TextView loggedInAsPhone,
      @NonNull TextView loggedInAsTextView, @NonNull Button logoutButton,
      @NonNull ToggleButton passcodeRequireToggle, @NonNull ScrollView scrollSettings,
      @NonNull SNProgressBar settingsProgress, @NonNull LinearLayout settingsView,
      @NonNull HomeToolbarBinding toolbar) {
    this.root = root;
    this.accountSettingsCard = accountSettingsCard;
    this.appSettingsNotificationSettings = appSettingsNotificationSettings;
    this.appShortcutToHome = appShortcutToHome;
    this.appVersion = appVersion;
    this.avatarPic = avatarPic;
    this.callerIdToggle = callerIdToggle;
    this.cellContainer = cellContainer;
    this.chatOptInContainer = chatOptInContainer;
    this.chatOptInToggle = chatOptInToggle;
    this.composeView = composeView;
    this.contactInfoCard = contactInfoCard;
    this.konamiSwiper = konamiSwiper;
    this.loggedInAsEmail = loggedInAsEmail;
    this.loggedInAsPhone = loggedInAsPhone;
    this.loggedInAsTextView = loggedInAsTextView;
    this.logoutButton = logoutButton;
    this.passcodeRequireToggle = passcodeRequireToggle;
    this.scrollSettings = scrollSettings;
    this.settingsProgress = settingsProgress;
    this.settingsView = settingsView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block acts as an early exit: break missingId skips the return and falls through
    // to the exception after the block.
    missingId: {
      id = R.id.account_settings_card;
      CardView accountSettingsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCard == null) {
        break missingId;
      }

      id = R.id.app_settings_notification_settings;
      RelativeLayout appSettingsNotificationSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsNotificationSettings == null) {
        break missingId;
      }

      id = R.id.app_shortcut_to_home;
      RelativeLayout appShortcutToHome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appShortcutToHome == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.avatar_pic;
      SNUIAvatar avatarPic = (SNUIAvatar) ViewBindings.findChildViewById(rootView, id);
      if (avatarPic == null) {
        break missingId;
      }

      id = R.id.caller_id_toggle;
      ToggleButton callerIdToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (callerIdToggle == null) {
        break missingId;
      }

      id = R.id.cell_container;
      LinearLayout cellContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.chat_opt_in_container;
      LinearLayout chatOptInContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatOptInContainer == null) {
        break missingId;
      }

      id = R.id.chat_opt_in_toggle;
      ToggleButton chatOptInToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (chatOptInToggle == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contact_info_card;
      CardView contactInfoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoCard == null) {
        break missingId;
      }

      id = R.id.konami_swiper;
      // No cast here, unlike every other lookup in this method.
      View konamiSwiper = ViewBindings.findChildViewById(rootView, id);
      if (konamiSwiper == null) {
        break missingId;
      }

      id = R.id.loggedInAsEmail;
      TextView loggedInAsEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loggedInAsEmail == null) {
        break missingId;
      }

      id = R.id.loggedInAsPhone;
      TextView loggedInAsPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loggedInAsPhone == null) {
        break missingId;
      }

      id = R.id.loggedInAsTextView;
      TextView loggedInAsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loggedInAsTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.passcode_require_toggle;
      ToggleButton passcodeRequireToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (passcodeRequireToggle == null) {
        break missingId;
      }

      id = R.id.scroll_settings;
      ScrollView scrollSettings = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollSettings == null) {
        break missingId;
      }

      id = R.id.settings_progress;
      SNProgressBar settingsProgress = (SNProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (settingsProgress == null) {
        break missingId;
      }

      id = R.id.settings_view;
      LinearLayout settingsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // The include is first found as a plain View by its own ID; if it is absent, the method
      // stops here before any nested binding is made.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the include's root, so its children are reached through the toolbar field rather
      // than through fields of this class.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      // rootView is cast only after all lookups succeed, so a wrong root type surfaces after the
      // child checks.
      return new AppSettingsBinding((LinearLayout) rootView, accountSettingsCard,
          appSettingsNotificationSettings, appShortcutToHome, appVersion, avatarPic, callerIdToggle,
          cellContainer, chatOptInContainer, chatOptInToggle, composeView, contactInfoCard,
          konamiSwiper, loggedInAsEmail, loggedInAsPhone, loggedInAsTextView, logoutButton,
          passcodeRequireToggle, scrollSettings, settingsProgress, settingsView, binding_toolbar);
    }
    // Example: if app_version is absent but the four earlier IDs were found, id still equals
    // R.id.app_version, and getResourceName gives its full name in package:id/app_version form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a caller catching that type also catches a missing view
    // from this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself and uses
    // parent only to build its layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.app_settings, parent, false);
    if (attachToParent) {
      // Adds the root only when asked; the binding still wraps the new root, not parent.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }
}
