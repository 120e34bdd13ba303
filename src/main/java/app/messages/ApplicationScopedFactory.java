package app.messages;

import com.ralmetia.GlobalApplication;

import di.a_2;

/**
 * Nothing is cached here. Each get() resolves the application again and returns a new
 * NotificationChannels.
 */
public final class ApplicationScopedFactory implements a_2 {
	private final a_2<GlobalApplication> applicationProvider;

	public ApplicationScopedFactory(a_2<GlobalApplication> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static ApplicationScopedFactory create(a_2<GlobalApplication> applicationProvider) {
		return new ApplicationScopedFactory(applicationProvider);
	}

	/**
	 * This can be used without a factory instance when the application is already resolved.
	 */
	public static NotificationChannels createService(GlobalApplication application) {
		return new NotificationChannels(application);
	}

	@Override
	public NotificationChannels get() {
		return createService(applicationProvider.get());
	}
}
