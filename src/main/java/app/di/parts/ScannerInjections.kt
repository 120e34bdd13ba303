/*
 * Declares members-injection methods for the scanner and PDF viewer screens, their choosers and
 * dialogs, and AddDocViewModel. Each call fills the @Inject members of an object made outside the
 * graph, and it has to happen before those members are used. The parameter names activity,
 * fragment and viewModel mean nothing to Dagger; only the parameter type selects which method a
 * call binds to.
 */
package app.di.parts

import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragment
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.scanner.controllers.CameraActivity
import com.ralmetia.scanner.controllers.CropActivity
import app.document.AddDocViewModel
import com.ralmetia.scanner.controllers.DocListActivity
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.MultiLoanChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.controllers.ScannerBackFragment
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.controllers.ScannerTipsActivity

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface ScannerInjections {
    fun inject(activity: ScannerMain)
    fun inject(activity: CameraActivity)
    fun inject(activity: CropActivity)
    fun inject(activity: ScannerTipsActivity)
    fun inject(activity: DocListActivity)
    fun inject(activity: DocSendActivity)
    fun inject(fragment: ScannerBackFragment)
    fun inject(fragment: NewScanFragment)
    fun inject(fragment: MultiLoanChooser)
    fun inject(activity: PdfViewerActivity)
    /**
     * TEMPpdfViewerActivity and PdfViewerActivity are separate types, so each needs its own
     * method; the same holds for PdfViewerFragment and PdfViewerFragmentNew.
     */
    fun inject(activity: TEMPpdfViewerActivity)
    fun inject(fragment: PdfViewerFragment)
    fun inject(fragment: PdfViewerFragmentNew)
    fun inject(activity: DocReviewActivity)
    fun inject(fragment: DocTypeChooser)
    fun inject(fragment: LoanDocFolderChooser)
    fun inject(viewModel: AddDocViewModel)
    fun inject(fragment: RequestDocumentDialog)
}
