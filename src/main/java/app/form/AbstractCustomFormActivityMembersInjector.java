/*
 * Provides one static helper that writes a FormValidatorRegistry straight into an
 * AbstractCustomFormActivity's validatorRegistry field.
 */
package app.form;

import com.ralmetia.forms.controllers.AbstractCustomFormActivity;

public final class AbstractCustomFormActivityMembersInjector {
	public static void injectFormModel(AbstractCustomFormActivity instance, FormValidatorRegistry formModel) {
		instance.validatorRegistry = formModel;
	}
}
