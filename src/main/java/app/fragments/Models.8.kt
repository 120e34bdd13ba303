package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import marshal.Marshaller2
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

/**
 * Holds one fragment result; the nested types read themselves from a ResponseReader and write back
 * through a Marshaller2 using the same field tables.
 */
data class Models(

  val __typename: String,

  val header: Header?,

  val extendedProps: ExtendedProps?,

  val props: Props?,

  val id: String,

  val className: String,

  val asLoanTask: AsLoanTask
) {
  data class Action1(
    val __typename: String,

    val action: String,

    val action_name: String,

    val text: String?,

    val icon: String?,

    val argument: Argument2?
  ) {

    fun marshaller(): Marshaller2 = Marshaller2 { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], action)
      writer.writeString(FIELDS[2], action_name)
      writer.writeString(FIELDS[3], text)
      writer.writeString(FIELDS[4], icon)
      // A null argument writes a null object, matching the nullable "argument" entry in FIELDS.
      writer.writeObject(FIELDS[5], argument?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Action1 = reader.run {
        // The non-null assertions mirror the false nullability flags in FIELDS; a response lacking
        // __typename, action or action_name fails with a NullPointerException rather than
        // producing a partial Action1.
        val __typename = reader.readString(FIELDS[0])!!

        val action = reader.readString(FIELDS[1])!!

        val action_name = reader.readString(FIELDS[2])!!

        val text = reader.readString(FIELDS[3])

        val icon = reader.readString(FIELDS[4])

        val argument = reader.readObject<Argument2>(FIELDS[5]) { reader -> Argument2(reader) }

        return@run Action1(
          __typename,
          action,
          action_name,
          text,
          icon,
          argument
        )
        
      }

      /**
       * Index order here must match the write order in marshaller() and the read order in
       * invoke(); entries 3 to 5 are nullable.
       */
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("action", "action", null, false, null),
          ResponseField.forString("action_name", "action_name", null, false, null),
          ResponseField.forString("text", "text", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forObject("argument", "argument", null, true, null)
        )
    }
  }

  data class AsLoanTask(
    val __typename: String,

    val eventId: String,

    val eventName: String,

    val verb: String,

    val activityActor: ActivityActor2?,

    val activityObject: ActivityObject?,

    val title: String?,

    val subtitle: String?,

    val actions: List<Action1>?,

    val icon: String?,

    val guid: String,

    val created_at: Date,

    val viewed_at: Date?,

    val completed_at: Date?
  ) {

    fun marshaller(): Marshaller2 = Marshaller2 { writer ->
      writer.writeString(FIELDS[0], __typename)
      // Custom scalars must be written through the CustomTypeField cast so the CustomScalar
      // adapter (ID or ISO8601DATETIME) converts the value; writeString would skip that
      // conversion.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, eventId)
      writer.writeString(FIELDS[2], eventName)
      writer.writeString(FIELDS[3], verb)
      writer.writeObject(FIELDS[4], activityActor?.marshaller())
      writer.writeObject(FIELDS[5], activityObject?.marshaller())
      writer.writeString(FIELDS[6], title)
      writer.writeString(FIELDS[7], subtitle)
      // A null actions list is passed through as null; the lambda only emits items when the list
      // exists, and an empty list writes an empty array.
      writer.writeList(FIELDS[8], actions) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeString(FIELDS[9], icon)
      writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, guid)
      writer.writeCustom(FIELDS[11] as ResponseField.CustomTypeField, created_at)
      writer.writeCustom(FIELDS[12] as ResponseField.CustomTypeField, viewed_at)
      writer.writeCustom(FIELDS[13] as ResponseField.CustomTypeField, completed_at)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): AsLoanTask = reader.run {
        val __typename = reader.readString(FIELDS[0])!!

        val eventId = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

        val eventName = reader.readString(FIELDS[2])!!

        val verb = reader.readString(FIELDS[3])!!

        val activityActor = reader.readObject<ActivityActor2>(FIELDS[4]) { reader -> ActivityActor2(reader) }

        val activityObject = reader.readObject<ActivityObject>(FIELDS[5]) { reader -> ActivityObject(reader) }

        val title = reader.readString(FIELDS[6])

        val subtitle = reader.readString(FIELDS[7])

        val actions = reader.readList<Action1>(FIELDS[8]) { item ->
          item.readObject<Action1> { reader -> Action1(reader) }
        }?.map{ it!! }

        val icon = reader.readString(FIELDS[9])

        val guid = reader.readCustomType<String>(FIELDS[10] as ResponseField.CustomTypeField)!!

        // created_at is declared non-null in FIELDS, so a missing value throws here, while
        // viewed_at and completed_at stay null when absent.
        val created_at = reader.readCustomType<Date>(FIELDS[11] as ResponseField.CustomTypeField)!!

        val viewed_at = reader.readCustomType<Date>(FIELDS[12] as ResponseField.CustomTypeField)

        val completed_at = reader.readCustomType<Date>(FIELDS[13] as ResponseField.CustomTypeField)

        return@run AsLoanTask(
          __typename,
          eventId,
          eventName,
          verb,
          activityActor,
          activityObject,
          title,
          subtitle,
          actions,
          icon,
          guid,
          created_at,
          viewed_at,
          completed_at
        )
        
      }

      /**
       * The order of this array is the contract between marshaller() and invoke(); both address
       * fields by index, so inserting or reordering an entry shifts every later read and write.
       */
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("eventId", "eventId", null, false, CustomScalar.ID, null),
          ResponseField.forString("eventName", "eventName", null, false, null),
          ResponseField.forString("verb", "verb", null, false, null),
          ResponseField.forObject("activityActor", "activityActor", null, true, null),
          ResponseField.forObject("activityObject", "activityObject", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forList("actions", "actions", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
          ResponseField.forCustomType("created_at", "created_at", null, false, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forCustomType("viewed_at", "viewed_at", null, true, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomScalar.ISO8601DATETIME, null)
        )
    }
  }

  fun marshaller(): Marshaller2 = Marshaller2 { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeObject(FIELDS[1], header?.marshaller())
    writer.writeObject(FIELDS[2], extendedProps?.marshaller())
    writer.writeObject(FIELDS[3], props?.marshaller())
    writer.writeString(FIELDS[4], id)
    writer.writeString(FIELDS[5], className)
    // asLoanTask is non-null, so the safe call always invokes marshaller().
    writer.writeObject(FIELDS[6], asLoanTask?.marshaller())
  }

  companion object {
    /**
     * FIELDS and FRAGMENT_DEFINITION are never assigned here, so the outer marshaller() throws
     * UninitializedPropertyAccessException when it runs unless they are set first.
     */
    private lateinit var FIELDS: Array<ResponseField>

    private lateinit var FRAGMENT_DEFINITION: String
  }
}
