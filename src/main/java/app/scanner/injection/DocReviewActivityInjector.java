/*
 * Stores the given ScannerUtils in a DocReviewActivity's scannerUtils field, replacing any earlier
 * value.
 */
package app.scanner.injection;

import com.ralmetia.scanner.controllers.DocReviewActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class DocReviewActivityInjector {
  public static void injectScannerUtils(DocReviewActivity instance, ScannerUtils
      docReviewActivityScannerUtils) {
    instance.scannerUtils = docReviewActivityScannerUtils;
  }
}
