/*
 * Builds an email intent from a JSON draft and offers it through a chooser, showing a short toast
 * instead when starting it throws.
 */
package com.ralmetia.calc.views

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ralmetia.loans.client.s__27013.R
import app.json2.toSpanned
import org.json.JSONObject

internal class SendEmailAction(
	private val json: String,
	private val webView: CalculatorWebView
) : () -> Unit {
	override fun invoke() = sendEmail()

	fun sendEmail() {
		val jsonObject = JSONObject(json)
		val draft = EmailDraftParser.invoke(jsonObject)
		val intent = Intent(Intent.ACTION_SENDTO).apply {
			// ACTION_SENDTO with a bare mailto: URI limits matching apps to email handlers, so the
			// recipients travel in EXTRA_EMAIL rather than in the URI.
			data = Uri.parse("mailto:")
			putExtra(Intent.EXTRA_EMAIL, draft.recipients.toTypedArray())
			putExtra(Intent.EXTRA_SUBJECT, draft.subject)
			putExtra(Intent.EXTRA_TEXT, draft.body.toSpanned())
		}

		try {
			webView.activity?.startActivity(
				Intent.createChooser(
					intent,
					webView.activity?.getString(R.string.contact_share_by_email_intent_chooser_title)
				)
			)
		} catch (e: Exception) {
			// Any exception raised while starting the chooser ends here, so the user gets a toast
			// instead of a crash.
			e.printStackTrace()
			Toast.makeText(
				webView.activity,
				webView.activity?.getString(R.string.no_email_clients_installed),
				Toast.LENGTH_SHORT
			).show()
		}
	}

}
