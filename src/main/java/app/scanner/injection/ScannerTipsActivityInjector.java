/*
 * Stores the given Preferences in a ScannerTipsActivity's prefs field.
 */
package app.scanner.injection;

import app.prefs.Preferences;

import com.ralmetia.scanner.controllers.ScannerTipsActivity;

public final class ScannerTipsActivityInjector {
  public static void injectPrefs(ScannerTipsActivity instance, Preferences
      scannerTipsActivityPrefs) {
    instance.prefs = scannerTipsActivityPrefs;
  }
}
