/*
 * Assigns a LoanOrderLinker and a Preferences to a VOAViewerActivity's voaUtils and dependency
 * fields through two independent static methods.
 */
package app.loans.injection;

import app.loans.LoanOrderLinker;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.VOAViewerActivity;

public final class VOAViewerActivityInjector {
  public static void injectVoaUtils(VOAViewerActivity instance, LoanOrderLinker
      voaViewerActivityVoaUtils) {
    instance.voaUtils = voaViewerActivityVoaUtils;
  }

  public static void injectDependency(VOAViewerActivity instance, Preferences
      voaViewerActivityDependency) {
    // Repeating this call replaces the earlier value.
    instance.dependency = voaViewerActivityDependency;
  }
}
