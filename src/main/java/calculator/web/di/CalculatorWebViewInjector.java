/*
 * Writes dependencies straight into a CalculatorWebView's fields after the view exists, with one
 * static setter per dependency. Each setter only assigns its field. None checks for null, and none
 * depends on the others being called first. Parameter names often differ from the field they fill.
 */
package calculator.web.di;

import app.loans.DashboardRouter;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;
import com.ralmetia.calc.views.CalculatorWebView;

import app.auth.EnvironmentManager;
import app.auth.PermissionChecker;
import storage.SessionStorage;

public final class CalculatorWebViewInjector {
    public static void setApplication(CalculatorWebView calculatorWebView, GlobalApplication application) {
        calculatorWebView.application = application;
    }

    /**
     * The EnvironmentManager is stored in envCache.
     */
    public static void setSettings(CalculatorWebView calculatorWebView, EnvironmentManager settings) {
        calculatorWebView.envCache = settings;
    }

    /**
     * The analytics tracker is stored in logUtils.
     */
    public static void setCalculatorService(CalculatorWebView calculatorWebView, AnalyticsTracker calculatorService) {
        calculatorWebView.logUtils = calculatorService;
    }

    /**
     * The DashboardRouter is stored in myLoanActivityResolver.
     */
    public static void setStore(CalculatorWebView calculatorWebView, DashboardRouter store) {
        calculatorWebView.myLoanActivityResolver = store;
    }

    public static void setCache(CalculatorWebView calculatorWebView, Preferences cache) {
        calculatorWebView.prefs = cache;
    }

    /**
     * This SessionStorage is storage.SessionStorage, not the app.auth type used by the in-app
     * feedback view injector.
     */
    public static void setTool(CalculatorWebView calculatorWebView, SessionStorage tool) {
        calculatorWebView.sessionStorage = tool;
    }

    /**
     * The permission checker is stored in userPermissions.
     */
    public static void setUser(CalculatorWebView calculatorWebView, PermissionChecker user) {
        calculatorWebView.userPermissions = user;
    }
}
