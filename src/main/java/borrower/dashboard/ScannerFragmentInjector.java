/*
 * Sets two fields on a BorrowerDashboardViewModel through two independent static setters, with no
 * checks, in any order.
 */
package borrower.dashboard;

import app.loan.mapping2.BorrowerDashboardViewModel;
import app.scan.DocumentUploader;

import com.ralmetia.scanner.utils.ScannerUtils;

public final class ScannerFragmentInjector {
    /**
     * Stores the DocumentUploader in the scanTransporter field.
     */
    public static void injectController(BorrowerDashboardViewModel viewModel, DocumentUploader uploader) {
        viewModel.scanTransporter = uploader;
    }

    public static void injectScannerUtils(BorrowerDashboardViewModel viewModel, ScannerUtils utils) {
        viewModel.scannerUtils = utils;
    }
}
