/*
 * Turns one GraphQL fragment on a LoanDetailsUnion value into nested Kotlin data classes and
 * writes them back, using Apollo's ResponseReader to parse and ResponseFieldMarshaller to
 * serialize. Each class keeps a private RESPONSE_FIELDS array in its companion, and both its
 * parser and its marshaller address fields by index into that array, so the array order ties the
 * two directions together. Parsing runs top-down: outer type, then the inline fragment, then
 * milestone, then the optional milestone definition. A field declared non-nullable in its array is
 * read with !!, so a missing value throws instead of producing a partial object.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename names the concrete union member; asLoanDetailsLoanProgress holds the extra fields
 * only when that member is LoanDetailsLoanProgress, and is null otherwise.
 */
data class LoanDetailsLoanProgressFragment(
  val __typename: String,
  val asLoanDetailsLoanProgress: AsLoanDetailsLoanProgress?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(LoanDetailsLoanProgressFragment.RESPONSE_FIELDS[0], __typename)
    // The safe call passes null when the fragment is absent, so only __typename carries data for
    // other union members.
    it.writeFragment(asLoanDetailsLoanProgress?.marshaller())
  }

  /**
   * Every property here is non-null because every entry in its RESPONSE_FIELDS array is declared
   * with nullable false.
   */
  data class AsLoanDetailsLoanProgress(
    val __typename: String,
    val displaySmaller: Boolean,
    val displayAccessory: Boolean,
    val totalMilestoneCount: Int,
    val loanGuid: String,
    val milestone: Milestone
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[1], displaySmaller)
      it.writeBoolean(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[2], displayAccessory)
      it.writeInt(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[3], totalMilestoneCount)
      // The cast is needed because the array is typed as plain ResponseField; loanGuid is the ID
      // custom scalar but is held as a String.
      it.writeCustom(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[4] as
          ResponseField.CustomTypeField, loanGuid)
      it.writeObject(LoanDetailsLoanProgressFragment.AsLoanDetailsLoanProgress.RESPONSE_FIELDS[5],
          milestone.marshaller())
    }

    companion object AsLoanDetailsLoanProgressParser {
      /**
       * Index order must match both invoke and marshaller: index 4 is the custom ID field, index 5
       * the nested milestone object.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("displaySmaller", "displaySmaller", null, false, null),
        ResponseField.forBoolean("displayAccessory", "displayAccessory", null, false, null),
        ResponseField.forInt("totalMilestoneCount", "totalMilestoneCount", null, false, null),
        ResponseField.forCustomType("loanGuid", "loanGuid", null, false,
            CustomScalar.ID, null),
        ResponseField.forObject("milestone", "milestone", null, false, null)
      )

      /**
       * Each !! turns a null from the reader into an exception, so a response missing any of these
       * six fields fails here rather than later.
       */
      operator fun invoke(reader: ResponseReader): AsLoanDetailsLoanProgress =
          reader.run {AsLoanDetailsLoanProgress(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        displaySmaller = readBoolean(RESPONSE_FIELDS[1])!!,
        displayAccessory = readBoolean(RESPONSE_FIELDS[2])!!,
        totalMilestoneCount = readInt(RESPONSE_FIELDS[3])!!,
        loanGuid = readCustomType<String>(RESPONSE_FIELDS[4] as
            ResponseField.CustomTypeField)!!,
        milestone = readObject<Milestone>(RESPONSE_FIELDS[5]) { Milestone(it) }!!
      )}
    }
  }

  /**
   * Only __typename and isCurrentMilestone are required; status, completed, loan_id and
   * loan_milestone_definition may be null, matching the true flags in MilestoneParser's array.
   */
  data class Milestone(
    val __typename: String,
    val status: String?,
    val completed: Boolean?,
    val loan_id: String?,
    val isCurrentMilestone: Boolean,
    val loan_milestone_definition: Loan_milestone_definition?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[0],
          __typename)
      it.writeString(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[1], status)
      it.writeBoolean(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[2],
          completed)
      it.writeString(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[3], loan_id)
      it.writeBoolean(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[4],
          isCurrentMilestone)
      // A null definition yields a null marshaller, so the object field is written as null instead
      // of calling into a missing instance.
      it.writeObject(LoanDetailsLoanProgressFragment.Milestone.RESPONSE_FIELDS[5],
          loan_milestone_definition?.marshaller())
    }

    companion object MilestoneParser {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("status", "status", null, true, null),
        ResponseField.forBoolean("completed", "completed", null, true, null),
        ResponseField.forString("loan_id", "loan_id", null, true, null),
        ResponseField.forBoolean("isCurrentMilestone", "isCurrentMilestone", null, false, null),
        ResponseField.forObject("loan_milestone_definition", "loan_milestone_definition", null,
            true, null)
      )

      /**
       * Nullable fields are read without !!, so an absent status or definition simply stays null.
       */
      operator fun invoke(reader: ResponseReader): Milestone = reader.run {Milestone(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        status = readString(RESPONSE_FIELDS[1]),
        completed = readBoolean(RESPONSE_FIELDS[2]),
        loan_id = readString(RESPONSE_FIELDS[3]),
        isCurrentMilestone = readBoolean(RESPONSE_FIELDS[4])!!,
        loan_milestone_definition = readObject<Loan_milestone_definition>(RESPONSE_FIELDS[5]) {
          Loan_milestone_definition(it)
        }
      )}
    }
  }

  /**
   * All fields except __typename are optional; step is an Int? and may be null even when name and
   * description are set.
   */
  data class Loan_milestone_definition(
    val __typename: String,
    val name: String?,
    val description: String?,
    val step: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(LoanDetailsLoanProgressFragment.Loan_milestone_definition.RESPONSE_FIELDS[0], __typename)
      it.writeString(LoanDetailsLoanProgressFragment.Loan_milestone_definition.RESPONSE_FIELDS[1], name)
      it.writeString(LoanDetailsLoanProgressFragment.Loan_milestone_definition.RESPONSE_FIELDS[2], description)
      it.writeInt(LoanDetailsLoanProgressFragment.Loan_milestone_definition.RESPONSE_FIELDS[3], step)
    }

    companion object LoanMilestoneDefinitionParser {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forInt("step", "step", null, true, null)
      )

      /**
       * For example, a definition with only __typename and name gives description and step as
       * null.
       */
      operator fun invoke(reader: ResponseReader): Loan_milestone_definition =
       reader.run {Loan_milestone_definition(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        name = readString(RESPONSE_FIELDS[1]),
        description = readString(RESPONSE_FIELDS[2]),
        step = readInt(RESPONSE_FIELDS[3])
      )}
    }
  }

  companion object LoanDetailsLoanProgressFragmentParser {
    /**
     * The second entry reuses the __typename key but is a fragment field whose type condition
     * limits the inline fragment to LoanDetailsLoanProgress.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename",
        listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsLoanProgress"))))
    )

    /**
     * The selection set lists the same fields, at the same nesting, as the data classes above;
     * adding or removing a field here requires matching changes to the class, its RESPONSE_FIELDS
     * array and both index-based methods.
     */
    private const val FRAGMENT_DEFINITION: String =
      "fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {\n" +
          "  __typename\n" +
          "  ... on LoanDetailsLoanProgress {\n" +
          "    displaySmaller\n" +
          "    displayAccessory\n" +
          "    totalMilestoneCount\n" +
          "    loanGuid\n" +
          "    milestone {\n" +
          "      __typename\n" +
          "      status\n" +
          "      completed\n" +
          "      loan_id\n" +
          "      isCurrentMilestone\n" +
          "      loan_milestone_definition {\n" +
          "        __typename\n" +
          "        name\n" +
          "        description\n" +
          "        step\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}"

    /**
     * Entry point for parsing: reads the required __typename, then hands the fragment reader to
     * AsLoanDetailsLoanProgressParser; readFragment's result is kept as is, so a type other than
     * LoanDetailsLoanProgress leaves it null.
     */
    operator fun invoke(reader: ResponseReader): LoanDetailsLoanProgressFragment =
        reader.run {LoanDetailsLoanProgressFragment(
      __typename = readString(RESPONSE_FIELDS[0])!!,
      asLoanDetailsLoanProgress = readFragment<AsLoanDetailsLoanProgress>(RESPONSE_FIELDS[1]) {
          AsLoanDetailsLoanProgress(it) }
    )}
  }
}
