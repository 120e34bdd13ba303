/*
 * Supplies four dependencies to a ScannerMain, each static method assigning one argument to one
 * field of the instance, with no validation and no required order.
 */
package app.scanner.injection;

import app.contacts4.ProfileRepository;
import app.loans.RedirectingImageLoader;
import app.prefs.Preferences;

import com.ralmetia.scanner.controllers.ScannerMain;
import com.ralmetia.scanner.utils.ScannerUtils;

public final class ScannerMainInjector {
  public static void injectPicassoUtils(ScannerMain instance, RedirectingImageLoader
      scannerMainPicassoUtils) {
    // picassoUtils is filled with a RedirectingImageLoader, and the parameter type has to stay
    // assignable to that field.
    instance.picassoUtils = scannerMainPicassoUtils;
  }

  public static void injectProfileProvider(ScannerMain instance, ProfileRepository
      scannerMainProfileProvider) {
    instance.profileProvider = scannerMainProfileProvider;
  }

  public static void injectPrefs(ScannerMain instance, Preferences scannerMainPrefs) {
    // Repeating this call replaces the stored Preferences.
    instance.prefs = scannerMainPrefs;
  }

  public static void injectScannerUtils(ScannerMain instance, ScannerUtils
      scannerMainScannerUtils) {
    instance.scannerUtils = scannerMainScannerUtils;
  }
}
