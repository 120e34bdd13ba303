package app.belnevik

import a7.SingleAdapter.from
import com.ralmetia.GlobalApplication
import app.api.ServiceManager
import f6.Response2
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers
import app.prefs.PreferenceStore
import unnamed.CoverageType

/**
 * Keeps server-provided custom strings in preferences, falling back to bundled resources when a
 * key has no stored value.
 */
class BelneVikStore(application: GlobalApplication, private val snServiceProvider: ServiceManager): PreferenceStore(application, preferencesName = "com.ralmetia_custom_strings") {

	private val translations: Map<String, String>

	init {
		// Resolves every bundled default once at construction, so later lookups need no Context.
		translations = CustomStringResources.customStringResIds.mapValues { application.getString(it.value) }
	}

	fun getCustomString(key: String): String {
		// A key with no bundled resource falls back to an empty string.
		val default: String = translations[key] ?: ""
      return getStringOrDefault(key, default)
	}

	fun loadBelneVik(): Completable {
		// Fetches custom strings over GraphQL and stores them; the work runs on the IO scheduler.
		return from(snServiceProvider.getGraphqlClient().query(CoverageType()))
				.v()
				.map { it.extractCustomString() }
				.flatMapCompletable { buildSaveCompletable(it!!) }
				.subscribeOn(Schedulers.io())

	}

	private fun buildSaveCompletable(customString: CoverageType.CustomString): CompletableSource {
		return CompletableSource { it.saveBelneVik(customString) }
	}

	/**
	 * Writes every field under the same keys used in CustomStringResources; a key missing from
	 * either side loses its server value or its default.
	 */
	private fun CompletableObserver.saveBelneVik(customString: CoverageType.CustomString) {
		with(customString) {
			setString("continue_loan_app_screen_body", continueLoanAppScreenBody)
			setString("continue_loan_app_screen_button", continueLoanAppScreenButton)
			setString("continue_loan_app_screen_title", continueLoanAppScreenTitle)
			setString("finished_loan_app_screen_body", finishedLoanAppScreenBody)
			setString("finished_loan_app_screen_title", finishedLoanAppScreenTitle)
			setString("loan_officer_term", loanOfficerTerm)
			setString("pre_approval_term", preApprovalTerm)
			setString("pre_qual_term", preQualTerm)
			setString("requested_docs_term", requestedDocsTerm)
			setString("send_loan_app_screen_body", sendLoanAppScreenBody)
			setString("send_loan_app_screen_button", sendLoanAppScreenButton)
			setString("send_loan_app_screen_title", sendLoanAppScreenTitle)
			setString("share_this_app_term", shareThisAppTerm)
			setString("start_loan_app_screen_body", startLoanAppScreenBody)
			setString("start_loan_app_screen_button", startLoanAppScreenButton)
			setString("start_loan_app_screen_title", startLoanAppScreenTitle)
			setString("support_email", supportEmail)
			setString("support_phone", supportPhone)
			setString("visit_website_term", visitWebsiteTerm)
			setString("loan_info_access_message", loanInfoAccessMessage)
			setString("loan_info_access_button", loanInfoAccessButton)
			setString("credit_auth_flow_confirmation", creditAuthFlowConfirmation)
			setString("scanner_take_picture_button", scannerTakePictureButton)
			setString("scanner_send_file_button", scannerSendFileButton)
			setString("scanner_drafts_and_sent_button", scannerDraftsAndSentButton)
			setString("enter_authentication_code_message", enterAuthenticationCodeMessage)
			setString("get_a_new_code_button", newCodeButton)
			setString("select_method_of_authentication_message", selectMethodOfAuthenticationMessage)
			setString("send_code_button", sendCodeButton)
			setString("two_factor_auth_needed_message", twoFactorAuthNeededMessage)
			setString("verify_code_button", verifyCodeButton)
			setString("verify_phone_title", verifyPhoneTitle)
			setString("verify_phone_message", verifyPhoneMessage)
			setString("verify_phone_button", verifyPhoneButton)
			setString("cancel_verify_phone_button", cancelVerifyPhoneButton)
			setString("new_loan_app_menu_text", newLoanAppMenuText)
			setString("new_loan_app_dialog_title", newLoanAppDialogTitle)
			setString("new_loan_app_dialog_text", newLoanAppDialogText)
			setString("new_loan_app_dialog_checkbox", newLoanAppDialogCheckbox)
			setString("new_loan_app_dialog_confirm_button", newLoanAppDialogConfirmButton)
		}
		// Completes only after all strings are written; an exception in setString skips this call.
		onComplete()
	}

	companion object {
		private fun Response2<CoverageType.Data>.extractCustomString(): CoverageType.CustomString? {
			return this.data?.translation?.customString
		}
	}
}
