/*
 * Gives typed access to the app-settings layout. inflate creates the tree and passes its root to
 * bind. bind resolves eighteen required children by id plus the toolbar, for which it builds a
 * nested binding from the found view, and the constructor stores them all. Screens then toggle,
 * label and wire these views through the public fields, while getRoot supplies the view to place
 * on screen. All fields are filled once in bind and never reassigned, so a binding stays tied to
 * the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.DuToolbarBinding;
import com.ralmetia.loans.client.s__27013.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/** View binding for activity_app_settings.xml: the views its screen reads. */
public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is the object bind received, cast to LinearLayout, not a child
   * that was looked up.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ProgressBar chatOptInProgress;

  @NonNull
  public final ToggleButton chatOptInToggle;

  /**
   * Hosts Compose content inside this view-based screen. It shows nothing until content is set on
   * it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CardView contactInfoCard;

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

  /**
   * A nested binding rather than a view. It wraps the toolbar include, and the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final DuToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind, which ensures all twenty arguments are non-null.
   */
  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView accountSettingsCard, @NonNull RelativeLayout appSettingsNotificationSettings, @NonNull RelativeLayout appShortcutToHome, @NonNull TextView appVersion, @NonNull SNUIAvatar avatarPic, @NonNull ToggleButton callerIdToggle, @NonNull LinearLayout cellContainer, @NonNull LinearLayout chatOptInContainer, @NonNull ProgressBar chatOptInProgress, @NonNull ToggleButton chatOptInToggle, @NonNull ComposeView composeView, @NonNull CardView contactInfoCard, @NonNull TextView loggedInAsEmail, @NonNull TextView loggedInAsPhone, @NonNull TextView loggedInAsTextView, @NonNull Button logoutButton, @NonNull ToggleButton passcodeRequireToggle, @NonNull ScrollView scrollSettings, @NonNull DuToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountSettingsCard = accountSettingsCard;
    this.appSettingsNotificationSettings = appSettingsNotificationSettings;
    this.appShortcutToHome = appShortcutToHome;
    this.appVersion = appVersion;
    this.avatarPic = avatarPic;
    this.callerIdToggle = callerIdToggle;
    this.cellContainer = cellContainer;
    this.chatOptInContainer = chatOptInContainer;
    this.chatOptInProgress = chatOptInProgress;
    this.chatOptInToggle = chatOptInToggle;
    this.composeView = composeView;
    this.contactInfoCard = contactInfoCard;
    this.loggedInAsEmail = loggedInAsEmail;
    this.loggedInAsPhone = loggedInAsPhone;
    this.loggedInAsTextView = loggedInAsTextView;
    this.logoutButton = logoutButton;
    this.passcodeRequireToggle = passcodeRequireToggle;
    this.scrollSettings = scrollSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here and done below by hand. Inflating with attachment would return
    // parent instead of this layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      // Only this branch dereferences parent, so passing true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if both app_version
    // and logout_button are missing, the exception names only app_version.
    id = R.id.account_settings_card;
    // findChildViewById searches only the root's descendants and returns the first match in child
    // order, so a duplicated id resolves to whichever subtree comes first. A view found with the
    // right id but the wrong type fails with ClassCastException on this assignment.
    CardView accountSettingsCard = ViewBindings.findChildViewById(rootView, id);
    if (accountSettingsCard == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_settings_notification_settings;
    RelativeLayout appSettingsNotificationSettings = ViewBindings.findChildViewById(rootView, id);
    if (appSettingsNotificationSettings == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_shortcut_to_home;
    RelativeLayout appShortcutToHome = ViewBindings.findChildViewById(rootView, id);
    if (appShortcutToHome == null) {
      throw missing(rootView, id);
    }
    id = R.id.app_version;
    TextView appVersion = ViewBindings.findChildViewById(rootView, id);
    if (appVersion == null) {
      throw missing(rootView, id);
    }
    id = R.id.avatar_pic;
    SNUIAvatar avatarPic = ViewBindings.findChildViewById(rootView, id);
    if (avatarPic == null) {
      throw missing(rootView, id);
    }
    id = R.id.caller_id_toggle;
    ToggleButton callerIdToggle = ViewBindings.findChildViewById(rootView, id);
    if (callerIdToggle == null) {
      throw missing(rootView, id);
    }
    id = R.id.cell_container;
    LinearLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
    if (cellContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.chat_opt_in_container;
    LinearLayout chatOptInContainer = ViewBindings.findChildViewById(rootView, id);
    if (chatOptInContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.chat_opt_in_progress;
    ProgressBar chatOptInProgress = ViewBindings.findChildViewById(rootView, id);
    if (chatOptInProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.chat_opt_in_toggle;
    ToggleButton chatOptInToggle = ViewBindings.findChildViewById(rootView, id);
    if (chatOptInToggle == null) {
      throw missing(rootView, id);
    }
    id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      throw missing(rootView, id);
    }
    id = R.id.contact_info_card;
    CardView contactInfoCard = ViewBindings.findChildViewById(rootView, id);
    if (contactInfoCard == null) {
      throw missing(rootView, id);
    }
    id = R.id.logged_in_as_email;
    TextView loggedInAsEmail = ViewBindings.findChildViewById(rootView, id);
    if (loggedInAsEmail == null) {
      throw missing(rootView, id);
    }
    id = R.id.logged_in_as_phone;
    TextView loggedInAsPhone = ViewBindings.findChildViewById(rootView, id);
    if (loggedInAsPhone == null) {
      throw missing(rootView, id);
    }
    id = R.id.logged_in_as_text_view;
    TextView loggedInAsTextView = ViewBindings.findChildViewById(rootView, id);
    if (loggedInAsTextView == null) {
      throw missing(rootView, id);
    }
    id = R.id.logout_button;
    Button logoutButton = ViewBindings.findChildViewById(rootView, id);
    if (logoutButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.passcode_require_toggle;
    ToggleButton passcodeRequireToggle = ViewBindings.findChildViewById(rootView, id);
    if (passcodeRequireToggle == null) {
      throw missing(rootView, id);
    }
    id = R.id.scroll_settings;
    ScrollView scrollSettings = ViewBindings.findChildViewById(rootView, id);
    if (scrollSettings == null) {
      throw missing(rootView, id);
    }
    // Found as a plain View because it is only handed on to DuToolbarBinding.bind, which resolves
    // the toolbar's own children beneath it.
    id = R.id.toolbar;
    View toolbarView = ViewBindings.findChildViewById(rootView, id);
    if (toolbarView == null) {
      throw missing(rootView, id);
    }
    // Runs after the presence check, so a missing toolbar is reported by this class's missing()
    // with the toolbar id rather than surfacing inside the nested bind.
    DuToolbarBinding toolbar = DuToolbarBinding.bind(toolbarView);
    // Argument order must match the constructor's parameter order. Several arguments share a type,
    // such as the three ToggleButtons, so a swap would compile and bind the wrong view.
    return new ActivityAppSettingsBinding((LinearLayout) rootView, accountSettingsCard, appSettingsNotificationSettings, appShortcutToHome, appVersion, avatarPic, callerIdToggle, cellContainer, chatOptInContainer, chatOptInProgress, chatOptInToggle, composeView, contactInfoCard, loggedInAsEmail, loggedInAsPhone, loggedInAsTextView, logoutButton, passcodeRequireToggle, scrollSettings, toolbar);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
