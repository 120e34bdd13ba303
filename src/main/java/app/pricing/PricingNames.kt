/*
 * camelCase aliases that the pricing screens use for the compliance and rate-lock GraphQL fields
 * and for LoanForm members. Each alias returns, or calls through to, the field or function it
 * names, with no conversion.
 */
package app.pricing

import app.loanform.CustomFormFieldDef
import app.loanform.LoanForm
import org.json.JSONObject
import unnamed.GetComplianceQuestionsQuery
import unnamed.ObLockRateMutation
import unnamed.SubmitComplianceQuestionsMutation

// The pricing screens name the GraphQL fields and the form's members in camel case; these are the
// same fields under those names.

val GetComplianceQuestionsQuery.Data.obComplianceQuestions: String? get() = ob_compliance_questions

/**
 * Null when the mutation returns no lock result.
 */
val ObLockRateMutation.Data.obLockRate: ObLockRateMutation.ObLockRate? get() = ob_lock_rate

val ObLockRateMutation.ObLockRate.lockStatus get() = lock_status

/**
 * Nullable; an absent lock period stays null here.
 */
val ObLockRateMutation.ObLockRate.lockPeriod: Int? get() = lock_period

val SubmitComplianceQuestionsMutation.Data.obSubmitComplianceQuestions
    get() = ob_submit_compliance_questions

/** The form parsed from a pricing response's custom form JSON. */
fun LoanForm.Companion.fromResponse(json: JSONObject): LoanForm = FROM_JSON(json)

/** The JSON the form submits (its values), as FormSubmissionToJson sends it. */
fun LoanForm.generateOutputJSON(): JSONObject = toJson()

val LoanForm.valuesObject: JSONObject get() = values

/**
 * Reads remoteCustom unchanged.
 */
val CustomFormFieldDef.isRemoteCustom: Boolean get() = remoteCustom
