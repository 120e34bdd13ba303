/*
 * Provides one static helper that assigns a FormRequestRepository to a CustomFormRequestActivity's
 * formRequestRepository field, overwriting any earlier value.
 */
package app.form;

import app.forms.FormRequestRepository;

import com.ralmetia.forms.controllers.CustomFormRequestActivity;

public final class CustomFormRequestActivityMembersInjector {
	public static void injectRequestModel(CustomFormRequestActivity instance, FormRequestRepository requestModel) {
		instance.formRequestRepository = requestModel;
	}
}
