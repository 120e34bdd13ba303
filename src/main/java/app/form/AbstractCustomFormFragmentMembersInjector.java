/*
 * Provides one static helper that writes a FormValidatorRegistry straight into an
 * AbstractCustomFormFragment's validationManager field.
 */
package app.form;

import com.ralmetia.forms.controllers.AbstractCustomFormFragment;

public final class AbstractCustomFormFragmentMembersInjector {
	public static void injectFormModel(AbstractCustomFormFragment instance, FormValidatorRegistry formModel) {
		instance.validationManager = formModel;
	}
}
