/*
 * Puts a Preferences and a ScannerUtils into fields of an AbstractScannerActivity instance. The
 * two static methods are independent and may be called in either order.
 */
package app.scanner.injection;

import app.prefs.Preferences;

import com.ralmetia.scanner.controllers.AbstractScannerActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class AbstractScannerActivityInjector {
  public static void injectPrefs(AbstractScannerActivity instance, Preferences
      abstractScannerActivityPrefs) {
    // Any object accepted as an AbstractScannerActivity can be passed, and the argument is written
    // without being checked.
    instance.prefs = abstractScannerActivityPrefs;
  }

  public static void injectScannerUtils(AbstractScannerActivity instance, ScannerUtils
      abstractScannerActivityScannerUtils) {
    instance.scannerUtils = abstractScannerActivityScannerUtils;
  }
}
