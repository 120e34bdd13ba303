/*
 * Supplies FormValidatorRegistry instances. The provider object itself is shared, but every get()
 * or createFormModel() call builds a fresh registry.
 */
package app.form;

import di.a_2;

public final class CustomFormModelProvider implements a_2 {
	public static CustomFormModelProvider instance() {
		return SingletonHolder.instance();
	}

	public static FormValidatorRegistry createFormModel() {
		return new FormValidatorRegistry();
	}

	@Override
	public FormValidatorRegistry get() {
		return createFormModel();
	}

	// Holds the shared provider, created on first access.
	private static final class SingletonHolder {
		/**
		 * Created when SingletonHolder is first initialized, on the first instance() call; JVM
		 * class initialization runs once, even with concurrent callers.
		 */
		private static final CustomFormModelProvider INSTANCE = new CustomFormModelProvider();

		static CustomFormModelProvider instance() {
			return SingletonHolder.INSTANCE;
		}
	}
}
