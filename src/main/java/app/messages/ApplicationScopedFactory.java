/*
 * Dagger factory for NotificationChannels: get() pulls the GlobalApplication from its provider and
 * passes it to createService, which builds a new NotificationChannels on every call.
 */
package app.messages;

import com.ralmetia.GlobalApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationScopedFactory implements Factory<NotificationChannels> {
	private final Provider<GlobalApplication> applicationProvider;

	public ApplicationScopedFactory(Provider<GlobalApplication> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static ApplicationScopedFactory create(Provider<GlobalApplication> applicationProvider) {
		return new ApplicationScopedFactory(applicationProvider);
	}

	/**
	 * Static path for callers that already hold the application; it does no caching.
	 */
	public static NotificationChannels createService(GlobalApplication application) {
		return new NotificationChannels(application);
	}

	@Override
	public NotificationChannels get() {
		return createService(applicationProvider.get());
	}
}
