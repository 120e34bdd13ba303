/*
 * Static helpers that set two independent fields of a CustomFormRequestBottomSheet, one holding
 * the FormRequestRepository and one holding the AppMessenger.
 */
package app.form;

import app.forms.FormRequestRepository;
import app.menu.AppMessenger;

import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;

public final class CustomFormRequestBottomSheetMembersInjector {
	public static void injectRequestModel(CustomFormRequestBottomSheet instance, FormRequestRepository requestModel) {
		instance.formRequestsRepo = requestModel;
	}

	/**
	 * Stores the AppMessenger in the toaster field.
	 */
	public static void injectResponseHandler(CustomFormRequestBottomSheet instance,
			AppMessenger responseHandler) {
		instance.toaster = responseHandler;
	}
}
