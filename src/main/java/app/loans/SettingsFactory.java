/*
 * Builds ScreenshotManager objects from the application and a Preferences source. Each get() reads
 * both and constructs a new manager through newInstance.
 */
package app.loans;

import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class SettingsFactory implements a_2<ScreenshotManager> {
    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Despite its name, this field holds the Preferences source, which is passed second, as prefs.
     */
    private final a_2<Preferences> sessionProvider;

    public SettingsFactory(a_2<GlobalApplication> applicationProvider,
            a_2<Preferences> sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SettingsFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<Preferences> sessionProvider) {
        return new SettingsFactory(applicationProvider, sessionProvider);
    }

    public static ScreenshotManager newInstance(GlobalApplication application, Preferences prefs) {
        return new ScreenshotManager(application, prefs);
    }

    @Override
    public ScreenshotManager get() {
        return newInstance(applicationProvider.get(), sessionProvider.get());
    }
}
