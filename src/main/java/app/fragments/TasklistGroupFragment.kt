/*
 * Maps a GraphQL TaskGroup response into Kotlin objects and writes those objects back out through
 * Apollo's reader and marshaller interfaces. The top-level invoke reads the two titles and the two
 * task lists by index from RESPONSE_FIELDS, and marshaller writes them in the same index order.
 * Each list element reads its __typename first and then builds a Fragments holder from the same
 * reader. That holder tries three fragment types in turn and fills only the one whose type
 * condition matches. IncompleteTask and CompleteTask follow the same pattern but use separate
 * nested types.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TasklistGroupFragment(
  val __typename: String,
  val incompleteTasksTitle: String,
  val completeTasksTitle: String,
  val incompleteTasks: List<IncompleteTask>,
  val completeTasks: List<CompleteTask>
) {
  /**
   * Each list element supplies its own marshaller, so writing the group recurses into every task
   * and then into that task's matched fragment.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], incompleteTasksTitle)
      it.writeString(RESPONSE_FIELDS[2], completeTasksTitle)
      it.writeList(RESPONSE_FIELDS[3], incompleteTasks) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
      it.writeList(RESPONSE_FIELDS[4], completeTasks) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }
  }

  /**
   * An item of the incompleteTasks list: its concrete __typename plus whichever card fragment
   * matched that type.
   */
  data class IncompleteTask(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragments are marshalled into the same writer rather than a nested object, so their
        // fields sit beside __typename in this item's output.
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val taskCardFragment: TaskCardFragment?,
      val zeroStateCardFragment: ZeroStateCardFragment?,
      val spacerFragment: SpacerFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          // After parsing, at most one of these is non-null for a given item, because each
          // fragment's type condition names a different type.
          it.writeFragment(taskCardFragment?.marshaller())
          it.writeFragment(zeroStateCardFragment?.marshaller())
          it.writeFragment(spacerFragment?.marshaller())
        }
      }

      companion object {
        // each fragment is only read when the object's __typename matches its type
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ZeroStateCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Spacer"))))
        )

        /**
         * All three reads run in order against the same item. Each type condition checks the
         * item's __typename, so for an item whose __typename is "ZeroStateCard" only the second
         * lambda builds a value and the other two fields stay null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { TaskCardFragment(it) },
            reader.readFragment(RESPONSE_FIELDS[1]) { ZeroStateCardFragment.map(it) },
            reader.readFragment(RESPONSE_FIELDS[2]) { SpacerFragment(it) }
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! turns a missing __typename into a NullPointerException before any fragment is read.
       */
      operator fun invoke(reader: ResponseReader): IncompleteTask {
        return IncompleteTask(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  /**
   * An item of the completeTasks list, with its own Fragments and field tables so it parses
   * independently of IncompleteTask.
   */
  data class CompleteTask(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val taskCardFragment: TaskCardFragment?,
      val zeroStateCardFragment: ZeroStateCardFragment?,
      val spacerFragment: SpacerFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(taskCardFragment?.marshaller())
          it.writeFragment(zeroStateCardFragment?.marshaller())
          it.writeFragment(spacerFragment?.marshaller())
        }
      }

      companion object {
        // each fragment is only read when the object's __typename matches its type
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ZeroStateCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Spacer"))))
        )

        /**
         * Same type-condition dispatch as the incomplete-task reader: only the fragment whose type
         * matches __typename is built.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { TaskCardFragment(it) },
            reader.readFragment(RESPONSE_FIELDS[1]) { ZeroStateCardFragment.map(it) },
            reader.readFragment(RESPONSE_FIELDS[2]) { SpacerFragment(it) }
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CompleteTask {
        return CompleteTask(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
        )
      }
    }
  }

  companion object {
    /**
     * The GraphQL text of this fragment; its field order matches RESPONSE_FIELDS.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment TasklistGroupFragment on TaskGroup {\n  __typename\n  incompleteTasksTitle\n  completeTasksTitle\n  incompleteTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n  completeTasks {\n    __typename\n    ...TaskCardFragment\n    ...ZeroStateCardFragment\n    ...SpacerFragment\n  }\n}"

    /**
     * Both invoke and marshaller address these entries by position, so reordering or inserting
     * entries here breaks reading and writing together.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("incompleteTasksTitle", "incompleteTasksTitle", null, false, null),
      ResponseField.forString("completeTasksTitle", "completeTasksTitle", null, false, null),
      ResponseField.forList("incompleteTasks", "incompleteTasks", null, false, null),
      ResponseField.forList("completeTasks", "completeTasks", null, false, null)
    )

    /**
     * Fields are read in table order, and every one is required. A null title or list fails with a
     * NullPointerException at its !! rather than producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): TasklistGroupFragment {
      return TasklistGroupFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readList(RESPONSE_FIELDS[3]) {
          // readObject gives the lambda a reader scoped to one list element, which
          // IncompleteTask's invoke consumes.
          it.readObject { IncompleteTask(it) }
        }!!.map { it!! },
        reader.readList(RESPONSE_FIELDS[4]) {
          // After the list is read, map { it!! } rejects null elements, so a response list like
          // [card, null] throws instead of yielding a list with a gap.
          it.readObject { CompleteTask(it) }
        }!!.map { it!! }
      )
    }
  }
}
