/*
 * Models one disclosure package of a loan, with its assignments split into the user's list and
 * everyone else's, and reports completed and total counts for each list. Instances come from JSON
 * through the companion parser, which hands the work to DisclosurePackageMapper. They go back out
 * through toMap, whose snake_case keys are the same ones that mapper reads. Equality, hashing and
 * the string form all cover the same seven fields, private ones included.
 */
package app.loan

import org.json.JSONObject

class DisclosurePackage(
    val guid: String,
    val loanGuid: String,
    private val name: String,
    private val dueAt: String,
    private val startedAt: String,
    val userAssignments: List<Assignment>,
    val otherAssignments: List<Assignment>,
) {
    fun countCompletedUserAssignments(): Int =
        userAssignments.count { it.completed }

    fun countCompletedOtherAssignments(): Int =
        otherAssignments.count { it.completed }

    fun getOtherAssignmentCount(): Int =
        otherAssignments.size

    fun getUserAssignmentCount(): Int =
        userAssignments.size

    /**
     * Assignments are turned into their payload form one by one, keeping list order, while the
     * other five values go in as plain strings.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "guid" to guid,
            "loan_guid" to loanGuid,
            "name" to name,
            "due_at" to dueAt,
            "started_at" to startedAt,
            "user_assignments" to userAssignments.map { it.toPayload() },
            "other_assignments" to otherAssignments.map { it.toPayload() },
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclosurePackage) return false
        if (guid != other.guid) return false
        if (loanGuid != other.loanGuid) return false
        if (name != other.name) return false
        if (dueAt != other.dueAt) return false
        if (startedAt != other.startedAt) return false
        if (userAssignments != other.userAssignments) return false
        return otherAssignments == other.otherAssignments
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying the running total by 31
     * at each step, so packages that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + loanGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + dueAt.hashCode()
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + userAssignments.hashCode()
        result = 31 * result + otherAssignments.hashCode()
        return result
    }

    override fun toString(): String =
        "DisclosurePackage(guid=$guid, loanGuid=$loanGuid, name=$name, dueAt=$dueAt, startedAt=$startedAt, userAssignments=$userAssignments, otherAssignments=$otherAssignments)"

    companion object {
        val parser: (JSONObject) -> DisclosurePackage = DisclosurePackageMapper
    }
}
