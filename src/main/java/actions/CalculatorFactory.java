/*
 * Builds a new ActionHandler each time the injection graph asks for one, in two steps. First it
 * pulls six dependencies from the stored providers and constructs the handler through
 * provideCalculator. Then it pulls Preferences and assigns it to the handler's dataSource field
 * through CalculatorInjector. A handler made by provideCalculator alone has not had dataSource set
 * by this code; get() sets it. create is a static shortcut for the constructor.
 */
package actions;

import app.api.ServiceManager;
import app.loans.LoanRepository;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;
import app.auth.PasscodeManager;
import app.auth.PermissionChecker;
import app.menu.AppMessenger;

import javax.inject.Provider;

/**
 * The field names do not match the types they hold, so go by each provider's type argument to tell
 * which dependency it supplies.
 */
public final class CalculatorFactory implements Provider<ActionHandler> {
    private final Provider<AnalyticsTracker> calculatorProvider;
    private final Provider<AppMessenger> userProvider;
    private final Provider<PermissionChecker> settingsProvider;
    private final Provider<LoanRepository> storeProvider;
    private final Provider<ServiceManager> cacheProvider;
    private final Provider<PasscodeManager> toolProvider;
    private final Provider<Preferences> feedbackProvider;

    public CalculatorFactory(Provider<AnalyticsTracker> calculatorProvider, Provider<AppMessenger> userProvider,
                             Provider<PermissionChecker> settingsProvider, Provider<LoanRepository> storeProvider,
                             Provider<ServiceManager> cacheProvider, Provider<PasscodeManager> toolProvider,
                             Provider<Preferences> feedbackProvider) {
        this.calculatorProvider = calculatorProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.toolProvider = toolProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public ActionHandler get() {
        // The argument order must match the ActionHandler constructor: tracker, messenger,
        // permission checker, loan repository, service manager, passcode manager. feedbackProvider
        // is not read at this step.
        ActionHandler instance = provideCalculator(calculatorProvider.get(), userProvider.get(), settingsProvider.get(), storeProvider.get(), cacheProvider.get(), toolProvider.get());
        // Preferences is set only after the constructor has returned, so the ActionHandler
        // constructor cannot rely on dataSource being set yet.
        CalculatorInjector.injectFeedback(instance, feedbackProvider.get());
        return instance;
    }

    public static CalculatorFactory create(Provider<AnalyticsTracker> calculatorProvider, Provider<AppMessenger> userProvider,
                                           Provider<PermissionChecker> settingsProvider, Provider<LoanRepository> storeProvider,
                                           Provider<ServiceManager> cacheProvider, Provider<PasscodeManager> toolProvider,
                                           Provider<Preferences> feedbackProvider) {
        return new CalculatorFactory(calculatorProvider, userProvider, settingsProvider, storeProvider, cacheProvider, toolProvider, feedbackProvider);
    }

    /**
     * Being static, this lets a caller that already holds the six dependencies build a handler
     * without any providers, but it leaves dataSource unset.
     */
    public static ActionHandler provideCalculator(AnalyticsTracker analyticsTracker, AppMessenger appMessenger,
                                                  PermissionChecker permissionChecker, LoanRepository loanRepository,
                                                  ServiceManager serviceManager, PasscodeManager passcodeManager) {
        return new ActionHandler(analyticsTracker, appMessenger, permissionChecker, loanRepository, serviceManager, passcodeManager);
    }
}
