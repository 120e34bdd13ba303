/*
 * Builds a DisclosurePackage from one JSON object, reading each field under the same snake_case
 * key that DisclosurePackage.toMap writes.
 */
package app.loan

import app.json2.optObjectList
import app.json2.optString
import org.json.JSONObject

internal object DisclosurePackageMapper : (JSONObject) -> DisclosurePackage {
    /**
     * Both assignment lists go through the same Assignment.CREATOR.FROM_JSON parser and differ
     * only in the key they are read from.
     */
    override fun invoke(json: JSONObject): DisclosurePackage =
        DisclosurePackage(
            guid = json.optString("guid"),
            loanGuid = json.optString("loan_guid"),
            name = json.optString("name"),
            dueAt = json.optString("due_at"),
            startedAt = json.optString("started_at"),
            userAssignments =
                json.optObjectList(
                    "user_assignments",
                    Assignment.CREATOR.FROM_JSON,
                ),
            otherAssignments =
                json.optObjectList(
                    "other_assignments",
                    Assignment.CREATOR.FROM_JSON,
                ),
        )
}
