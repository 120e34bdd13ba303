/*
 * Sets prefs and scannerUtils on a NewScanFragment through two independent static methods that may
 * run in either order.
 */
package app.scanner.injection;

import app.prefs.Preferences;

import com.ralmetia.scanner.controllers.NewScanFragment;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class NewScanFragmentInjector {
  public static void injectPrefs(NewScanFragment instance, Preferences
      newScanFragmentPrefs) {
    instance.prefs = newScanFragmentPrefs;
  }

  public static void injectScannerUtils(NewScanFragment instance, ScannerUtils
      newScanFragmentScannerUtils) {
    // The argument is stored unchecked, so null is kept.
    instance.scannerUtils = newScanFragmentScannerUtils;
  }
}
