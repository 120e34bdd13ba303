package app.contacts3

import app.json2.optBoolean
import app.json2.optObject
import app.loan.LoanBorrower
import org.json.JSONObject

internal object BorrowerJsonParser : (JSONObject) -> Contact.BorrowerContact
{
    // The co-borrower flag defaults to false when absent.
    override fun invoke(json: JSONObject) = Contact.BorrowerContact(
            contactRef(json, ActionOption.BORROWER, "contact_guid"),
            optBoolean(json, "is_co_borrower", false),
            optObject(json, "borrower", LoanBorrower.jsonParser())
    )
}
