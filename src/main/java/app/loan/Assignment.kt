package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.cache.Keyed
import app.contacts3.Contact
import app.json.jsonResponseConverter
import app.json.mapToJsonString
import app.json2.optBoolean
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString
import org.json.JSONObject

/** Assignment model */
data class Assignment(

    /** Assignment guid. */
    val guid: String = "",

    /** Assignment label. */
    val label: String = "",

    /** Assignment sub label. */
    val subLabel: String = "",

    val typeLabel: String = "",

    /** Assignment due date. */
    val dueDate: String = "",

    /** Task Started At. */
    private val startedAt: String = "",

    /** Task Completed At. */
    private val completedAt: String = "",

    val assignee: Contact.AssignmentContact?,

    /** Whether an assignment is complete or not. */
    val completed: Boolean = false,

    var actionOptions: List<ActionOption> = listOf()

) : Keyed, Parcelable {

    val isCompleted: Boolean
        get() = completed

    /** UNIQUE ID FOR ASSIGNMENT. Use key property for any UNIQUE ID reference */
    private val identifier: String = guid

    /** return identifier meant to be UNIQUE ID for an ASSIGNMENT */
    override fun key() = identifier

    /** Builds the JSON payload of this assignment */
    fun toPayload(): Map<String, Any?> {

        /** Create map */
        return mapOf(
            "guid" to guid,
            "label" to label,
            "sub_label" to subLabel,
            "type_label" to typeLabel,
            "due_date" to dueDate,
            "completed_at" to completedAt,
            "assignee" to assignee?.toMap(),
            "completed" to completed,
            "action_options" to actionOptions.map { it.toMap() })

    }

    /** Writes the payload as a JSON string */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        /** Write data */
        parcel.writeString(toPayload().mapToJsonString())

    }

    /** Have to implement  */
    override fun describeContents() = 0

    /**
     * The parcel carries only the JSON string from toPayload, so createFromParcel must read it
     * back with FROM_JSON; any field added here needs both a payload key and a parse step or it is
     * lost across a parcel round trip. startedAt is not in the payload, so it always comes back
     * empty after unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Assignment> {

        /**
         * An assignment from a loan details disclosure row: id is its guid, status goes to the sub
         * label and priority (the due date) to dueDate.
         */
        operator fun invoke(
            id: String,
            label: String,
            status: String,
            priority: String,
            assignmentContact: Contact.AssignmentContact?,
            actionOptions: List<ActionOption>
        ) = Assignment(guid = id, label = label, subLabel = status, dueDate = priority,
            assignee = assignmentContact, actionOptions = actionOptions)

        /** Parses an assignment wrapped under the "assignment" key */
        private val NESTED_PARSER = { json: JSONObject ->
            json
                .getJSONObject("assignment")
                .run(FROM_JSON)

        }

        /** Parses an assignment from JSON */
        val FROM_JSON = { json: JSONObject ->

            /** Assignment object */
            Assignment(

                /** assignment guid (optional property) */
                json.optString("guid"),

                /** assignment label (optional property) */
                json.optString("label"),

                /** assignment sub_label (optional property) */
                json.optString("sub_label"),

                json.optString("type_label"),

                /** assignment due_date (optional property) */
                json.optString("due_date"),

                /** assignment started_at (optional property) */
                json.optString("started_at"),

                /** assignment completed_at (optional property) */
                json.optString("completed_at"),

                /** assignment assignee (optional property) */
                json.optObject("assignee", Contact.AssignmentContact.jsonParser),

                /** assignment completed (optional property) */
                json.optBoolean("completed", false),

                /** assignment action options (optional property) */
                json.optObjectList("action_options") { x: JSONObject -> ActionOption.fromJson(x) }
            )
        }

        /** Converts a response body holding a wrapped assignment */
        val BODY_CONVERTER = jsonResponseConverter(NESTED_PARSER)

        /** Reads an assignment back from its JSON payload */
        override fun createFromParcel(parcel: Parcel): Assignment =
            FROM_JSON(JSONObject(parcel.readString() ?: ""))

        /**
         * Slots start null and are filled by the framework; Assignment? matches arrayOfNulls.
         */
        override fun newArray(size: Int): Array<Assignment?> = arrayOfNulls(size)

    }

}
