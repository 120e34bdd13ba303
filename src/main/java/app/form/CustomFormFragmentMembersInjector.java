/*
 * Static helpers that each assign one dependency to a different field of a CustomFormFragment.
 * Because no two helpers write the same field, they can be called in any order, and calling one
 * again overwrites its field.
 */
package app.form;

import app.auth.SessionStorage;
import app.belnevik.BelneVikStore;
import app.loans.LoanLimitRepository;
import app.prefs.Preferences;

import com.ralmetia.forms.controllers.CustomFormFragment;

public final class CustomFormFragmentMembersInjector {
	/**
	 * Stores the LoanLimitRepository in countyDatabase.
	 */
	public static void injectPresenter(CustomFormFragment instance, LoanLimitRepository mPresenter) {
		instance.countyDatabase = mPresenter;
	}

	/**
	 * Stores the BelneVikStore in customResources.
	 */
	public static void injectNavigator(CustomFormFragment instance, BelneVikStore mNavigator) {
		instance.customResources = mNavigator;
	}

	public static void injectDataSource(CustomFormFragment instance, Preferences mDataSource) {
		instance.prefs = mDataSource;
	}

	/**
	 * Stores the SessionStorage in eventLogger.
	 */
	public static void injectEventBus(CustomFormFragment instance, SessionStorage mEventBus) {
		instance.eventLogger = mEventBus;
	}

	public static void injectFormModel(CustomFormFragment instance, FormValidatorRegistry formModel) {
		instance.validationManager = formModel;
	}
}
