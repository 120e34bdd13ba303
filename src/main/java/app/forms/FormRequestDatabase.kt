/*
 * Storage contract for form-request entities: single and bulk save, clearing, and lookups by
 * contact guid, loan guid or request guid, each returned as a Maybe.
 */
package app.forms

import app.loanform.CustomFormRequestEntity
import io.reactivex.Maybe

interface FormRequestDatabase {
    fun saveAll(records: List<CustomFormRequestEntity>)
    fun clear()
    fun observeByContactGuid(contactGuid: String): Maybe<List<CustomFormRequestEntity>>
    fun observeByLoanId(loanId: String): Maybe<List<CustomFormRequestEntity>>
    fun observeRequest(guid: String): Maybe<CustomFormRequestEntity>
    fun save(data: CustomFormRequestEntity)
}
