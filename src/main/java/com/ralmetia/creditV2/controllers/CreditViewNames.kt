/*
 * Extension and factory functions that let the credit screens build credit-report documents and
 * set SNUI widget state under their own names, each forwarding to an existing call. Both LoanDoc
 * factories produce a viewable document whose missing guid or URL becomes an empty string.
 * Example: LoanDoc(null, true, url) gives guid "" and doc_type credit_report.
 */
package com.ralmetia.creditV2.controllers

import androidx.annotation.ColorRes
import app.loan.LoanDoc
import com.ralmetia.snui.widget.SNUIAvatar

// The credit screens' names for members of the SNUI widgets.

/** The borrower's initials on a background of the given colour resource (the avatar takes the resource itself). */
internal fun SNUIAvatar.setInitialsState(
    firstName: String,
    middleName: String,
    lastName: String,
    @ColorRes backgroundColorRes: Int
) = setInitialsState(firstName, middleName, lastName, backgroundColorRes)

/**
 * A credit report as a document for the PDF viewer: its guid, the report file's URL, viewable.
 * isCreditAuthorization marks the credit report document type.
 */
internal fun LoanDoc(identifier: String?, isCreditAuthorization: Boolean, url: String): LoanDoc =
    LoanDoc(
        guid = identifier.orEmpty(),
        image_url = url,
        doc_type = if (isCreditAuthorization) CREDIT_REPORT_DOC_TYPE else "",
        can_view = true
    )

/** The same, as the previous-report screen names the values. */
internal fun LoanDoc(imageUrl: String?, documentId: String, creditDoc: Boolean): LoanDoc =
    LoanDoc(identifier = documentId, isCreditAuthorization = creditDoc, url = imageUrl.orEmpty())

/**
 * A document gets this doc_type only when isCreditAuthorization is true; all others get an empty
 * doc_type.
 */
private const val CREDIT_REPORT_DOC_TYPE = "credit_report"

/** The options (key to label) with the given key chosen (SNUIRadioGroup.populate). */
internal fun com.ralmetia.snui.widget.SNUIRadioGroup.setOptions(options: Map<String, String>, selected: String) =
    populate(options, selected)
