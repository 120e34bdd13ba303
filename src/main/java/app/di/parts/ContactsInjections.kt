/*
 * Lists the member-injection methods for the contacts, profile, partner flow, calculator,
 * learning, RSS and share classes. Each method fills the @Inject members of the instance passed as
 * x, using the component's bindings. Nothing is returned and the object is changed in place, so
 * the call has to come before any injected field is read.
 */
package app.di.parts

import app.rss.RssViewModel
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.LicenseActivity
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.contacts.controllers.PartnerFlowFragment1
import com.ralmetia.contacts.controllers.PartnerFlowFragment2
import com.ralmetia.contacts.controllers.PartnerFlowFragment3
import com.ralmetia.contacts.controllers.PartnerFlowFragment4
import com.ralmetia.contacts.controllers.ProfileActionsFragment
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.controllers.ProfileInfoFragment
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import com.ralmetia.rss.controllers.RssDetailActivity
import com.ralmetia.rss.controllers.RssFeedFragment
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.share.controllers.UnifiedShareFlowAgentSelectionFragment
import com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment
import com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment
import com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment
import com.ralmetia.share.controllers.UnifiedShareFlowMainFragment
import com.ralmetia.share.dialogs.ShareAppDialog
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import contacts2.ContactDetailViewModel
import contacts2.ContactsViewModel
import contacts2.CrmViewModel
import contacts2.HomeViewModel
import contacts2.PartnerViewModel
import share.ShareFlowViewModel
import share.ShareViewModel

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface ContactsInjections {
    /**
     * View models are injected just as screens are: whoever creates one has to make this call
     * before its fields are used.
     */
    fun inject(x: RssViewModel)
    fun inject(x: CalculatorWebActivity)
    /**
     * A view inflated from XML gets its injected fields only once this call runs.
     */
    fun inject(x: CalculatorWebView)
    fun inject(x: ContactsFragment)
    fun inject(x: HomeActivity)
    fun inject(x: LicenseActivity)
    fun inject(x: PartnerFlowActivity)
    /**
     * Each partner flow step has its own overload. Injection follows the static type, so a step
     * passed as a shared supertype would get only that supertype's members.
     */
    fun inject(x: PartnerFlowFragment1)
    fun inject(x: PartnerFlowFragment2)
    fun inject(x: PartnerFlowFragment3)
    fun inject(x: PartnerFlowFragment4)
    fun inject(x: ProfileActionsFragment)
    fun inject(x: ProfileActivity)
    fun inject(x: ProfileInfoFragment)
    fun inject(x: SocialLinkActivity)
    /**
     * A new screen needs its own method here. Otherwise its inject(this) call picks the overload
     * for a listed supertype, if there is one, or fails to compile.
     */
    fun inject(x: TabbedContactsActivity)
    fun inject(x: CallBottomSheet)
    fun inject(x: CallMessageBottomSheet)
    fun inject(x: CrmSyncFragment)
    fun inject(x: EducationActivity)
    fun inject(x: GlossaryActivity)
    fun inject(x: ArticlesActivity)
    fun inject(x: NewsActivity)
    fun inject(x: RssDetailActivity)
    fun inject(x: RssFeedFragment)
    fun inject(x: ChooseContactActivity)
    fun inject(x: ShareActivity)
    /**
     * The share flow's activity, fragments and sheets are separate objects, so each one needs its
     * own call.
     */
    fun inject(x: UnifiedShareFlowActivity)
    fun inject(x: UnifiedShareFlowAgentSelectionFragment)
    fun inject(x: UnifiedShareFlowAppCustomizeFragment)
    fun inject(x: UnifiedShareFlowContactInfoSelectFragment)
    fun inject(x: UnifiedShareFlowCustomLinksFragment)
    fun inject(x: UnifiedShareFlowMainFragment)
    fun inject(x: ShareAppDialog)
    fun inject(x: UnifiedShareFlowBottomSheet)
    fun inject(x: UnifiedShareFlowPicBottomSheet)
    /**
     * A view model field read in an init block before this call runs is still unset.
     */
    fun inject(x: ContactDetailViewModel)
    fun inject(x: ContactsViewModel)
    fun inject(x: CrmViewModel)
    fun inject(x: HomeViewModel)
    fun inject(x: PartnerViewModel)
    fun inject(x: ShareFlowViewModel)
    fun inject(x: ShareViewModel)
    /**
     * The order of this list has no effect; overloads are matched only by type.
     */
    fun inject(x: ContactBottomSheet)
}
