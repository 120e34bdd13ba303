/*
 * Maps a GraphQL fragment on LoanMilestone to Kotlin data classes and back, using Apollo's
 * ResponseReader and ResponseWriter. Each class keeps a private FIELDS array. Its invoke reader
 * and its marshaller both index into that array, so position i in each refers to the same response
 * field. Reading builds the nested definition through readObject, and writing hands the nested
 * object to its own marshaller.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class LoanMilestoneFragment(
  val __typename: String,
  val completed: Boolean?,
  val isCurrentMilestone: Boolean,
  val notes: String?,
  val status: String?,
  val status_time: String?,
  val loan_milestone_definition: Loan_milestone_definition?
) {
  /**
   * Writes each property against the FIELDS entry at the same index. Reordering either the writes
   * or the array would pair values with the wrong field names.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeBoolean(FIELDS[1], completed)
    writer.writeBoolean(FIELDS[2], isCurrentMilestone)
    writer.writeString(FIELDS[3], notes)
    writer.writeString(FIELDS[4], status)
    writer.writeString(FIELDS[5], status_time)
    // A null definition still writes the field, with a null marshaller, so the key is present with
    // no value.
    writer.writeObject(FIELDS[6], loan_milestone_definition?.marshaller())
  }

  data class Loan_milestone_definition(
    val __typename: String,
    val step: Int?,
    val name: String?,
    val description: String?,
    val client_msg: String?,
    val partner_msg: String?,
    val originator_msg: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeInt(FIELDS[1], step)
      writer.writeString(FIELDS[2], name)
      writer.writeString(FIELDS[3], description)
      writer.writeString(FIELDS[4], client_msg)
      writer.writeString(FIELDS[5], partner_msg)
      writer.writeString(FIELDS[6], originator_msg)
    }

    companion object {
      /**
       * The false flag on __typename marks it as non-nullable, which matches the !! in invoke.
       * Every other entry here is declared optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),

          ResponseField.forInt("step", "step", null, true, null),

          ResponseField.forString("name", "name", null, true, null),

          ResponseField.forString("description", "description", null, true, null),

          ResponseField.forString("client_msg", "client_msg", null, true, null),

          ResponseField.forString("partner_msg", "partner_msg", null, true, null),

          ResponseField.forString("originator_msg", "originator_msg", null, true, null)
      )

      /**
       * If the response carries null for __typename, the !! throws a NullPointerException, so no
       * partial object is built.
       */
      operator fun invoke(reader: ResponseReader) = Loan_milestone_definition(
        __typename = reader.readString(FIELDS[0])!!,
        step = reader.readInt(FIELDS[1]),
        name = reader.readString(FIELDS[2]),
        description = reader.readString(FIELDS[3]),
        client_msg = reader.readString(FIELDS[4]),
        partner_msg = reader.readString(FIELDS[5]),
        originator_msg = reader.readString(FIELDS[6])
      )
    }
  }

  companion object {
    /**
     * The selections here mirror the outer and nested FIELDS arrays. A field added here without a
     * matching FIELDS entry and constructor read is not mapped.
     */
    private val QUERY_DOCUMENT: String = """
        fragment LoanMilestoneFragment on LoanMilestone {
          __typename
          completed
          isCurrentMilestone
          notes
          status
          status_time
          loan_milestone_definition {
            __typename
            step
            name
            description
            client_msg
            partner_msg
            originator_msg
          }
        }""".trimIndent()

    private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),

        ResponseField.forBoolean("completed", "completed", null, true, null),

        ResponseField.forBoolean("isCurrentMilestone", "isCurrentMilestone", null, false, null),

        ResponseField.forString("notes", "notes", null, true, null),

        ResponseField.forString("status", "status", null, true, null),

        ResponseField.forString("status_time", "status_time", null, true, null),

        ResponseField.forObject("loan_milestone_definition", "loan_milestone_definition", null,
            true, null)
    )

    /**
     * Only __typename and isCurrentMilestone use !!, so a null in either throws. Every other
     * property keeps whatever null the reader returns.
     */
    operator fun invoke(reader: ResponseReader) = LoanMilestoneFragment(
      __typename = reader.readString(FIELDS[0])!!,
      completed = reader.readBoolean(FIELDS[1]),
      isCurrentMilestone = reader.readBoolean(FIELDS[2])!!,
      notes = reader.readString(FIELDS[3]),
      status = reader.readString(FIELDS[4]),
      status_time = reader.readString(FIELDS[5]),
      loan_milestone_definition = reader.readObject<Loan_milestone_definition>(FIELDS[6]) { reader ->
        Loan_milestone_definition(reader)
      }
    )
  }
}
