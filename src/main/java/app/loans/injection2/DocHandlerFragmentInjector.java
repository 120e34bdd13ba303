package app.loans.injection2;

import com.ralmetia.loans.client.fragments.DocHandlerFragment;
import com.ralmetia.scanner.utils.ScannerUtils;

import app.prefs.Preferences;

import app.auth.PermissionChecker;

/**
 * Injects fields of DocHandlerFragment.
 */
public final class DocHandlerFragmentInjector {

  /**
   * Injects a member of DocHandlerFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectBorrowerState(DocHandlerFragment target, Preferences prefs) {
    // Stores the Preferences in the prefs field; no null check.
    target.prefs = prefs;
  }

  /**
   * Injects a member of DocHandlerFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectScannerUtils(DocHandlerFragment target, ScannerUtils scannerUtils) {
    // Stores the ScannerUtils in the scannerUtils field.
    target.scannerUtils = scannerUtils;
  }

  /**
   * Injects a member of DocHandlerFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectPreferences(DocHandlerFragment target, PermissionChecker userPermissions) {
    // Method name says preferences, but the value is a PermissionChecker.
    target.userPermissions = userPermissions;
  }

}
