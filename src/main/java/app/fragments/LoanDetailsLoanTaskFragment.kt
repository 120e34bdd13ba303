/*
 * Models one GraphQL fragment selected on a union: it reads a response into a tree of immutable
 * objects and writes that tree back out. Reading starts at the outer companion's map. It reads
 * __typename and then, only under a type condition, the LoanDetailsLoanTask branch. That branch
 * reads the required task object, whose map spreads six sub-fragments over the same reader. Each
 * class has a marshaller that mirrors its map, writing its typename first and then its nested
 * parts. Equality and hashing are structural all the way down the tree.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the union's concrete typename plus an optional branch; the branch is non-null only when
 * the response matched the LoanDetailsLoanTask condition.
 */
class LoanDetailsLoanTaskFragment(
  val __typename: String,
  /**
   * Present when the union value is a LoanDetailsLoanTask.
   */
  val asLoanDetailsLoanTask: AsLoanDetailsLoanTask?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    // A null branch passes null to writeFragment, so for other union members only __typename is
    // written.
    writer.writeFragment(asLoanDetailsLoanTask?.marshaller())
  }

  /**
   * Compares the typename first, then the nested branch, so two values are equal only when the
   * whole nested tree is equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsLoanTaskFragment) return false
    if (__typename != other.__typename) return false
    if (asLoanDetailsLoanTask != other.asLoanDetailsLoanTask) return false

    return true
  }

  /**
   * Uses the usual 31-multiplier fold, with 0 standing in for a null branch; for typename hash h
   * and no branch, the result is 31*h.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (asLoanDetailsLoanTask?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = """LoanDetailsLoanTaskFragment(__typename=$__typename, asLoanDetailsLoanTask=$asLoanDetailsLoanTask)"""

  /**
   * The LoanDetailsLoanTask member of the union; unlike the outer class, its task is required.
   */
  class AsLoanDetailsLoanTask(
    val __typename: String,
    val task: Task
  ) {
    /**
     * Writes task as a nested object under the "task" key, using Task's own marshaller for the
     * contents.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], task.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsLoanDetailsLoanTask) return false
      if (__typename != other.__typename) return false
      if (task != other.task) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + task.hashCode()
      return result
    }

    override fun toString(): String = """AsLoanDetailsLoanTask(__typename=$__typename, task=$task)"""

    companion object {
      /**
       * Both entries are non-nullable (the false argument), which matches the !! checks in map
       * below.
       */
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename",
            null, false, null),
        ResponseField.forObject("task", "task",
            null, false, null)
      )

      /**
       * Reads task as a sub-object, so Task.map and everything it calls see only that object's
       * fields.
       */
      fun map(reader: ResponseReader): AsLoanDetailsLoanTask {
        val typename = reader.readString(fields[0])
        val task = reader.readObject(fields[1]) { reader ->
          Task.map(reader)
        }
        // A missing typename or task throws NullPointerException here instead of yielding a
        // partial object.
        return AsLoanDetailsLoanTask(
          __typename = typename!!,
          task = task!!
        )
      }
    }
  }

  /**
   * The task object: its own typename plus the fragments spread directly onto it.
   */
  class Task(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // Fragments are written onto the same writer rather than under a key, mirroring how
      // Fragments.map reads from the task's own reader.
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Task) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = """Task(__typename=$__typename, fragments=$fragments)"""

    /**
     * All six spread fragments are required; each must be present for map to succeed.
     */
    class Fragments(
      val loanDetailsAddLoanTaskFragment: LoanDetailsAddLoanTaskFragment,
      val loanDetailsCustomFormRequestFragment: LoanDetailsCustomFormRequestFragment,
      val loanDetailsDisclosuresFragment: LoanDetailsDisclosuresFragment,
      val loanDetailsContinueLoanAppFragment: LoanDetailsContinueLoanAppFragment,
      val loanDetailsLoanDocFolderFragment: LoanDetailsLoanDocFolderFragment,
      val loanDetailsLoanDocFragment: LoanDetailsLoanDocFragment
    ) {
      /**
       * Writes the six fragments in the same order the fields array and map use.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(loanDetailsAddLoanTaskFragment.marshaller())
        writer.writeFragment(loanDetailsCustomFormRequestFragment.marshaller())
        writer.writeFragment(loanDetailsDisclosuresFragment.marshaller)
        writer.writeFragment(loanDetailsContinueLoanAppFragment.marshaller())
        writer.writeFragment(loanDetailsLoanDocFolderFragment.marshaller)
        writer.writeFragment(loanDetailsLoanDocFragment.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (loanDetailsAddLoanTaskFragment != other.loanDetailsAddLoanTaskFragment) return false
        if (loanDetailsCustomFormRequestFragment != other.loanDetailsCustomFormRequestFragment) return false
        if (loanDetailsDisclosuresFragment != other.loanDetailsDisclosuresFragment) return false
        if (loanDetailsContinueLoanAppFragment != other.loanDetailsContinueLoanAppFragment) return false
        if (loanDetailsLoanDocFolderFragment != other.loanDetailsLoanDocFolderFragment) return false
        if (loanDetailsLoanDocFragment != other.loanDetailsLoanDocFragment) return false

        return true
      }

      /**
       * Folds the six hashes in declaration order; reordering the lines would change hash values
       * without changing equality.
       */
      override fun hashCode(): Int {
        var result = loanDetailsAddLoanTaskFragment.hashCode()
        result = 31 * result + loanDetailsCustomFormRequestFragment.hashCode()
        result = 31 * result + loanDetailsDisclosuresFragment.hashCode()
        result = 31 * result + loanDetailsContinueLoanAppFragment.hashCode()
        result = 31 * result + loanDetailsLoanDocFolderFragment.hashCode()
        result = 31 * result + loanDetailsLoanDocFragment.hashCode()
        return result
      }

      override fun toString(): String = """Fragments(loanDetailsAddLoanTaskFragment=$loanDetailsAddLoanTaskFragment, loanDetailsCustomFormRequestFragment=$loanDetailsCustomFormRequestFragment, loanDetailsDisclosuresFragment=$loanDetailsDisclosuresFragment, loanDetailsContinueLoanAppFragment=$loanDetailsContinueLoanAppFragment, loanDetailsLoanDocFolderFragment=$loanDetailsLoanDocFolderFragment, loanDetailsLoanDocFragment=$loanDetailsLoanDocFragment)"""

      companion object {
        /**
         * Six identical fragment descriptors with no conditions, one per spread; map reads them by
         * index 0 through 5.
         */
        private val fields = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null),
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Each readFragment call hands the same task-level reader to a sub-fragment mapper, so all
         * six read fields from one shared object.
         */
        fun map(reader: ResponseReader): Fragments {
          val loanDetailsAddLoanTaskFragment = reader.readFragment(fields[0]) { reader ->
            LoanDetailsAddLoanTaskFragment.map(reader)
          }
          val loanDetailsCustomFormRequestFragment = reader.readFragment(fields[1]) { reader ->
            LoanDetailsCustomFormRequestFragment.map(reader)
          }
          val loanDetailsDisclosuresFragment = reader.readFragment(fields[2]) { reader ->
            LoanDetailsDisclosuresFragment.read(reader)
          }
          val loanDetailsContinueLoanAppFragment = reader.readFragment(fields[3]) { reader ->
            LoanDetailsContinueLoanAppFragment.invoke(reader)
          }
          val loanDetailsLoanDocFolderFragment = reader.readFragment(fields[4]) { reader ->
            LoanDetailsLoanDocFolderFragment.invoke(reader)
          }
          val loanDetailsLoanDocFragment = reader.readFragment(fields[5]) { reader ->
            LoanDetailsLoanDocFragment.invoke(reader)
          }
          // Any sub-fragment the reader did not produce throws NullPointerException here.
          return Fragments(
            loanDetailsAddLoanTaskFragment = loanDetailsAddLoanTaskFragment!!,
            loanDetailsCustomFormRequestFragment = loanDetailsCustomFormRequestFragment!!,
            loanDetailsDisclosuresFragment = loanDetailsDisclosuresFragment!!,
            loanDetailsContinueLoanAppFragment = loanDetailsContinueLoanAppFragment!!,
            loanDetailsLoanDocFolderFragment = loanDetailsLoanDocFolderFragment!!,
            loanDetailsLoanDocFragment = loanDetailsLoanDocFragment!!
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename",
            null, false, null),
        ResponseField.forString("__typename", "__typename",
            null, false, null)
      )

      fun map(reader: ResponseReader): Task {
        val typename = reader.readString(fields[0])
        // Fragments are read from the task's reader itself, not from a nested field, so typename
        // and fragment fields come from one object.
        val fragments = Fragments.map(reader)
        return Task(
          __typename = typename!!,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The second entry carries a type condition on LoanDetailsLoanTask; the reader runs its block
     * only when the response typename matches, and yields null otherwise.
     */
    private val fields = arrayOf(
      ResponseField.forString("__typename", "__typename",
          null, false, null),
      ResponseField.forFragment("__typename", "__typename",
              listOf(
            ResponseField.Condition.typeCondition(
              arrayOf(
                "LoanDetailsLoanTask"))))
    )

    /**
     * The GraphQL text of this fragment; its selection shape is the one that map and marshaller
     * follow: typename, inline branch, task, six spreads.
     */
    val document: String = "fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {\n" +
        "  __typename\n" +
        "  ... on LoanDetailsLoanTask {\n" +
        "    task {\n" +
        "      __typename\n" +
        "      ...LoanDetailsAddLoanTaskFragment\n" +
        "      ...LoanDetailsCustomFormRequestFragment\n" +
        "      ...LoanDetailsDisclosuresFragment\n" +
        "      ...LoanDetailsContinueLoanAppFragment\n" +
        "      ...LoanDetailsLoanDocFolderFragment\n" +
        "      ...LoanDetailsLoanDocFragment\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Entry point for parsing. Read the typename before the conditional branch, because the type
     * condition is checked against it.
     */
    fun map(reader: ResponseReader): LoanDetailsLoanTaskFragment {
      val typename = reader.readString(fields[0])
      // For a typename such as "LoanDetailsLoanTask", this produces an AsLoanDetailsLoanTask; for
      // any other union member, it stays null.
      val asLoanDetailsLoanTask = reader.readFragment(fields[1]) { reader ->
        AsLoanDetailsLoanTask.map(reader)
      }
      // Only the typename is forced non-null; a missing branch is kept as null, since the union
      // may hold other members.
      return LoanDetailsLoanTaskFragment(
        __typename = typename!!,
        asLoanDetailsLoanTask = asLoanDetailsLoanTask
      )
    }
  }
}
