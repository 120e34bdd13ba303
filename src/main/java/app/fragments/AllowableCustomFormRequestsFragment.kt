/*
 * Holds one AllowableCustomFormRequest as read from a GraphQL response and can write it back out.
 * The companion mapper builds an instance from a ResponseReader, and marshaller() writes the same
 * three fields through the shared private fields array. Both directions index that array by
 * position, so the order, name and kind of each entry must stay in step between reading and
 * writing.
 */
package app.fragments

import app.hermes.types.WorkflowType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment used to map AllowableCustomFormRequest object
 */
class AllowableCustomFormRequestsFragment(
    val __typename: String,
    val form_type: WorkflowType,
    val button_label: String
) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // The enum is written as its raw string, which is the same form the mapper passes to
        // WorkflowType.fromRawValue when reading.
        writer.writeString(fields[1], form_type.rawValue)
        writer.writeString(fields[2], button_label)
    }

    override fun equals(other: Any?): Boolean = if (this === other) true else other is AllowableCustomFormRequestsFragment &&
        this.__typename == other.__typename &&
        this.form_type == other.form_type &&
        this.button_label == other.button_label

    /**
     * Folds the three field hashes with multiplier 31; for example, hashes 1, 2 and 3 give
     * ((31*1)+2)*31+3 = 1026.
     */
    override fun hashCode(): Int = ((31 * __typename.hashCode()) +
        form_type.hashCode()) * 31 +
        button_label.hashCode()

    override fun toString(): String = "AllowableCustomFormRequestsFragment(__typename=$__typename, form_type=$form_type, button_label=$button_label)"

    companion object AllowableCustomFormRequestsFragmentMapper {
        private const val fragmentDocument = "fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest {\n  __typename\n  form_type\n  button_label\n}"

        /**
         * Every entry is declared non-optional (fourth argument false), and each read below forces
         * non-null with !!, so a missing value throws a NullPointerException rather than producing
         * a partial object.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("form_type", "form_type", null, false, null),
            ResponseField.forString("button_label", "button_label", null, false, null)
        )

        /**
         * Maps the reader's current object into a value object.
         *
         * @param reader The reader to map from.
         */
        operator fun invoke(reader: ResponseReader): AllowableCustomFormRequestsFragment {
            val typename: String = reader.readString(fields[0])!!
            val formType: WorkflowType = WorkflowType.fromRawValue(reader.readString(fields[1])!!)
            val buttonLabel: String = reader.readString(fields[2])!!
            return AllowableCustomFormRequestsFragment(typename, formType, buttonLabel)
        }
    }
}
