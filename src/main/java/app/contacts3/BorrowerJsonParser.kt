/*
 * Maps a JSON object to a BorrowerContact. The reference comes from contact_guid, the co-borrower
 * flag defaults to false, and the nested borrower object goes through LoanBorrower.fromJsonMapper.
 */
package app.contacts3

import app.json2.optBoolean
import app.json2.optObject
import app.loan.LoanBorrower
import org.json.JSONObject

object BorrowerJsonParser : (JSONObject) -> Contact.BorrowerContact
{
    override fun invoke(json: JSONObject) = Contact.BorrowerContact(
            parseContactOrEmpty(json, ContactType.BORROWER, "contact_guid"),
            json.optBoolean("is_co_borrower", false),
            json.optObject("borrower", LoanBorrower.fromJsonMapper)
    )
}
