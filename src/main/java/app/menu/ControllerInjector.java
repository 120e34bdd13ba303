/*
 * Sets a JsLogBridge's logUtils field to the given AnalyticsTracker.
 */
package app.menu;

import app.stats.AnalyticsTracker;

public final class ControllerInjector {
  public static void injectController(JsLogBridge instance, AnalyticsTracker controller) {
    instance.logUtils = controller;
  }
}
