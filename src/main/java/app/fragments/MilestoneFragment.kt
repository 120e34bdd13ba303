/*
 * Holds one milestone step (its position, the step total, current and complete flags, title and
 * subtitle) and maps it between Apollo responses and Kotlin. parse reads each field from the
 * companion's responseFields array in order, and marshaller writes them back at the same indexes.
 * Adding a field therefore means updating the array, parse, marshaller and the constructor
 * together. Every field is declared non-optional.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class MilestoneFragment(
  val __typename: String,
  val stepNumber: Int,
  val totalSteps: Int,
  val currentStep: Boolean,
  val complete: Boolean,
  val title: String,
  val subtitle: String
) {
  /**
   * Writes each property at the index of its entry in responseFields; for example, stepNumber goes
   * to index 1 and subtitle to index 6.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    writer: ResponseWriter ->
    writer.writeString(responseFields[0], __typename)
    writer.writeInt(responseFields[1], stepNumber)
    writer.writeInt(responseFields[2], totalSteps)
    writer.writeBoolean(responseFields[3], currentStep)
    writer.writeBoolean(responseFields[4], complete)
    writer.writeString(responseFields[5], title)
    writer.writeString(responseFields[6], subtitle)
  }

  companion object Mapper {
    /**
     * The false flag marks every entry as required; the order here fixes the indexes that parse
     * and marshaller rely on.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("stepNumber", "stepNumber", null, false, null),
      ResponseField.forInt("totalSteps", "totalSteps", null, false, null),
      ResponseField.forBoolean("currentStep", "currentStep", null, false, null),
      ResponseField.forBoolean("complete", "complete", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("subtitle", "subtitle", null, false, null)
    )

    private val fragmentDefinition: String =
        "fragment MilestoneFragment on Milestone {\n  __typename\n  stepNumber\n  totalSteps\n  currentStep\n  complete\n  title\n  subtitle\n}"

    fun parse(reader: ResponseReader): MilestoneFragment {
      // Each !! throws NullPointerException when a field comes back null, so one missing value
      // fails the whole parse instead of producing defaults.
      val typename = reader.readString(responseFields[0])!!
      val stepNumber = reader.readInt(responseFields[1])!!
      val totalSteps = reader.readInt(responseFields[2])!!
      val currentStep = reader.readBoolean(responseFields[3])!!
      val complete = reader.readBoolean(responseFields[4])!!
      val title = reader.readString(responseFields[5])!!
      val subtitle = reader.readString(responseFields[6])!!
      return MilestoneFragment(typename, stepNumber, totalSteps, currentStep, complete, title, subtitle)
    }
  }
}
