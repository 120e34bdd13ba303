package app.mapper

import app.fragments.VoaFields
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.orZero
import app.json2.toDoubleOrZero
import app.loan.VoaAccount
import app.loan.VoaAccountTransaction
import app.loan.VoaResponse
import app.loanform.CustomFormFieldDef
import app.loanform.CustomFormPageDef
import app.loanform.LoanForm
import org.json.JSONObject
import unnamed.OrderVoaFormQuery
import java.util.Calendar

/**
 * The form name becomes the LoanForm key. A null structure, fields list or values object yields
 * empty pages, empty page fields or empty-string defaults rather than failing.
 */
fun OrderVoaFormQuery.VoaOrderForm.toCustomerRecord(): LoanForm =
        LoanForm(
                key = this.name ?: "",
                pages = (this.structure?.map {
                    // Each page keeps its instructions and a copy of its field entries. A page
                    // with no fields gets an empty list.
                    CustomFormPageDef(
                            instructions = it.instructions ?: "",
                            fields = it.fields?.map { entry -> entry } ?: emptyList()
                    )
                } ?: emptyList()).toList(),
                fields = this.fields.map {
                    // Each typed variant present overrides the previous one; the plain field is the fallback
                    var field: CustomFormFieldDef? = null
                    // SSN bounds are converted with toInt. orZero covers a bound that is missing.
                    it.asCustomFormSSNField?.let { ssn ->
                        field = CustomFormFieldDef(
                                title = ssn.title ?: "",
                                description = ssn.description,
                                key = ssn.key ?: "",
                                type = ssn.type.rawValue,
                                required = ssn.required ?: false,
                                min = ssn.min?.toInt().orZero(),
                                max = ssn.max?.toInt().orZero()
                        )
                    }
                    // Date bounds keep only the year. A bound that parses to a day in 1990 becomes
                    // 1990. A bound that fails to parse, or has no Calendar, goes through orZero.
                    it.asCustomFormDateField?.let { date ->
                        field = CustomFormFieldDef(
                                title = date.title ?: "",
                                description = date.description,
                                key = date.key ?: "",
                                type = date.type.rawValue,
                                required = date.required ?: false,
                                min = date.min?.let { DateParser.parse(it)?.let { d -> DateFormats.toCalendar(d)?.get(Calendar.YEAR) } }.orZero(),
                                max = date.max?.let { DateParser.parse(it)?.let { d -> DateFormats.toCalendar(d)?.get(Calendar.YEAR) } }.orZero()
                        )
                    }
                    // State fields carry allowAllStates, which defaults to false. They set no min
                    // or max.
                    it.asCustomFormStateField?.let { sf ->
                        field = CustomFormFieldDef(
                                title = sf.title ?: "",
                                description = sf.description,
                                key = sf.key ?: "",
                                type = sf.type.rawValue,
                                required = sf.required ?: false,
                                allowAllStates = sf.allowAllStates ?: false
                        )
                    }
                    // Used only when none of the three typed variants matched.
                    field ?: CustomFormFieldDef(
                            title = it.title ?: "",
                            description = it.description,
                            key = it.key ?: "",
                            type = it.type.rawValue,
                            required = it.required ?: false
                    )
                },
                defaultValues = JSONObject(mapOf(
                        "email" to this.values?.email.orEmpty(),
                        "first_name" to this.values?.firstName.orEmpty(),
                        "last_name" to this.values?.lastName.orEmpty(),
                        "ssn" to this.values?.ssn.orEmpty(),
                        "dob" to this.values?.dob.orEmpty(),
                        "street1" to this.values?.street1.orEmpty(),
                        "street2" to this.values?.street2.orEmpty(),
                        "city" to this.values?.city.orEmpty(),
                        "state" to this.values?.state.orEmpty(),
                        "zip" to this.values?.zip.orEmpty(),
                        "phone" to (this.values?.phone ?: "")
                ))
        )

fun VoaFields.Account.toAccountRecord(): VoaAccount =
    VoaAccount(
        id = this.id ?: "",
        institution = this.institution ?: "",
        name = this.name ?: "",
        type = this.type ?: "",
        number = this.number ?: "",
        balance = this.balance.toDoubleOrZero(),
        sixtyDayAverageBalance = this.sixtyDayAverageBalance.toDoubleOrZero(),
        availableBalance = this.availableBalance.toDoubleOrZero(),
        nsfCount = this.nsfCount.orZero(),
        owner = this.owner ?: "",
        history = this.transactions?.map { it.toHistoryEntry() } ?: emptyList(),
        error = this.accountError?.rawValue
    )

/**
 * A missing date becomes "". Otherwise DateFormats.formatDate decides the shown form.
 */
fun VoaFields.Transaction.toHistoryEntry(): VoaAccountTransaction =
    VoaAccountTransaction(
        date = this.date?.let { DateFormats.formatDate(it) } ?: "",
        amount = this.amount.toDoubleOrZero(),
        description = this.description ?: ""
    )

/**
 * accounts is empty, and type is null, when accountReport is absent. The timestamps and flags pass
 * through unchanged and may be null.
 */
fun VoaFields.toAccountPage(): VoaResponse =
    VoaResponse(
        guid = this.guid,
        accounts = this.accountReport?.accounts?.map { it.toAccountRecord() } ?: listOf(),
        type = this.accountReport?.voaType?.rawValue,
        reportRefreshedAt = this.reportRefreshedAt,
        reportIsReadyAt = this.reportReadyAt,
        reportIsReady = this.reportReady,
        allowReportRefresh = this.allowRefresh,
        reportIsRefreshable = this.reportIsRefreshable
    )
