/*
 * Writes dependencies straight into an InAppFeedbackWebView's fields, with one static setter per
 * dependency. Each setter only assigns its field, with no null or ordering checks. Compared with
 * the calculator view's injector, it sets a DocumentRepository and has no router or permission
 * checker.
 */
package feedback.di;

import app.prefs.Preferences;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView;

import pdf.DocumentRepository;
import app.auth.EnvironmentManager;
import app.auth.SessionStorage;

public final class InAppFeedbackWebViewInjector {
    public static void setApplication(InAppFeedbackWebView inAppFeedbackWebView, GlobalApplication application) {
        inAppFeedbackWebView.application = application;
    }

    /**
     * The EnvironmentManager is stored in envCache.
     */
    public static void setSettings(InAppFeedbackWebView inAppFeedbackWebView, EnvironmentManager settings) {
        inAppFeedbackWebView.envCache = settings;
    }

    /**
     * The analytics tracker is stored in logUtils.
     */
    public static void setCalculatorService(InAppFeedbackWebView inAppFeedbackWebView, AnalyticsTracker calculatorService) {
        inAppFeedbackWebView.logUtils = calculatorService;
    }

    /**
     * Despite the setter's name, the value is a DocumentRepository and it is stored in pdfUtils.
     */
    public static void setFeedback(InAppFeedbackWebView inAppFeedbackWebView, DocumentRepository pdfUtils) {
        inAppFeedbackWebView.pdfUtils = pdfUtils;
    }

    public static void setCache(InAppFeedbackWebView inAppFeedbackWebView, Preferences cache) {
        inAppFeedbackWebView.prefs = cache;
    }

    /**
     * This SessionStorage is the app.auth type.
     */
    public static void setTool(InAppFeedbackWebView inAppFeedbackWebView, SessionStorage tool) {
        inAppFeedbackWebView.sessionStorage = tool;
    }
}
