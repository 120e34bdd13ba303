/*
 * Assigns a SessionStorage to the sessionStorage field of a CrmViewModel.
 */
package contacts2;

import app.auth.SessionStorage;

public final class SettingsInjector {
  public static void setSettingsStore(CrmViewModel target, SessionStorage sessionStorage) {
    target.sessionStorage = sessionStorage;
  }
}
