/*
 * Converts the GraphQL union result for a loan task into immutable Kotlin values and back, using
 * Apollo's ResponseReader and ResponseWriter interfaces. Each class pairs a companion read
 * function, which pulls fields from the reader in RESPONSE_FIELDS index order, with a marshaller
 * getter that writes the same fields back by the same indices. The top-level read descends into
 * AsDisclosureAssignment only when the result's type is DisclosureAssignment, and that class
 * builds DisclosuresPackage, the DisclosuresUserAssignment list and Assignee through their own
 * read functions. The nullability of each constructor parameter matches the optional flag of its
 * ResponseField, and read enforces the non-null ones with !!.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date

/**
 * Holds one member of the union: __typename is always set, while asDisclosureAssignment is set
 * only when the type condition on the second response field matched during read.
 */
data class LoanDetailsDisclosuresFragment (
  val __typename: String,
  val asDisclosureAssignment: AsDisclosureAssignment?
) {
  /**
   * A getter, so each access builds a new anonymous marshaller that captures this instance's
   * values; because every property is a val, repeated accesses write the same data.
   */
  val marshaller: ResponseFieldMarshaller
    get() {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // When asDisclosureAssignment is null, the writer gets a null marshaller and none of the
          // DisclosureAssignment fields are written, which mirrors read yielding null for other
          // union members.
          writer.writeFragment(asDisclosureAssignment?.marshaller)
        }
      }
    }

  companion object {
    // The second field is an inline fragment, only present when the union member is a DisclosureAssignment
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
        listOf(ResponseField.Condition.typeCondition(arrayOf("DisclosureAssignment")))))

    /**
     * The fragment text aliases each schema field to a response name, for example guid to
     * disclosuresGuid, and that alias is the first argument of the matching ResponseField; an
     * alias changed here needs the same change in the RESPONSE_FIELDS of the nested class.
     */
    private const val QUERY_DOCUMENT: String = "fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {\n" +
        "  __typename\n" +
        "  ... on DisclosureAssignment {\n" +
        "    disclosuresGuid: guid\n" +
        "    disclosuresName: name\n" +
        "    disclosuresCompleted: completed\n" +
        "    disclosuresActionType: action_type\n" +
        "    disclosuresSublabel: sub_label\n" +
        "    disclosuresDueAt: due_at\n" +
        "    disclosuresCompletedAt: completed_at\n" +
        "    disclosuresStartedAt: started_at\n" +
        "    disclosureStatus: status\n" +
        "    disclosuresPackage: disclosure_package {\n" +
        "      __typename\n" +
        "      disclosurePackageLoanGuid: loan_guid\n" +
        "    }\n" +
        "    disclosuresUserAssignments: user_assignments {\n" +
        "      __typename\n" +
        "      assignmentType: type\n" +
        "      assignmentLabel: label\n" +
        "      assignmentStyle: style\n" +
        "    }\n" +
        "    assignee {\n" +
        "      __typename\n" +
        "      assigneeContactType: contact_type\n" +
        "      assigneefullName: full_name\n" +
        "      assigneePhone: phone\n" +
        "      assigneeEmail: email\n" +
        "      assigneeGuid: guid\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * The !! throws NullPointerException if __typename comes back null, enforcing its non-optional
     * field. Example: with __typename "DisclosureAssignment" the type condition holds and the
     * lambda parses the nested fields; with any other type name the lambda is not run and
     * asDisclosureAssignment stays null.
     */
    fun read(reader: ResponseReader): LoanDetailsDisclosuresFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val asDisclosureAssignment = reader.readFragment<AsDisclosureAssignment>(RESPONSE_FIELDS[1]) {
          fragmentReader -> AsDisclosureAssignment.read(fragmentReader) }
      return LoanDetailsDisclosuresFragment(__typename, asDisclosureAssignment)
    }
  }

  /**
   * Only disclosuresGuid and disclosuresCompleted are non-null besides __typename, because only
   * their ResponseFields are marked non-optional. disclosuresUserAssignments can be null as a
   * whole and can also hold null items.
   */
  data class AsDisclosureAssignment (
    val __typename: String,
    val disclosuresGuid: String,
    val disclosuresName: String?,
    val disclosuresCompleted: Boolean,
    val disclosuresActionType: String?,
    val disclosuresSublabel: String?,
    val disclosuresDueAt: Date?,
    val disclosuresCompletedAt: Date?,
    val disclosuresStartedAt: Date?,
    val disclosureStatus: String?,
    val disclosuresPackage: DisclosuresPackage?,
    val disclosuresUserAssignments: List<DisclosuresUserAssignment?>?,
    val assignee: Assignee?
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom accepts only a CustomTypeField. It holds
            // because index 1 is built with forCustomType, and it would throw ClassCastException
            // if that entry were changed to a plain field.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, disclosuresGuid)
            writer.writeString(RESPONSE_FIELDS[2], disclosuresName)
            writer.writeBoolean(RESPONSE_FIELDS[3], disclosuresCompleted)
            writer.writeString(RESPONSE_FIELDS[4], disclosuresActionType)
            writer.writeString(RESPONSE_FIELDS[5], disclosuresSublabel)
            // The writer receives the Date object itself for the ISO8601DATETIME scalar, not a
            // preformatted string; indices 7 and 8 follow the same rule.
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, disclosuresDueAt)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, disclosuresCompletedAt)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, disclosuresStartedAt)
            writer.writeString(RESPONSE_FIELDS[9], disclosureStatus)
            writer.writeObject(RESPONSE_FIELDS[10], disclosuresPackage?.marshaller)
            // The lambda receives the whole list. A null list makes forEach do nothing, and a null
            // item still reaches listItemWriter as a null marshaller, so it is not dropped from
            // the sequence.
            writer.writeList(RESPONSE_FIELDS[11], disclosuresUserAssignments) { items, listItemWriter ->
              items?.forEach { item -> listItemWriter.writeObject(item?.marshaller) }
            }
            writer.writeObject(RESPONSE_FIELDS[12], assignee?.marshaller)
          }
        }
      }

    companion object {
      /**
       * Index order is the contract shared by marshal and read, and entry n is used at position n
       * in both. Example: index 6 is due_at with ISO8601DATETIME and feeds disclosuresDueAt.
       * Inserting an entry without renumbering both methods would pair values with the wrong
       * fields or break a CustomTypeField cast.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("disclosuresGuid", "guid", null, false,
          CustomScalar.ID, null), ResponseField.forString("disclosuresName", "name", null,
          true, null), ResponseField.forBoolean("disclosuresCompleted", "completed", null,
          false, null), ResponseField.forString("disclosuresActionType", "action_type",
          null, true, null), ResponseField.forString("disclosuresSublabel", "sub_label",
          null, true, null), ResponseField.forCustomType("disclosuresDueAt", "due_at", null,
          true, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forCustomType("disclosuresCompletedAt", "completed_at", null, true,
          CustomScalar.ISO8601DATETIME, null), ResponseField.forCustomType(
          "disclosuresStartedAt", "started_at", null, true, CustomScalar.ISO8601DATETIME, null),
          ResponseField.forString("disclosureStatus", "status", null, true, null),
          ResponseField.forObject("disclosuresPackage", "disclosure_package", null, true,
          null), ResponseField.forList("disclosuresUserAssignments", "user_assignments",
          null, true, null), ResponseField.forObject("assignee", "assignee", null, true,
          null))

      fun read(reader: ResponseReader): AsDisclosureAssignment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The ID scalar is read as a String, and the !! rejects a missing guid.
        val disclosuresGuid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val disclosuresName = reader.readString(RESPONSE_FIELDS[2])
        // readBoolean returns a nullable Boolean. The !! turns it into the non-null constructor
        // argument and throws if completed is absent.
        val disclosuresCompleted = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val disclosuresActionType = reader.readString(RESPONSE_FIELDS[4])
        val disclosuresSublabel = reader.readString(RESPONSE_FIELDS[5])
        // Each timestamp is read as a Date through its ISO8601DATETIME custom field. These three
        // fields are optional, so no !! follows.
        val disclosuresDueAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as
            ResponseField.CustomTypeField)
        val disclosuresCompletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as
            ResponseField.CustomTypeField)
        val disclosuresStartedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as
            ResponseField.CustomTypeField)
        val disclosureStatus = reader.readString(RESPONSE_FIELDS[9])
        val disclosuresPackage = reader.readObject<DisclosuresPackage>(RESPONSE_FIELDS[10]) {
            objectReader -> DisclosuresPackage.read(objectReader) }
        // Each list element is parsed by its own readObject call, so the result has type
        // List<DisclosuresUserAssignment?>? and matches the nullable constructor parameter without
        // conversion.
        val disclosuresUserAssignments = reader.readList<DisclosuresUserAssignment>(RESPONSE_FIELDS[11]) {
            listItemReader -> listItemReader.readObject<DisclosuresUserAssignment> { objectReader ->
              DisclosuresUserAssignment.read(objectReader) } }
        // Each nested object is parsed by its own companion read function against that class's own
        // RESPONSE_FIELDS, and a null object leaves assignee null.
        val assignee = reader.readObject<Assignee>(RESPONSE_FIELDS[12]) {
            objectReader -> Assignee.read(objectReader) }
        return AsDisclosureAssignment(__typename, disclosuresGuid, disclosuresName,
            disclosuresCompleted, disclosuresActionType, disclosuresSublabel, disclosuresDueAt,
            disclosuresCompletedAt, disclosuresStartedAt, disclosureStatus, disclosuresPackage,
            disclosuresUserAssignments, assignee)
      }
    }
  }

  /**
   * Only assigneeGuid is required besides __typename. All contact details are optional strings.
   */
  data class Assignee (
    val __typename: String,
    val assigneeContactType: String?,
    val assigneefullName: String?,
    val assigneePhone: String?,
    val assigneeEmail: String?,
    val assigneeGuid: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], assigneeContactType)
            writer.writeString(RESPONSE_FIELDS[2], assigneefullName)
            writer.writeString(RESPONSE_FIELDS[3], assigneePhone)
            writer.writeString(RESPONSE_FIELDS[4], assigneeEmail)
            // This cast relies on index 5 being built with forCustomType, as in the parent class.
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, assigneeGuid)
          }
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("assigneeContactType", "contact_type", null, true, null),
          ResponseField.forString("assigneefullName", "full_name", null, true, null),
          ResponseField.forString("assigneePhone", "phone", null, true, null),
          ResponseField.forString("assigneeEmail", "email", null, true, null),
          ResponseField.forCustomType("assigneeGuid", "guid", null, false, CustomScalar.ID,
          null))

      /**
       * Reads fields in the same index order that marshal writes them. Missing contact fields
       * become null, while a missing guid throws at the !!.
       */
      fun read(reader: ResponseReader): Assignee {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val assigneeContactType = reader.readString(RESPONSE_FIELDS[1])
        val assigneefullName = reader.readString(RESPONSE_FIELDS[2])
        val assigneePhone = reader.readString(RESPONSE_FIELDS[3])
        val assigneeEmail = reader.readString(RESPONSE_FIELDS[4])
        val assigneeGuid = reader.readCustomType<String>(RESPONSE_FIELDS[5] as
            ResponseField.CustomTypeField)!!
        return Assignee(__typename, assigneeContactType, assigneefullName, assigneePhone,
            assigneeEmail, assigneeGuid)
      }
    }
  }

  /**
   * Carries only the loan guid of the package. That guid is declared with forString, not as an ID
   * custom type, so it is read and written as a plain nullable String.
   */
  data class DisclosuresPackage (
    val __typename: String,
    val disclosurePackageLoanGuid: String?
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], disclosurePackageLoanGuid)
          }
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("disclosurePackageLoanGuid", "loan_guid", null, true,
          null))

      /**
       * Only __typename is forced non-null here. An absent loan_guid yields a package with a null
       * disclosurePackageLoanGuid.
       */
      fun read(reader: ResponseReader): DisclosuresPackage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val disclosurePackageLoanGuid = reader.readString(RESPONSE_FIELDS[1])
        return DisclosuresPackage(__typename, disclosurePackageLoanGuid)
      }
    }
  }

  /**
   * All four fields are non-optional in RESPONSE_FIELDS, so every property is a non-null String.
   */
  data class DisclosuresUserAssignment (
    val __typename: String,
    val assignmentType: String,
    val assignmentLabel: String,
    val assignmentStyle: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], assignmentType)
            writer.writeString(RESPONSE_FIELDS[2], assignmentLabel)
            writer.writeString(RESPONSE_FIELDS[3], assignmentStyle)
          }
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("assignmentType", "type", null, false, null),
          ResponseField.forString("assignmentLabel", "label", null, false, null),
          ResponseField.forString("assignmentStyle", "style", null, false, null))

      /**
       * Each !! throws if its field is missing, so one incomplete list element aborts the read of
       * the whole enclosing AsDisclosureAssignment rather than yielding a null item.
       */
      fun read(reader: ResponseReader): DisclosuresUserAssignment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val assignmentType = reader.readString(RESPONSE_FIELDS[1])!!
        val assignmentLabel = reader.readString(RESPONSE_FIELDS[2])!!
        val assignmentStyle = reader.readString(RESPONSE_FIELDS[3])!!
        return DisclosuresUserAssignment(__typename, assignmentType, assignmentLabel, assignmentStyle)
      }
    }
  }
}
