/*
 * Writes a SessionStorage and a GlobalApplication into fields of a DynamicLetterWebViewActivity
 * through two static methods that hold no state and need no call order.
 */
package app.loans.injection;

import app.auth.SessionStorage;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;

public final class DynamicLetterWebViewActivityInjector {
  public static void injectWebNavigator(DynamicLetterWebViewActivity instance,
      SessionStorage dynamicLetterWebViewWebNavigator) {
    // A null instance makes this assignment throw NullPointerException, while a null argument is
    // simply stored.
    instance.webNavigator = dynamicLetterWebViewWebNavigator;
  }

  public static void injectApplication(DynamicLetterWebViewActivity instance, GlobalApplication
      dynamicLetterWebViewApp) {
    instance.app = dynamicLetterWebViewApp;
  }
}
