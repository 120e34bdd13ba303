package app.adapters

import androidx.lifecycle.MutableLiveData
import app.contacts3.Contact
import app.json2.setValueSafe
import app.loan.LoanDetailItem

/** Publishes a mapped page of loan detail rows; rows whose fragment was missing (null) are left out. */
internal fun MutableLiveData<List<LoanDetailItem>>.updateValue(items: List<LoanDetailItem?>) =
    setValueSafe(items.filterNotNull())

/** A contact's display name: its full name. */
internal val Contact.displayName: String? get() = fullName
