/*
 * Defines a GraphQL mutation with no arguments that marks all loan tasks completed and turns the
 * reply into nested Data, MarkAllLoanTasksCompleted and LoanTask objects. To build a request, the
 * client calls composeRequestBody, which passes the operation id, the minified QUERY_DOCUMENT and
 * the empty variables to OperationRequestBodyComposer. To read a response, responseFieldMapper
 * hands the reader to Data.map, which calls MarkAllLoanTasksCompleted.map, which in turn reads
 * each list item with LoanTask.map. Each class keeps a RESPONSE_FIELDS array that its map and
 * marshaller methods index by position, so reordering an array breaks every read and write that
 * uses it.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.OperationDefaults

class MarkAllLoanTasksCompletedMutation :
  Mutation<MarkAllLoanTasksCompletedMutation.Data, MarkAllLoanTasksCompletedMutation.Data, Operation.Variables>, OperationDefaults<MarkAllLoanTasksCompletedMutation.Data, MarkAllLoanTasksCompletedMutation.Data, Operation.Variables> {

  override fun operationId(): String = "aab095599e307118e524c9b3917dddb950bca1a356bcee35c1882a83f8408379"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are both Data, so the parsed value is returned as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The mutation document declares no arguments, so the shared empty variables object is sent.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The autoPersistQueries and withQueryDocument flags are passed through unchanged, so this class
   * never decides for itself whether the id, the document or both go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)
  }

  class MarkAllLoanTasksCompleted(
    val __typename: String,
    val loan_tasks: List<LoanTask>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(responseWriter: ResponseWriter) {
          responseWriter.writeString(RESPONSE_FIELDS[0],this@MarkAllLoanTasksCompleted.__typename)
          // A null loan_tasks is still handed to writeList, and the lambda's null check means no
          // item is written in that case.
          responseWriter.writeList(RESPONSE_FIELDS[1],this@MarkAllLoanTasksCompleted.loan_tasks) { list, listItemWriter ->
            list?.forEach { loanTask ->
              listItemWriter.writeObject(loanTask.marshaller())
            }
          }
        }
      }

    }

    override fun toString(): String = "Mark_all_loan_tasks_completed(__typename=$__typename, loan_tasks=$loan_tasks)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // On a nullable list, Kotlin's hashCode gives 0 for null, so a null loan_tasks leaves the
      // result at 31 times the __typename hash.
      result = 31 * result + loan_tasks.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MarkAllLoanTasksCompleted) return false
      if (this.__typename != other.__typename) return false
      if (this.loan_tasks != other.loan_tasks) return false

      return true
    }

    companion object {

      /**
       * Index 0 is the required __typename and index 1 is the nullable loan_tasks list, matching
       * the reads in map and the writes in marshaller.
       */
      val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
              ResponseField.forString("__typename",
                  "__typename", null, false, null),
              ResponseField.forList("loan_tasks",
                  "loan_tasks", null, true, null))

      fun map(responseReader: ResponseReader): MarkAllLoanTasksCompleted {
        // A missing __typename throws a NullPointerException here rather than yielding a partial
        // object.
        val __typename=responseReader.readString(RESPONSE_FIELDS[0])!!
        val loan_tasks= responseReader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject { reader ->
                LoanTask.map(reader)
              }
            }?.map { it!! }
        return MarkAllLoanTasksCompleted(__typename,loan_tasks)

      }

    }

  }

  class LoanTask(
    val __typename: String,
    val guid: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(responseWriter: ResponseWriter) {
          responseWriter.writeString(RESPONSE_FIELDS[0],this@LoanTask.__typename)
          // The cast is needed because writeCustom accepts only CustomTypeField, and it relies on
          // index 1 having been built with forCustomType.
          responseWriter.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@LoanTask.guid)
        }
      }

    }

    override fun toString(): String = "Loan_task(__typename=$__typename, guid=$guid)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + guid.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanTask) return false
      if (this.__typename != other.__typename) return false
      if (this.guid != other.guid) return false

      return true
    }

    companion object {

      /**
       * The guid field is the ID custom scalar, so the scalar adapters decide how it is read and
       * written as a String.
       */
      val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
              ResponseField.forString("__typename",
                  "__typename", null, false, null),
              ResponseField.forCustomType("guid",
                  "guid", null, false, CustomScalar.ID, null))

      fun map(responseReader: ResponseReader): LoanTask {
        // Both fields are non-null in the schema, so a null from either read throws instead of
        // building a LoanTask.
        return LoanTask(responseReader.readString(RESPONSE_FIELDS[0])!!,responseReader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }


    }

  }

  data class Data(
    val mark_all_loan_tasks_completed: MarkAllLoanTasksCompleted?
  ) : Operation.Data {


    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(responseWriter: ResponseWriter) {
          // When the result object is null, a null marshaller is passed, so the field is written
          // as null.
          responseWriter.writeObject(RESPONSE_FIELDS[0],this@Data.mark_all_loan_tasks_completed?.marshaller())
        }
      }
    }

    companion object {

      val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
              ResponseField.forObject("mark_all_loan_tasks_completed", "mark_all_loan_tasks_completed", null, true, null))


      fun map(responseReader: ResponseReader): Data {
        // For a null field readObject skips the lambda, so Data can hold a null
        // mark_all_loan_tasks_completed.
        return Data(responseReader.readObject(RESPONSE_FIELDS[0]) {
          MarkAllLoanTasksCompleted.map(it)
        }
        )


      }

    }

  }

  companion object {
    /**
     * The name returned here must stay the same as the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "ActivityFeedMarkAllLoanTasksCompleted"
      }
    }

    /**
     * The multi-line text is minified once, when the companion is first used, and that single
     * string is reused for every request.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation ActivityFeedMarkAllLoanTasksCompleted {\n"
            + "  mark_all_loan_tasks_completed {\n"
            + "    __typename\n"
            + "    loan_tasks {\n"
            + "      __typename\n"
            + "      guid\n"
            + "    }\n"
            + "  }\n"
            + "}")
  }


}
