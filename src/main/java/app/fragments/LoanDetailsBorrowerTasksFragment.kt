/*
 * Maps an Apollo GraphQL fragment on the LoanDetailsUnion type into nested Kotlin data classes,
 * and writes those classes back out. Reading starts at the outer map, which reads __typename and
 * then descends only for a LoanDetailsBorrowerTask into AsLoanDetailsBorrowerTask, its task object
 * and the embedded EvidenceOfInsuranceTaskFragment. Each level's marshaller writes the same fields
 * as its map reads, indexed through its companion's fields array, so array order, map and
 * marshaller must stay in step.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class LoanDetailsBorrowerTasksFragment(
  val __typename: String,
  val asLoanDetailsBorrowerTask: AsLoanDetailsBorrowerTask?
) {
  data class AsLoanDetailsBorrowerTask(
    val __typename: String,
    val task: Task
  ) {
    data class Task(
      val __typename: String,
      val fragments: Fragments
    ) {
      data class Fragments(
        val evidenceOfInsuranceTaskFragment: EvidenceOfInsuranceTaskFragment
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
          ->
          writer.writeFragment(evidenceOfInsuranceTaskFragment.marshaller())
        }

        companion object {
          private val fields: Array<ResponseField> = arrayOf<ResponseField>(
            ResponseField.forFragment("__typename", "__typename", null)
          )

          fun map(reader: ResponseReader): Fragments = reader.run {
            // fields[0] here has no type condition, so the embedded fragment is read
            // unconditionally, and the !! turns a null result into a NullPointerException.
            val evidenceOfInsuranceTaskFragment = readFragment<EvidenceOfInsuranceTaskFragment>(fields[0]) { reader ->
              EvidenceOfInsuranceTaskFragment.fromReader(reader) }!!
            Fragments(evidenceOfInsuranceTaskFragment = evidenceOfInsuranceTaskFragment)
          }
        }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        // The fragment is written into the task's own writer rather than as a nested object,
        // because fragment fields sit at the same level as the task's __typename.
        fragments.marshaller().marshal(writer)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

        fun map(reader: ResponseReader): Task = reader.run {
          val __typename = readString(fields[0])!!
          // Reads from the same reader rather than a nested one, matching how the marshaller above
          // writes the fragment inline.
          val fragments = Fragments.map(reader)
          Task(__typename = __typename, fragments = fragments)
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], task.marshaller())
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("task", "task", null, false,
          null))

      fun map(reader: ResponseReader): AsLoanDetailsBorrowerTask = reader.run {
        val __typename = readString(fields[0])!!
        // "task" is declared non-null in fields[1], and the !! throws if the response still lacks
        // it.
        val task = readObject<Task>(fields[1]) { reader -> Task.map(reader) }!!
        AsLoanDetailsBorrowerTask(__typename = __typename, task = task)
      }
    }
  }

  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(fields[0], __typename)
    val f_otherAsLoanDetailsBorrowerTask = asLoanDetailsBorrowerTask
    // When the union value is not a LoanDetailsBorrowerTask, the safe call yields null and that
    // null is what writeFragment receives.
    f_otherAsLoanDetailsBorrowerTask?.marshaller().apply { writer.writeFragment(this) }
  }

  companion object {
    /**
     * The type condition on fields[1] is what makes the readFragment call in map return null for
     * other union members.
     */
    private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
        listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsBorrowerTask")))))

    fun map(reader: ResponseReader): LoanDetailsBorrowerTasksFragment = reader.run {
      val __typename = readString(fields[0])!!
      // No !! here: a null result is kept and simply means the response was another union member.
      val asLoanDetailsBorrowerTask = readFragment<AsLoanDetailsBorrowerTask>(fields[1]) { reader ->
          AsLoanDetailsBorrowerTask.map(reader) }
      LoanDetailsBorrowerTasksFragment(__typename = __typename, asLoanDetailsBorrowerTask = asLoanDetailsBorrowerTask)
    }

    val fragmentDefinition: String = "fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {\n" +
        "  __typename\n" +
        "  ... on LoanDetailsBorrowerTask {\n" +
        "    task {\n" +
        "      __typename\n" +
        "      ...EvidenceOfInsuranceTaskFragment\n" +
        "    }\n" +
        "  }\n" +
        "}"
  }
}
