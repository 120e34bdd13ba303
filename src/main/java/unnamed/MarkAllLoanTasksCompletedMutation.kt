package unnamed

import f6.l_2
import f6.q_2
import f6.s_2
import h6.h_2
import h6.k_2
import h6.o_2
import h6.p_2
import okio.f_2
import app.hermes.types.CustomScalar

class MarkAllLoanTasksCompletedMutation :
  l_2<MarkAllLoanTasksCompletedMutation.Data, MarkAllLoanTasksCompletedMutation.Data, f6.m_2.c_2> {

  /**
   * Hash that identifies this operation, returned alongside the query document built below.
   */
  override fun a(): String = "aab095599e307118e524c9b3917dddb950bca1a356bcee35c1882a83f8408379"

  override fun c(): String = QUERY_DOCUMENT

  /**
   * The response data is returned unchanged, with no wrapping.
   */
  override fun d(data: Data?): Data? = data

  override fun f(): f6.m_2.c_2 = f6.m_2.b_5

  override fun b(): h6.m_2<Data> {
    return object : h6.m_2<Data> {
      override fun a(responseReader: o_2): Data = Data.map(responseReader)
    }
  }

  override fun name(): f6.n_2 = OPERATION_NAME

  override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): f_2 {
    return h_2.a(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)
  }

  class MarkAllLoanTasksCompleted(
    val __typename: String,
    val loan_tasks: List<LoanTask>?
  ) {
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(responseWriter: p_2) {
          responseWriter.h(RESPONSE_FIELDS[0],this@MarkAllLoanTasksCompleted.__typename)
          // A null loan_tasks is passed through to the writer as null, so the lambda's forEach
          // runs only for a present list.
          responseWriter.b(RESPONSE_FIELDS[1],this@MarkAllLoanTasksCompleted.loan_tasks) { list, listItemWriter ->
            list?.forEach { loanTask ->
              listItemWriter.c(loanTask.marshaller())
            }
          }
        }
      }

    }

    override fun toString(): String = "Mark_all_loan_tasks_completed(__typename=$__typename, loan_tasks=$loan_tasks)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // hashCode of a null list is 0 in Kotlin, so a task set of null and one of a different value
      // still hash consistently with equals.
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
       * The index order here must match the reads in map and the writes in marshaller, which
       * address fields by position.
       */
      val RESPONSE_FIELDS: Array<q_2> =
          arrayOf(
              q_2.g.i("__typename",
                  "__typename", null, false, null),
              q_2.g.g("loan_tasks",
                  "loan_tasks", null, true, null))

      fun map(responseReader: o_2): MarkAllLoanTasksCompleted {
        // __typename is declared non-nullable in RESPONSE_FIELDS, so a missing value throws here
        // instead of producing a half-built object.
        val __typename=responseReader.a(RESPONSE_FIELDS[0])!!
        // The list itself may be null and stays null, but each element must be present; a null
        // entry throws from the !! in the map step.
        val loan_tasks= responseReader.j(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.c { reader ->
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
    fun marshaller(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(responseWriter: p_2) {
          responseWriter.h(RESPONSE_FIELDS[0],this@LoanTask.__typename)
          // guid is a custom ID scalar, so it is written through the scalar-typed field descriptor
          // rather than as a plain string.
          responseWriter.i(RESPONSE_FIELDS[1] as q_2.d_2, this@LoanTask.guid)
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

      val RESPONSE_FIELDS: Array<q_2> =
          arrayOf(
              q_2.g.i("__typename",
                  "__typename", null, false, null),
              q_2.g.b("guid",
                  "guid", null, false, CustomScalar.ID, null))

      fun map(responseReader: o_2): LoanTask {
        // Both fields are non-nullable in RESPONSE_FIELDS; a missing __typename or guid throws
        // rather than yielding an empty task.
        return LoanTask(responseReader.a(RESPONSE_FIELDS[0])!!,responseReader.c<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!
        )
      }


    }

  }

  data class Data(
    val mark_all_loan_tasks_completed: MarkAllLoanTasksCompleted?
  ) : f6.m_2.b_2 {


    override fun a(): h6.n_2 {
      return object : h6.n_2 {
        override fun a(responseWriter: p_2) {
          responseWriter.a(RESPONSE_FIELDS[0],this@Data.mark_all_loan_tasks_completed?.marshaller())
        }
      }
    }

    companion object {

      val RESPONSE_FIELDS: Array<q_2> =
          arrayOf(
              q_2.g.h("mark_all_loan_tasks_completed", "mark_all_loan_tasks_completed", null, true, null))


      fun map(responseReader: o_2): Data {
        // The root field is nullable, so a null mark_all_loan_tasks_completed yields Data with a
        // null property instead of failing.
        return Data(responseReader.i(RESPONSE_FIELDS[0]) {
          MarkAllLoanTasksCompleted.map(it)
        }
        )


      }

    }

  }

  companion object {
    val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
      override fun name(): String {
        return "ActivityFeedMarkAllLoanTasksCompleted"
      }
    }

    /**
     * The query text must keep the same selections as RESPONSE_FIELDS, since the reader looks up
     * exactly those fields.
     */
    val QUERY_DOCUMENT: String =
        k_2.a("mutation ActivityFeedMarkAllLoanTasksCompleted {\n"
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
