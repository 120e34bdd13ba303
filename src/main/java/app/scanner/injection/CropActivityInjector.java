/*
 * Sets prefs and scannerUtils on a CropActivity, one static method per field, with no required
 * order.
 */
package app.scanner.injection;

import app.prefs.Preferences;

import com.ralmetia.scanner.controllers.CropActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class CropActivityInjector {
  public static void injectPrefs(CropActivity instance, Preferences cropActivityPrefs) {
    instance.prefs = cropActivityPrefs;
  }

  public static void injectScannerUtils(CropActivity instance, ScannerUtils
      cropActivityScannerUtils) {
    // Null is stored as is, and a later call overwrites it.
    instance.scannerUtils = cropActivityScannerUtils;
  }
}
