/*
 * Converts one GraphQL fragment result into an immutable Kotlin value and back again. The
 * companion Mapper reads each property from a ResponseReader, and marshaller writes it back
 * through a ResponseFieldMarshaller. Both look up fields by position in the private fields array.
 * TaskDetail nests its own reader/writer pair, and its Fragments part hands off to
 * LoanDetailsDisclosuresFragment. The indexes used when reading, when writing and in the field
 * list must stay aligned, or values land under the wrong field.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskCardFragment(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val taskCardFragmentIcon: String,
  val accentColor: String,
  val action: String,
  val taskCardFragmentActionIcon: String,
  val guid: String?,
  val guidType: String,
  val activationRoute: String?,
  val taskDetail: TaskDetail?,
  val unactionableText: String?
) {
  /**
   * Writes each property under the field at the same index the Mapper reads it from. Nullable
   * strings such as guid, activationRoute and unactionableText are written as null when absent.
   */
  fun marshaller(): ResponseFieldMarshaller =  ResponseFieldMarshaller {
    it.writeString(fields[0], __typename)
    it.writeString(fields[1], title)
    it.writeString(fields[2], subtitle)
    it.writeString(fields[3], taskCardFragmentIcon)
    it.writeString(fields[4], accentColor)
    it.writeString(fields[5], action)
    it.writeString(fields[6], taskCardFragmentActionIcon)
    it.writeString(fields[7], guid)
    it.writeString(fields[8], guidType)
    it.writeString(fields[9], activationRoute)
    // When taskDetail is null, the safe call gives a null marshaller, so the object field is
    // written as null and no nested fields are written.
    it.writeObject(fields[10], taskDetail?.marshaller())
    it.writeString(fields[11], unactionableText)
  }

  data class TaskDetail(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller =  ResponseFieldMarshaller {
      it.writeString(fields[0], __typename)
      // The nested fragment writes its fields into the same writer right after __typename, so they
      // sit at the same object level.
      fragments.marshaller().marshal(it)
    }

    companion object Mapper {
      private val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only __typename is read by index here, and Fragments is then built from the same reader
       * for this object.
       */
      operator fun invoke(reader: ResponseReader): TaskDetail {
        return TaskDetail(
          __typename = reader.readString(fields[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val loanDetailsDisclosuresFragment: LoanDetailsDisclosuresFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller =  ResponseFieldMarshaller {
        it.writeFragment(loanDetailsDisclosuresFragment.marshaller)
      }

      companion object Mapper {
        private val fields = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            loanDetailsDisclosuresFragment = reader.readFragment(fields[0]) {
              LoanDetailsDisclosuresFragment.read(it)
            }!!
          )
        }
      }
    }
  }

  companion object Mapper {
    /**
     * Each entry pairs the Kotlin response name with the server field name, and the fourth
     * argument marks the field as optional. For example, index 3 reads the server field "icon"
     * into taskCardFragmentIcon.
     */
    private val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("subtitle", "subtitle", null, false, null),
      ResponseField.forString("taskCardFragmentIcon", "icon", null, false, null),
      ResponseField.forString("accentColor", "accentColor", null, false, null),
      ResponseField.forString("action", "action", null, false, null),
      ResponseField.forString("taskCardFragmentActionIcon", "actionIcon", null, false, null),
      ResponseField.forString("guid", "guid", null, true, null),
      ResponseField.forString("guidType", "guidType", null, false, null),
      ResponseField.forString("activationRoute", "activationRoute", null, true, null),
      ResponseField.forObject("taskDetail", "taskDetail", null, true, null),
      ResponseField.forString("unactionableText", "unactionableText", null, true, null)
    )

    /**
     * The aliases here, taskCardFragmentIcon: icon and taskCardFragmentActionIcon: actionIcon,
     * match the response names in the fields array above.
     */
    private val fragmentDefinition: String =
        """fragment TaskCardFragment on TaskCard {
          |  __typename
          |  title
          |  subtitle
          |  taskCardFragmentIcon: icon
          |  accentColor
          |  action
          |  taskCardFragmentActionIcon: actionIcon
          |  guid
          |  guidType
          |  activationRoute
          |  taskDetail {
          |    __typename
          |    ...LoanDetailsDisclosuresFragment
          |  }
          |  unactionableText
          |}""".trimMargin()

    /**
     * Required strings are forced with !!, so a null value throws a NullPointerException during
     * construction, while optional strings stay null. The TaskDetail lambda runs only when the
     * object is present.
     */
    operator fun invoke(reader: ResponseReader): TaskCardFragment {
      return TaskCardFragment(
        __typename = reader.readString(fields[0])!!,
        title = reader.readString(fields[1])!!,
        subtitle = reader.readString(fields[2])!!,
        taskCardFragmentIcon = reader.readString(fields[3])!!,
        accentColor = reader.readString(fields[4])!!,
        action = reader.readString(fields[5])!!,
        taskCardFragmentActionIcon = reader.readString(fields[6])!!,
        guid = reader.readString(fields[7]),
        guidType = reader.readString(fields[8])!!,
        activationRoute = reader.readString(fields[9]),
        taskDetail = reader.readObject(fields[10]) { TaskDetail(it) },
        unactionableText = reader.readString(fields[11])
      )
    }
  }
}
