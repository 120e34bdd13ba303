/*
 * Declares members-injection methods for pricing, credit reports in both versions, income and
 * employment verification, and automated underwriting. Each call fills the @Inject members of an
 * object made outside the graph and must come before those members are read. Methods are told
 * apart only by parameter type.
 */
package app.di.parts

import app.pricing.OBViewModel
import app.pricing.PricingViewModel
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditOrderChickenOut
import com.ralmetia.credit.controllers.CreditOrderProgressActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment
import com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment
import com.ralmetia.creditV2.controllers.CreditErrorFragment
import com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment
import com.ralmetia.creditV2.controllers.CreditOrderCreditFragment
import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment
import com.ralmetia.creditV2.controllers.CreditOrderPendingFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment
import com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment
import com.ralmetia.creditV2.controllers.CreditReportsFragment
import com.ralmetia.creditV2.controllers.CreditRequestAuthFragment
import com.ralmetia.pricing.controllers.AbstractOBFragment
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.verification.controllers.AbstractVOIEFragment
import com.ralmetia.verification.controllers.VOIEActivity
import com.ralmetia.verification.controllers.VOIEPageFragment
import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet
import com.ralmetia.verification.controllers.VOIEViewReportBottomSheet
import credit.controllers.CreditViewModel
import verification.controllers.VOIEViewModel
import app.aus.AusViewModel as AusTabsViewModel
import app.underwriting.AusViewModel as DuViewModel
import com.ralmetia.aus.controllers.AUSActivity as AusTabsActivity
import com.ralmetia.underwriting.views.AUSActivity as DuSummaryActivity
import com.ralmetia.underwriting.views.AUSFindingsActivity

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface UnderwritingInjections {
    // pricing
    fun inject(x: OBActivity)
    fun inject(x: AbstractOBFragment)
    fun inject(x: OBViewModel)
    fun inject(x: PricingViewModel)

    // credit reports (v1)
    fun inject(x: CreditReportsActivity)
    fun inject(x: CreditOrderActivity)
    fun inject(x: CreditOrderChickenOut)
    fun inject(x: CreditOrderProgressActivity)

    // credit v2
    fun inject(x: CreditViewModel)
    fun inject(x: CreditActivityV2)
    fun inject(x: CreditAuthBorrowerSelectionFragment)
    fun inject(x: CreditChooseReportTypeFragment)
    fun inject(x: CreditErrorFragment)
    fun inject(x: CreditMethodOfAuthFragment)
    fun inject(x: CreditOrderCreditFragment)
    fun inject(x: CreditOrderFailedFragment)
    /**
     * Named other than inject, yet Dagger treats any one-argument component method that returns
     * nothing as members injection, whatever its name. Callers must therefore use
     * injectCreditOrderPendingFragment and injectCreditPreviousReportFragment by those names.
     */
    fun injectCreditOrderPendingFragment(x: CreditOrderPendingFragment)
    fun injectCreditPreviousReportFragment(x: CreditPreviousReportFragment)
    fun inject(x: CreditPreviousReportsListFragment)
    fun inject(x: CreditReportsFragment)
    fun inject(x: CreditRequestAuthFragment)

    // income and employment verification (VOIE)
    fun inject(x: VOIEViewModel)
    fun inject(x: VOIEActivity)
    fun inject(x: VOIEPageFragment)
    /**
     * The same rule holds for AbstractVOIEFragment: members declared on a subclass are left unset
     * by this call.
     */
    fun inject(x: AbstractVOIEFragment)
    fun inject(x: VOIEReportRefreshBottomSheet)
    fun inject(x: VOIEViewReportBottomSheet)

    // automated underwriting (AUS): the provider tabs, and the DU summary and findings
    fun inject(x: AusTabsViewModel)
    /**
     * Both AUS screens are named AUSActivity and both view models AusViewModel in their packages;
     * the import aliases give each pair distinct names here, and the overloads stay apart because
     * the types differ.
     */
    fun inject(x: AusTabsActivity)
    fun inject(x: DuViewModel)
    fun inject(x: DuSummaryActivity)
    fun inject(x: AUSFindingsActivity)
}
