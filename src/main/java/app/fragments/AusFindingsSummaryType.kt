/*
 * Maps one AusFinding fragment response into an immutable data class, with two optional nested
 * objects, and writes it back to a response writer. `parse` reads each field through the
 * companion's `RESPONSE_FIELDS` table and hands the nested objects to `Analysis.parse` and
 * `Loan_detail.parse`. `marshaller` writes the same fields in the same order and delegates to the
 * nested marshallers. Each class keeps its own private field table, so an index in `parse` and the
 * same index in `marshaller` must name the same entry.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

data class AusFindingsSummaryType(
  val __typename: String,
  val aus_identifier: String,
  val submission_date: Date?,
  val recommendation: String,
  val analysis: Analysis?,
  val loan_detail: Loan_detail?
) {
  /**
   * The lambda reads the properties only when the writer invokes it, not when `marshaller()` is
   * called.
   */
  fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller {
        writer->
        writer.writeString(RESPONSE_FIELDS[0],
            this@AusFindingsSummaryType.__typename)
        writer.writeString(RESPONSE_FIELDS[1],
            this@AusFindingsSummaryType.aus_identifier)
        // The cast is needed because `writeCustom` takes a `CustomTypeField`. It only succeeds
        // because entry 2 is built with `forCustomType`, so reordering the table would make it
        // fail at runtime.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
            this@AusFindingsSummaryType.submission_date)
        writer.writeString(RESPONSE_FIELDS[3],
            this@AusFindingsSummaryType.recommendation)
        // When `analysis` or `loan_detail` is null, `?.` passes a null marshaller. Both entries
        // are declared optional, so this case is allowed.
        writer.writeObject(RESPONSE_FIELDS[4], this@AusFindingsSummaryType.analysis?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[5], this@AusFindingsSummaryType.loan_detail?.marshaller())
      }

  companion object {
    /**
     * Positions 0 to 5 are shared by `parse` and `marshaller`. The fourth argument is the optional
     * flag: it is false for `__typename`, `aus_identifier` and `recommendation`, which `parse`
     * asserts with `!!`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
            "__typename", "__typename", null, false, null),
        ResponseField.forString(
            "aus_identifier", "aus_identifier", null, false, null),
        ResponseField.forCustomType(
            "submission_date", "submission_date", null, true,
            CustomScalar.ISO8601DATETIME, null),
        ResponseField.forString(
            "recommendation", "recommendation", null, false, null),
        ResponseField.forObject(
            "analysis", "analysis", null, true, null),
        ResponseField.forObject(
            "loan_detail", "loan_detail", null, true, null)
    )

    private val FRAGMENT_DEFINITION: String =
        """fragment AusFindingsSummaryType on AusFinding {
          |  __typename
          |  aus_identifier
          |  submission_date
          |  recommendation
          |  analysis {
          |    __typename
          |    ltv
          |    housing_expense_ratio
          |    total_expense_ratio
          |  }
          |  loan_detail {
          |    __typename
          |    loan_type_code
          |    interest_rate
          |    combined_loan_amount
          |  }
          |}
        """.trimMargin()

    /**
     * A missing required string throws a NullPointerException at its `!!`, so no partial object is
     * ever returned. The Date conversion depends on whatever adapter handles
     * `CustomScalar.ISO8601DATETIME`.
     */
    fun parse(reader: ResponseReader): AusFindingsSummaryType {
      return AusFindingsSummaryType(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          aus_identifier = reader.readString(RESPONSE_FIELDS[1])!!,
          submission_date = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
          recommendation = reader.readString(RESPONSE_FIELDS[3])!!,
          analysis = reader.readObject(RESPONSE_FIELDS[4]) { reader -> Analysis.parse(reader) },
          loan_detail = reader.readObject(RESPONSE_FIELDS[5]) { reader -> Loan_detail.parse(reader) }
      )
    }
  }

  /**
   * Holds the nested `analysis` selection. Only `__typename` is required; `ltv` is read and
   * written as an Int, while both ratios are read and written as Doubles.
   */
  data class Analysis(
    val __typename: String,
    val ltv: Int?,
    val housing_expense_ratio: Double?,
    val total_expense_ratio: Double?
  ) {
    /**
     * The write calls follow table order 0 to 3, with the same typed calls that `parse` uses to
     * read.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller {
          writer->
          writer.writeString(RESPONSE_FIELDS[0],
              this@Analysis.__typename)
          writer.writeInt(RESPONSE_FIELDS[1],
              this@Analysis.ltv)
          writer.writeDouble(RESPONSE_FIELDS[2],
              this@Analysis.housing_expense_ratio)
          writer.writeDouble(RESPONSE_FIELDS[3],
              this@Analysis.total_expense_ratio)
        }

    companion object {
      /**
       * This table is separate from the outer one, so index 1 here is `ltv`, not `aus_identifier`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null, false, null),
          ResponseField.forInt(
              "ltv", "ltv", null, true, null),
          ResponseField.forDouble(
              "housing_expense_ratio", "housing_expense_ratio", null, true, null),
          ResponseField.forDouble(
              "total_expense_ratio", "total_expense_ratio", null, true, null)
      )

      /**
       * Only `__typename` is asserted. The other three pass through as null when the response
       * omits them.
       */
      fun parse(reader: ResponseReader): Analysis {
        return Analysis(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            ltv = reader.readInt(RESPONSE_FIELDS[1]),
            housing_expense_ratio = reader.readDouble(RESPONSE_FIELDS[2]),
            total_expense_ratio = reader.readDouble(RESPONSE_FIELDS[3])
        )
      }
    }
  }

  /**
   * Holds the nested `loan_detail` selection, with the same layout as `Analysis`: a required
   * `__typename` followed by three nullable values.
   */
  data class Loan_detail(
    val __typename: String,
    val loan_type_code: String?,
    val interest_rate: Double?,
    val combined_loan_amount: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller {
          writer->
          writer.writeString(RESPONSE_FIELDS[0],
              this@Loan_detail.__typename)
          writer.writeString(RESPONSE_FIELDS[1],
              this@Loan_detail.loan_type_code)
          writer.writeDouble(RESPONSE_FIELDS[2],
              this@Loan_detail.interest_rate)
          writer.writeDouble(RESPONSE_FIELDS[3],
              this@Loan_detail.combined_loan_amount)
        }

    companion object {
      /**
       * The entry order must match the indexes used in `marshaller` and `parse` below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null, false, null),
          ResponseField.forString(
              "loan_type_code", "loan_type_code", null, true, null),
          ResponseField.forDouble(
              "interest_rate", "interest_rate", null, true, null),
          ResponseField.forDouble(
              "combined_loan_amount", "combined_loan_amount", null, true, null)
      )

      /**
       * `loan_type_code` stays a nullable String; both amounts are read as Doubles.
       */
      fun parse(reader: ResponseReader): Loan_detail {
        return Loan_detail(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            loan_type_code = reader.readString(RESPONSE_FIELDS[1]),
            interest_rate = reader.readDouble(RESPONSE_FIELDS[2]),
            combined_loan_amount = reader.readDouble(RESPONSE_FIELDS[3])
        )
      }
    }
  }
}
