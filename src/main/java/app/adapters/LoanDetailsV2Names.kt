/*
 * Each function here returns one property of a generated query type unchanged, so the loan details
 * code can read query data with calls, under the names these functions give.
 */
package app.adapters

import androidx.lifecycle.MutableLiveData
import app.json2.setValueSafe
import unnamed.DynamicLettersForLoanQuery
import unnamed.FullLoanQuery

// The names LoanDetailsV2ViewModel reads the full loan and the dynamic letters queries by.

/** The screen the loan details open with (LoanDetailsV2) names its view model LoanDetailsViewModel. */
typealias LoanDetailsViewModel = LoanDetailsV2ViewModel

/**
 * Together with the two below, walks from the full loan query's data to its full loan fragment.
 */
internal fun FullLoanQuery.Data.loan() = loan

internal fun FullLoanQuery.Loan.fragments() = fragments

internal fun FullLoanQuery.Loan.Fragments.loan() = fullLoanFragment

/** Sets a LiveData's value from any thread (on the main thread at once, else posted). */
@Suppress("UNCHECKED_CAST")
internal fun <T> updateLiveData(data: MutableLiveData<T>, value: T?) = data.setValueSafe(value as T)

// The dynamic letters of a loan, as the letters list reads them.
internal fun DynamicLettersForLoanQuery.Data.items() = entries

/**
 * The letter's name comes from formName.
 */
internal fun DynamicLettersForLoanQuery.Entry.name() = formName

internal fun DynamicLettersForLoanQuery.Entry.type() = type

/**
 * The type's value is its code.
 */
internal fun DynamicLettersForLoanQuery.Type.value() = code

internal fun DynamicLettersForLoanQuery.Entry.date() = createdAt

/**
 * dateTo is the entry's updatedAt, while date is its createdAt.
 */
internal fun DynamicLettersForLoanQuery.Entry.dateTo() = updatedAt

internal fun DynamicLettersForLoanQuery.Entry.description() = description

/** The letter's state line (its notes). */
internal fun DynamicLettersForLoanQuery.Entry.title() = notes

/**
 * link() returns the entry's id.
 */
internal fun DynamicLettersForLoanQuery.Entry.link() = id

/**
 * value() returns the entry's label.
 */
internal fun DynamicLettersForLoanQuery.Entry.value() = label
