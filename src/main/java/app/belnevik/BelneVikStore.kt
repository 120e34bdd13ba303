/*
 * Keeps server-provided text overrides in a preference file and falls back to bundled string
 * resources. Construction resolves every resource id in CustomStringResources once into an
 * in-memory map. loadBelneVik queries the server, takes the custom-string block from the first
 * response and writes each field under its key. getCustomString then prefers that stored value
 * over the bundled one.
 */
package app.belnevik

import com.ralmetia.GlobalApplication
import app.api.ServiceManager
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers
import app.prefs.PreferenceStore
import unnamed.CoverageType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelneVikStore @Inject constructor(application: GlobalApplication, private val snServiceProvider: ServiceManager): PreferenceStore(application, preferencesName = "com.ralmetia_custom_strings") {

	/**
	 * Holds the bundled defaults under the same keys as the stored values. They are read with the
	 * application's resources only once, at construction.
	 */
	private val translations: Map<String, String>

	init {
		translations = CustomStringResources.customStringResIds.mapValues { application.getString(it.value) }
	}

	/**
	 * The lookup order is the stored server value, then the bundled default, then an empty string.
	 * For example, before any load, "support_phone" returns the text of
	 * R.string.custom_support_phone. A key with no entry in CustomStringResources falls through to
	 * the empty string.
	 */
	fun getCustomString(key: String): String {
		val default: String = translations[key] ?: ""
      return getString(key) ?: default
	}

	fun loadBelneVik(): Completable {
		// Takes only the first response, and the query and the writes run on the io scheduler. If
		// the response has no data, translation or customString, the !! throws inside
		// flatMapCompletable. The Completable then ends with that error and nothing is written.
		return Rx2Apollo.from(snServiceProvider.graphqlClient.query(CoverageType()))
				.firstOrError()
				.map { it.extractCustomString() }
				.flatMapCompletable { buildSaveCompletable(it!!) }
				.subscribeOn(Schedulers.io())

	}

	private fun buildSaveCompletable(customString: CoverageType.CustomString): CompletableSource {
		return CompletableSource { it.saveBelneVik(customString) }
	}

	private fun CompletableObserver.saveBelneVik(customString: CoverageType.CustomString) {
		with(customString) {
			putString("continue_loan_app_screen_body", continueLoanAppScreenBody)
			putString("continue_loan_app_screen_button", continueLoanAppScreenButton)
			putString("continue_loan_app_screen_title", continueLoanAppScreenTitle)
			putString("finished_loan_app_screen_body", finishedLoanAppScreenBody)
			putString("finished_loan_app_screen_title", finishedLoanAppScreenTitle)
			putString("loan_officer_term", loanOfficerTerm)
			putString("pre_approval_term", preApprovalTerm)
			putString("pre_qual_term", preQualTerm)
			putString("requested_docs_term", requestedDocsTerm)
			putString("send_loan_app_screen_body", sendLoanAppScreenBody)
			putString("send_loan_app_screen_button", sendLoanAppScreenButton)
			putString("send_loan_app_screen_title", sendLoanAppScreenTitle)
			putString("share_this_app_term", shareThisAppTerm)
			putString("start_loan_app_screen_body", startLoanAppScreenBody)
			putString("start_loan_app_screen_button", startLoanAppScreenButton)
			putString("start_loan_app_screen_title", startLoanAppScreenTitle)
			putString("support_email", supportEmail)
			putString("support_phone", supportPhone)
			putString("visit_website_term", visitWebsiteTerm)
			putString("loan_info_access_message", loanInfoAccessMessage)
			putString("loan_info_access_button", loanInfoAccessButton)
			putString("credit_auth_flow_confirmation", creditAuthFlowConfirmation)
			putString("scanner_take_picture_button", scannerTakePictureButton)
			putString("scanner_send_file_button", scannerSendFileButton)
			putString("scanner_drafts_and_sent_button", scannerDraftsAndSentButton)
			putString("enter_authentication_code_message", enterAuthenticationCodeMessage)
			putString("get_a_new_code_button", newCodeButton)
			putString("select_method_of_authentication_message", selectMethodOfAuthenticationMessage)
			putString("send_code_button", sendCodeButton)
			putString("two_factor_auth_needed_message", twoFactorAuthNeededMessage)
			putString("verify_code_button", verifyCodeButton)
			putString("verify_phone_title", verifyPhoneTitle)
			putString("verify_phone_message", verifyPhoneMessage)
			putString("verify_phone_button", verifyPhoneButton)
			putString("cancel_verify_phone_button", cancelVerifyPhoneButton)
			putString("new_loan_app_menu_text", newLoanAppMenuText)
			putString("new_loan_app_dialog_title", newLoanAppDialogTitle)
			putString("new_loan_app_dialog_text", newLoanAppDialogText)
			putString("new_loan_app_dialog_checkbox", newLoanAppDialogCheckbox)
			putString("new_loan_app_dialog_confirm_button", newLoanAppDialogConfirmButton)
		}
		// Completion is signalled only after every field has been written, so a subscriber's
		// onComplete can rely on getCustomString returning the new values.
		onComplete()
	}

	companion object {
		/**
		 * Walks down the response null-safely; a missing level at any depth yields null.
		 */
		private fun Response<CoverageType.Data>.extractCustomString(): CoverageType.CustomString? {
			return this.data?.translation?.customString
		}
	}
}
