package app.loan

import app.json2.optObjectList
import app.json2.optStringValue
import org.json.JSONObject

internal object DisclosurePackageMapper : (JSONObject) -> DisclosurePackage {
    override fun invoke(json: JSONObject): DisclosurePackage =
        DisclosurePackage(
            guid = json.optStringValue("guid"),
            loanGuid = json.optStringValue("loan_guid"),
            name = json.optStringValue("name"),
            dueAt = json.optStringValue("due_at"),
            startedAt = json.optStringValue("started_at"),
            userAssignments =
                json.optObjectList(
                    "user_assignments",
                    Assignment.CREATOR.fromJsonFactory,
                ),
            otherAssignments =
                json.optObjectList(
                    "other_assignments",
                    Assignment.CREATOR.fromJsonFactory,
                ),
        )
}
