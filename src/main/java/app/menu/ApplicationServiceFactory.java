/*
 * Supplies AppMessenger objects built around the GlobalApplication. It implements
 * javax.inject.Provider rather than the di.Provider used by the loans3 factories.
 */
package app.menu;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ApplicationServiceFactory implements Provider<AppMessenger> {
  private final Provider<GlobalApplication> applicationProvider;

  public ApplicationServiceFactory(Provider<GlobalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppMessenger get() {
    // Each call resolves the application provider again and builds a new AppMessenger through
    // newInstance.
    return newInstance(applicationProvider.get());
  }

  public static ApplicationServiceFactory create(Provider<GlobalApplication> applicationProvider) {
    return new ApplicationServiceFactory(applicationProvider);
  }

  public static AppMessenger newInstance(GlobalApplication application) {
    return new AppMessenger(application);
  }
}
