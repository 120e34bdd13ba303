/*
 * Lists the member-injection methods for the borrower task, document request, dashboard, document
 * portal and requested-form classes. Each call fills the @Inject members of the instance it is
 * given, using the component's bindings. Nothing is returned and the object is changed in place,
 * so the call has to come before any injected field is read.
 */
package app.di.parts

import app.document.DocRequestViewModel
import app.loan.mapping2.BorrowerDashboardViewModel
import app.valvorio.ValvoRioViewModel
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardCompletedTasksFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanDetailsFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanProgressFragment
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardMainFragment
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.dashboard.views.EditDocBottomSheet
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment
import com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.forms.controllers.CustomFormFragment
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestSenderFragment
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.forms.views.CountyDialog
import com.ralmetia.forms.views.CountyView
import com.ralmetia.scanner.controllers.DocRequestActivity

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface BorrowerInjections {
    /**
     * Overloads are chosen at compile time by the argument's static type. An object passed as its
     * parent type gets only the members declared in the parent and its supertypes.
     */
    fun inject(activity: BorrowerTaskActivity)
    /**
     * A view is injected just as a screen is; its fields stay unset until this call runs.
     */
    fun inject(view: BorrowerTaskWebView)
    fun inject(activity: DocRequestActivity)
    /**
     * View models listed here get their fields only from this call, so a field read before the
     * call is still unset.
     */
    fun inject(viewModel: DocRequestViewModel)
    fun inject(sheet: PendingCustomFormRequestBottomSheet)

    // borrower dashboard (fragment version)
    fun inject(activity: BorrowerDashboardActivity)
    fun inject(viewModel: BorrowerDashboardViewModel)
    fun inject(fragment: BorrowerDashboardMainFragment)
    fun inject(fragment: BorrowerDashboardFolderFragment)
    fun inject(fragment: BorrowerDashboardCompletedTasksFragment)
    fun inject(fragment: BorrowerDashboardLoanDetailsFragment)
    fun inject(fragment: BorrowerDashboardLoanProgressFragment)
    /**
     * Every new sheet or dialog instance needs its own call, including one that Android recreates.
     */
    fun inject(sheet: AddDocumentBottomSheet)
    fun inject(sheet: EditDocBottomSheet)

    // borrower dashboard (Compose version)
    fun inject(activity: BorrowerObsaFenActivity)
    fun inject(fragment: BorrowerObsaFenFragment)

    // document portal
    fun inject(activity: ValvoRioActivity)
    fun inject(viewModel: ValvoRioViewModel)
    fun inject(fragment: ValvoRioMainFragment)
    fun inject(fragment: ValvoRioFolderFragment)
    fun inject(dialog: DeleteDocumentValvoRioDialog)
    fun inject(sheet: EditDocValvoRioBottomSheet)

    // requested forms
    fun inject(fragment: AbstractCustomFormFragment)
    fun inject(fragment: CustomFormFragment)
    fun inject(activity: CustomFormRequestActivity)
    fun inject(sheet: CustomFormRequestBottomSheet)
    fun inject(fragment: CustomFormRequestSenderFragment)
    fun inject(dialog: CountyDialog)
    fun inject(view: CountyView)
}
