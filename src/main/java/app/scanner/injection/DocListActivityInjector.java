/*
 * Stores the given ScannerUtils in a DocListActivity's scannerUtils field.
 */
package app.scanner.injection;

import com.ralmetia.scanner.controllers.DocListActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class DocListActivityInjector {
  public static void injectScannerUtils(DocListActivity instance, ScannerUtils
      docListActivityScannerUtils) {
    instance.scannerUtils = docListActivityScannerUtils;
  }
}
