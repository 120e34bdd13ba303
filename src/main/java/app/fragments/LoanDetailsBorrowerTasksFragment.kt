package app.fragments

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
        fun marshaller(): h6.ResponseFieldMarshaller = h6.ResponseFieldMarshaller.invoke { writer
          ->
          writer.writeFragment(evidenceOfInsuranceTaskFragment.marshaller())
        }

        companion object {
          private val fields: Array<f6.ResponseField> = arrayOf<f6.ResponseField>(
            f6.ResponseField.forFragment("__typename", "__typename", null)
          )

          fun map(reader: h6.ResponseReader): Fragments = reader.run {
            // The !! means every Task response must contain the EvidenceOfInsuranceTaskFragment
            // fields; a missing spread throws instead of yielding a partial Fragments.
            val evidenceOfInsuranceTaskFragment = readFragment<EvidenceOfInsuranceTaskFragment>(fields[0]) { reader ->
              EvidenceOfInsuranceTaskFragment.map(reader) }!!
            Fragments(evidenceOfInsuranceTaskFragment = evidenceOfInsuranceTaskFragment)
          }
        }
      }

      fun marshaller(): h6.ResponseFieldMarshaller = h6.ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        // Fragment fields are written at the Task level, not nested, mirroring how map reads them
        // from the same reader.
        fragments.marshaller().marshal(writer)
      }

      companion object {
        /**
         * Both entries describe __typename; only index 0 is read or written, and the fragment
         * fields are read from the same reader right after it.
         */
        private val fields: Array<f6.ResponseField> = arrayOf(f6.ResponseField.forString("__typename",
          "__typename", null, false, null), f6.ResponseField.forString("__typename", "__typename",
          null, false, null))

        fun map(reader: h6.ResponseReader): Task = reader.run {
          // Non-null reads match the false optional flag in the field definitions; a response
          // without __typename fails here.
          val __typename = readString(fields[0])!!
          val fragments = Fragments.map(reader)
          Task(__typename = __typename, fragments = fragments)
        }
      }
    }

    fun marshaller(): h6.ResponseFieldMarshaller = h6.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], task.marshaller())
    }

    companion object {
      private val fields: Array<f6.ResponseField> = arrayOf(f6.ResponseField.forString("__typename",
          "__typename", null, false, null), f6.ResponseField.forObject("task", "task", null, false,
          null))

      fun map(reader: h6.ResponseReader): AsLoanDetailsBorrowerTask = reader.run {
        val __typename = readString(fields[0])!!
        val task = readObject<Task>(fields[1]) { reader -> Task.map(reader) }!!
        AsLoanDetailsBorrowerTask(__typename = __typename, task = task)
      }
    }
  }

  fun marshaller(): h6.ResponseFieldMarshaller = h6.ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(fields[0], __typename)
    val f_otherAsLoanDetailsBorrowerTask = asLoanDetailsBorrowerTask
    // A null inner object still reaches writeFragment as null, because apply runs on the nullable
    // result, so non-matching union members write only __typename.
    f_otherAsLoanDetailsBorrowerTask?.marshaller().apply { writer.writeFragment(this) }
  }

  companion object {
    private val fields: Array<f6.ResponseField> = arrayOf(f6.ResponseField.forString("__typename",
        "__typename", null, false, null), f6.ResponseField.forFragment("__typename", "__typename",
        listOf(f6.ResponseField.Condition.typeCondition(arrayOf("LoanDetailsBorrowerTask")))))

    fun map(reader: h6.ResponseReader): LoanDetailsBorrowerTasksFragment = reader.run {
      val __typename = readString(fields[0])!!
      // Null when the runtime __typename is not LoanDetailsBorrowerTask, since the fragment field
      // carries that type condition; no !! here, unlike the inner readers.
      val asLoanDetailsBorrowerTask = readFragment<AsLoanDetailsBorrowerTask>(fields[1]) { reader ->
          AsLoanDetailsBorrowerTask.map(reader) }
      LoanDetailsBorrowerTasksFragment(__typename = __typename, asLoanDetailsBorrowerTask = asLoanDetailsBorrowerTask)
    }

    /**
     * Query text sent with operations; its selections must stay in step with the fields arrays
     * above.
     */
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
