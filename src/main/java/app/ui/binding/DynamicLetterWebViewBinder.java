/*
 * Static setters that inject dependencies into a DynamicLetterWebView by assigning its public
 * fields directly, one method per field. The method names don't match what they set: bindPresenter
 * sets the analytics tracker, bindViewModel the document repository, bindSession the preferences
 * and bindRouter the session storage. Nothing here checks for null.
 */
package app.ui.binding;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.views.DynamicLetterWebView;

import pdf.DocumentRepository;

import app.auth.EnvironmentManager;
import app.auth.SessionStorage;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;

public final class DynamicLetterWebViewBinder {

  public static void bindApplication(DynamicLetterWebView view, GlobalApplication application) {
    view.application = application;
  }

  public static void bindSettings(DynamicLetterWebView view, EnvironmentManager envCache) {
    view.envCache = envCache;
  }

  public static void bindPresenter(DynamicLetterWebView view, AnalyticsTracker logUtils) {
    view.logUtils = logUtils;
  }

  public static void bindViewModel(DynamicLetterWebView view, DocumentRepository pdfUtils) {
    view.pdfUtils = pdfUtils;
  }

  public static void bindSession(DynamicLetterWebView view, Preferences prefs) {
    view.prefs = prefs;
  }

  public static void bindRouter(DynamicLetterWebView view, SessionStorage sessionStorage) {
    view.sessionStorage = sessionStorage;
  }
}
