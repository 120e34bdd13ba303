/*
 * Holds one member of the LoanDetailsLoanTaskUnion, which carries form-request data only when the
 * member is a CustomFormRequest. The outer map reads __typename and then reads an inline fragment
 * through AsCustomFormRequest.Mapper, which in turn reads the optional completed loan document
 * through FormRequestCompletedLoanDoc.Mapper. Each marshaller writes the same fields in the same
 * order. The outer mapper, AsCustomFormRequest and FormRequestCompletedLoanDoc each keep their own
 * private fields array, so each one's indexes are local to it.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

data class LoanDetailsCustomFormRequestFragment(
  val __typename: String,
  val asCustomFormRequest: AsCustomFormRequest?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // When asCustomFormRequest is null, a null marshaller is passed, so no inline-fragment
      // fields are written.
      writer.writeFragment(asCustomFormRequest?.marshaller())
    }
  }

  /**
   * Response names are aliases such as formRequestGuid, while field names are the server names
   * such as guid, matching the aliasing in the document text.
   */
  data class AsCustomFormRequest(
    val __typename: String,
    val formRequestGuid: String,
    val formRequestName: String,
    val formRequestIsAccepted: Boolean?,
    val formRequestIsCompleted: Boolean,
    val formRequestCompletedAt: Date?,
    val formRequestCompletedLoanDoc: FormRequestCompletedLoanDoc?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], formRequestGuid)
        writer.writeString(fields[2], formRequestName)
        writer.writeBoolean(fields[3], formRequestIsAccepted)
        writer.writeBoolean(fields[4], formRequestIsCompleted)
        // completed_at is an ISO8601DATETIME custom scalar, so it goes through writeCustom as a
        // Date rather than writeString.
        writer.writeCustom(fields[5] as ResponseField.CustomTypeField, formRequestCompletedAt)
        writer.writeObject(fields[6], formRequestCompletedLoanDoc?.marshaller())
      }
    }

    companion object Mapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formRequestGuid", "guid", null, false, null),
          ResponseField.forString("formRequestName", "name", null, false, null),
          ResponseField.forBoolean("formRequestIsAccepted", "accepted", null, true, null),
          ResponseField.forBoolean("formRequestIsCompleted", "completed", null, false, null),
          ResponseField.forCustomType("formRequestCompletedAt", "completed_at", null, true,
              CustomScalar.ISO8601DATETIME, null),
          ResponseField.forObject("formRequestCompletedLoanDoc", "completed_loan_doc", null, true,
              null)
      )

      /**
       * guid, name and completed are required and asserted with !!; accepted, completed_at and
       * completed_loan_doc may be null.
       */
      fun map(reader: ResponseReader): AsCustomFormRequest = AsCustomFormRequest(
          reader.readString(fields[0])!!,
          reader.readString(fields[1])!!,
          reader.readString(fields[2])!!,
          reader.readBoolean(fields[3]),
          reader.readBoolean(fields[4])!!,
          reader.readCustomType<Date>(fields[5] as ResponseField.CustomTypeField),
          reader.readObject<FormRequestCompletedLoanDoc>(fields[6]) { reader ->
            FormRequestCompletedLoanDoc.Mapper.map(reader)
          }
      )
    }
  }

  /**
   * The id is a CustomScalar.ID custom type, read and written as a String through the custom-type
   * calls.
   */
  data class FormRequestCompletedLoanDoc(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      }
    }

    companion object Mapper {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null)
      )

      fun map(reader: ResponseReader): FormRequestCompletedLoanDoc = FormRequestCompletedLoanDoc(
          reader.readString(fields[0])!!,
          reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  companion object Mapper {
    /**
     * The second entry is an inline fragment guarded by a type condition, so it applies only when
     * __typename is CustomFormRequest; for other union members asCustomFormRequest comes out null.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
            "CustomFormRequest"
            )))
        )
    )

    private val document: String =
        "fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {\n" +
          "  __typename\n" +
          "  ... on CustomFormRequest {\n" +
          "    formRequestGuid: guid\n" +
          "    formRequestName: name\n" +
          "    formRequestIsAccepted: accepted\n" +
          "    formRequestIsCompleted: completed\n" +
          "    formRequestCompletedAt: completed_at\n" +
          "    formRequestCompletedLoanDoc: completed_loan_doc {\n" +
          "      __typename\n" +
          "      id\n" +
          "    }\n" +
          "  }\n" +
          "}"

    /**
     * __typename must be present; the fragment read yields AsCustomFormRequest only for objects
     * that pass the type condition.
     */
    fun map(reader: ResponseReader): LoanDetailsCustomFormRequestFragment =
        LoanDetailsCustomFormRequestFragment(
        reader.readString(fields[0])!!,
        reader.readFragment<AsCustomFormRequest>(fields[1]) { reader ->
          AsCustomFormRequest.Mapper.map(reader)
        }
        )
  }
}
