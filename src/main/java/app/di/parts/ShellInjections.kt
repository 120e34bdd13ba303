/*
 * Declares members-injection methods for the sign-in and app-shell classes: authentication, SSO,
 * passcode and two-factor screens, settings and developer tools, demo screens, feedback web views,
 * notification controls and the borrower context picker. Besides screens and view models, it lists
 * views and non-UI objects such as JsLogBridge, RemoteLogTree and CallerIDProvider. These are made
 * outside the graph and get their dependencies only by passing themselves in.
 */
package app.di.parts

import app.auth.ui.AppSettingsViewModel
import app.auth.ui.BorrowerContextPickerViewModel
import app.auth.ui.DevToolsViewModel
import app.menu.JsLogBridge
import app.stats.RemoteLogTree
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DevToolsActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.callerid.CallerIDProvider
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import mimero.MimeroViewModel
import notifications2.NotificationControlViewModel
import viewmodels.TwoFactorAuthViewModel

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface ShellInjections {
    fun inject(x: AuthenticationMainActivity)
    fun inject(x: AppSettingsViewModel)
    /**
     * A view such as SNDrawerLayout or PasscodeKeypadView is made by inflation or by code, so its
     * injected members stay unset until it is passed here.
     */
    fun inject(x: SNDrawerLayout)
    fun inject(x: ExpertChooserActivity)
    fun inject(x: SSOActivity)
    fun inject(x: PasscodeActivity)
    fun inject(x: PasscodeKeypadView)
    /**
     * The dialog and TwoFactorAuthViewModel are injected by separate calls; filling one leaves the
     * other's members unset.
     */
    fun inject(x: TwoFactorAuthDialog)
    fun inject(x: TwoFactorAuthViewModel)
    fun inject(x: DynamicLinkActivity)
    fun inject(x: DevToolsActivity)
    fun inject(x: DevToolsViewModel)
    fun inject(x: SNUIDemoActivity)
    fun inject(x: SNUIComposeDemoActivity)
    fun inject(x: MimeroActivity)
    fun inject(x: MimeroViewModel)
    fun inject(x: InAppFeedbackWebViewActivity)
    fun inject(x: InAppFeedbackWebView)
    fun inject(x: JsLogBridge)
    fun inject(x: RemoteLogTree)
    fun inject(x: AppSettingsActivity)
    fun inject(x: BorrowerContextPickerActivity)
    fun inject(x: BorrowerContextPickerViewModel)
    fun inject(x: CallerIDProvider)
    fun inject(x: NotificationControlActivity)
    fun inject(x: NotificationControlViewModel)
}
