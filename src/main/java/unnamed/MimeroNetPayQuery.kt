/*
 * Builds a GraphQL query that asks for net-pay data between a start and end date, optionally for
 * one pay calendar, and turns the response into typed objects. The outer query class holds the
 * variables and feeds the request body composer with the query text, name and variables. Response
 * parsing goes top down: Data reads the root field, LbaWareNetPay reads its list of details and
 * its summary, and those read their scalars. Each model's marshaller writes its fields back out in
 * the same order, through the same FIELDS array that parsing uses.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

/**
 * startDate and endDate are always sent, while payCalendarId is wrapped in Input so it can be left
 * out of the request entirely, which is not the same as sending null.
 */
class MimeroNetPayQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: Input<Int>
) : Query<MimeroNetPayQuery.Data, MimeroNetPayQuery.Data, Operation.Variables>, OperationDefaults<MimeroNetPayQuery.Data, MimeroNetPayQuery.Data, Operation.Variables> {
  /**
   * Marked transient, so JVM serialization skips this field, while the three constructor values
   * stay part of the object's state.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, so changes to the returned map never reach the query.
    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      map["startDate"] = startDate
      map["endDate"] = endDate
      // An undefined Input leaves the key out of the map, while a defined Input whose value is
      // null puts the key in with null as its value.
      if (payCalendarId.defined) {
        map["payCalendarId"] = payCalendarId.value
      }
      return map
    }

    // Follows the same rule as valueMap, so the two views of the variables agree on which keys are
    // present.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("startDate", startDate)
      writer.writeString("endDate", endDate)
      if (payCalendarId.defined) {
        writer.writeInt("payCalendarId", payCalendarId.value)
      }
    }
  }

  /**
   * Returns the text that was minified once in the companion object, so no work is repeated per
   * call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Delegates entirely to the composer, passing the two flags and the adapters through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Returns a constant string that does not depend on the variables, so every instance reports the
   * same id.
   */
  override fun operationId(): String =
      "52f7abe608782729e1076ba0ac343960c253e4783d294019e94283ac503b2069"

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Identity mapping, so the raw data type and the wrapped data type are the same object.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Parsing starts at the root: Data.invoke reads the single root field and calls down into the
   * nested types.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * Returns the same Variables object each time, and it reads the constructor values when it is
   * used.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Equality compares only the three constructor values. Two Input values count as equal or
   * unequal according to Input's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MimeroNetPayQuery) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (payCalendarId != other.payCalendarId) return false
    return true
  }

  /**
   * Uses the usual 31-multiplier scheme in constructor order. For example, if the start and end
   * date hashes are 1 and 2, the running result is 31*1+2 = 33 before payCalendarId is mixed in.
   * Overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + payCalendarId.hashCode()
    return result
  }

  override fun toString(): String =
      "MimeroNetPayQuery(startDate=$startDate, endDate=$endDate, payCalendarId=$payCalendarId)"

  /**
   * A null lbaWareNetPay is allowed, because the root field is declared nullable in FIELDS.
   */
  class Data(
    val lbaWareNetPay: LbaWareNetPay?
  ) : Operation.Data {
    /**
     * A null child makes the writer receive null instead of a nested marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], lbaWareNetPay?.marshaller())
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (lbaWareNetPay != other.lbaWareNetPay) return false
      return true
    }

    /**
     * Calls the nullable hashCode extension, which yields 0 when lbaWareNetPay is null.
     */
    override fun hashCode(): Int = lbaWareNetPay.hashCode()

    override fun toString(): String = "Data(lbaWareNetPay=$lbaWareNetPay)"

    companion object {
      /**
       * The field's stopDate argument is bound to the endDate variable, so the query's endDate is
       * sent under the server-side name stopDate.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("lbaWareNetPay", "lbaWareNetPay", mapOf(
            "startDate" to mapOf(
            "kind" to "Variable", 
            "variableName" to "startDate"
    ), 
            "stopDate" to mapOf(
            "kind" to "Variable", 
            "variableName" to "endDate"
    ), 
            "payCalendarId" to mapOf(
            "kind" to "Variable", 
            "variableName" to "payCalendarId"
    )), true, null)
      )

      /**
       * Reads only FIELDS[0] and builds the nested object through LbaWareNetPay.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val lbaWareNetPay = reader.readObject<LbaWareNetPay>(FIELDS[0]) { reader ->
          LbaWareNetPay.invoke(reader)
        }

        return Data(lbaWareNetPay)
      }
    }
  }

  /**
   * __typename is required, while the detail list and the summary may each be null.
   */
  class LbaWareNetPay(
    val __typename: String,
    val payrollDetails: List<PayrollDetail>?,
    val payrollSummary: PayrollSummary?
  ) {
    /**
     * Writes the fields in FIELDS order, which matches the order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // A null list writes nothing through the item writer, and each present item delegates to
        // its own marshaller.
        writer.writeList(FIELDS[1], payrollDetails) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeObject(FIELDS[2], payrollSummary?.marshaller())
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LbaWareNetPay) return false
      if (__typename != other.__typename) return false
      if (payrollDetails != other.payrollDetails) return false
      if (payrollSummary != other.payrollSummary) return false
      return true
    }

    /**
     * A null list or a null summary adds 0 at its step, so a null and an empty-valued child can
     * collide.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (payrollDetails?.hashCode() ?: 0)
      result = 31 * result + (payrollSummary?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "LbaWareNetPay(__typename=$__typename, payrollDetails=$payrollDetails, payrollSummary=$payrollSummary)"

    companion object {
      /**
       * The typename field is declared non-nullable, while the list and the summary are nullable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("payrollDetails", "payrollDetails", null, true, null),
        ResponseField.forObject("payrollSummary", "payrollSummary", null, true, null)
      )

      /**
       * The typename is read first, then the list of details, then the summary.
       */
      operator fun invoke(reader: ResponseReader): LbaWareNetPay {
        // The non-null assertion throws if the response has no typename.
        val __typename = reader.readString(FIELDS[0])!!
        // The list itself may be null, but any null element inside it makes the map step throw.
        val payrollDetails = reader.readList<PayrollDetail>(FIELDS[1]) { reader ->
          reader.readObject<PayrollDetail> { reader ->
            PayrollDetail.invoke(reader)
          }
        }?.map { it!! }
        val payrollSummary = reader.readObject<PayrollSummary>(FIELDS[2]) { reader ->
          PayrollSummary.invoke(reader)
        }

        return LbaWareNetPay(__typename, payrollDetails, payrollSummary)
      }
    }
  }

  /**
   * Every amount is optional. Only the typename must be present.
   */
  class PayrollSummary(
    val __typename: String,
    val loanAmt: Double?,
    val amount: Double?
  ) {
    /**
     * A null Double is passed straight to the writer, so it is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeDouble(FIELDS[1], loanAmt)
        writer.writeDouble(FIELDS[2], amount)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PayrollSummary) return false
      if (__typename != other.__typename) return false
      if (loanAmt != other.loanAmt) return false
      if (amount != other.amount) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (loanAmt?.hashCode() ?: 0)
      result = 31 * result + (amount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PayrollSummary(__typename=$__typename, loanAmt=$loanAmt, amount=$amount)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("loanAmt", "loanAmt", null, true, null),
        ResponseField.forDouble("amount", "amount", null, true, null)
      )

      /**
       * All three reads use the summary's own FIELDS, in index order.
       */
      operator fun invoke(reader: ResponseReader): PayrollSummary {
        val __typename = reader.readString(FIELDS[0])!!
        // Returns null when the field is absent or null, which matches the nullable declaration.
        val loanAmt = reader.readDouble(FIELDS[1])
        val amount = reader.readDouble(FIELDS[2])

        return PayrollSummary(__typename, loanAmt, amount)
      }
    }
  }

  /**
   * Holds one detail entry. Every field except __typename is nullable.
   */
  class PayrollDetail(
    val __typename: String,
    val borr: String?,
    val loanNo: String?,
    val loanID: Int?,
    val loanAmt: Double?,
    val amount: Double?,
    val bps: Double?
  ) {
    /**
     * The write order 0..6 must stay in line with the FIELDS array and with the reads in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], borr)
        writer.writeString(FIELDS[2], loanNo)
        writer.writeInt(FIELDS[3], loanID)
        writer.writeDouble(FIELDS[4], loanAmt)
        writer.writeDouble(FIELDS[5], amount)
        writer.writeDouble(FIELDS[6], bps)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PayrollDetail) return false
      if (__typename != other.__typename) return false
      if (borr != other.borr) return false
      if (loanNo != other.loanNo) return false
      if (loanID != other.loanID) return false
      if (loanAmt != other.loanAmt) return false
      if (amount != other.amount) return false
      if (bps != other.bps) return false
      return true
    }

    /**
     * Folds the seven fields in declaration order, and each null field contributes 0 at its step.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (borr?.hashCode() ?: 0)
      result = 31 * result + (loanNo?.hashCode() ?: 0)
      result = 31 * result + (loanID?.hashCode() ?: 0)
      result = 31 * result + (loanAmt?.hashCode() ?: 0)
      result = 31 * result + (amount?.hashCode() ?: 0)
      result = 31 * result + (bps?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PayrollDetail(__typename=$__typename, borr=$borr, loanNo=$loanNo, loanID=$loanID, loanAmt=$loanAmt, amount=$amount, bps=$bps)"

    companion object {
      /**
       * The index of each entry is what the marshaller and invoke refer to, so reordering this
       * array silently swaps values between fields.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("borr", "borr", null, true, null),
        ResponseField.forString("loanNo", "loanNo", null, true, null),
        ResponseField.forInt("loanID", "loanID", null, true, null),
        ResponseField.forDouble("loanAmt", "loanAmt", null, true, null),
        ResponseField.forDouble("amount", "amount", null, true, null),
        ResponseField.forDouble("bps", "bps", null, true, null)
      )

      /**
       * Only the typename is asserted non-null, and the other six values pass through as the
       * reader returns them.
       */
      operator fun invoke(reader: ResponseReader): PayrollDetail {
        val __typename = reader.readString(FIELDS[0])!!
        val borr = reader.readString(FIELDS[1])
        val loanNo = reader.readString(FIELDS[2])
        // loanID is read as an Int, while the three amounts that follow are read as Double.
        val loanID = reader.readInt(FIELDS[3])
        val loanAmt = reader.readDouble(FIELDS[4])
        val amount = reader.readDouble(FIELDS[5])
        val bps = reader.readDouble(FIELDS[6])

        return PayrollDetail(__typename, borr, loanNo, loanID, loanAmt, amount, bps)
      }
    }
  }

  companion object {
    /**
     * The raw text declares startDate and endDate as required strings and payCalendarId as an
     * optional Int. The dollar signs are escaped so that Kotlin does not treat them as string
     * templates.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query MimeroNetPay(\$startDate: String!, \$endDate: String!, \$payCalendarId: Int) {\n  lbaWareNetPay(startDate: \$startDate, stopDate: \$endDate, payCalendarId: \$payCalendarId) {\n    __typename\n    payrollDetails {\n      __typename\n      borr\n      loanNo\n      loanID\n      loanAmt\n      amount\n      bps\n    }\n    payrollSummary {\n      __typename\n      loanAmt\n      amount\n    }\n  }\n}"
    )

    /**
     * Supplies the fixed operation name, which matches the name written in the query text.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MimeroNetPay"
    }
  }
}
