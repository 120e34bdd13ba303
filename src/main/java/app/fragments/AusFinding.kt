/*
 * Models one GraphQL fragment result for a finding record and moves it between the Apollo response
 * reader and writer. The companion `parse` reads each field through the shared `FIELDS` table into
 * an `AusFinding`, with nested `Recommendation` objects that each wrap a `Fragments` holding an
 * `AusRecommendation`. The `marshaller` getters write the same fields back through the same
 * `FIELDS` entries, in the same index order. `parse` and `marshaller` must agree on that index
 * order. `equals`, `hashCode` and `toString` give every level value semantics over all of its
 * properties.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.ConventionalType
import app.hermes.types.CustomScalar
import app.hermes.types.RiskDecision
import app.hermes.types.RunStatus

/**
 * Immutable value holder whose nullable properties match the `FIELDS` entries flagged optional,
 * while `__typename`, `guid`, `status` and `submissionAt` are required and stay non-null.
 */
class AusFinding(
        val __typename: String,
        val guid: String,
        val riskAssessment: RiskDecision?,
        val loanType: ConventionalType?,
        val purchasePrice: Double?,
        val loanAmount: Double?,
        val loanToValueRatio: Double?,
        val combinedLoanToValueRatio: Double?,
        val highTotalLoanToValueRatio: Double?,
        val paymentInterestTaxInsurance: Double?,
        val liabilities: Double?,
        val frontendDebtToIncomeRatio: Double?,
        val backendDebtToIncomeRatio: Double?,
        val assetsRequired: Double?,
        val assetsVerified: Double?,
        val propertyWaiver: Boolean?,
        val status: RunStatus,
        val submissionAt: Date,
        val recommendations: List<Recommendation>?
) {
  /**
   * Builds a fresh marshaller on each access, and the marshaller reads the properties only when it
   * runs; nullable properties that are null are handed to the writer as null.
   */
  val marshaller: ResponseFieldMarshaller
    get() {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // `guid` goes through the custom-scalar path, so the writer uses whatever adapter is
        // registered for the ID scalar rather than writing a plain string.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, guid)
        // Enums are written by their `rawValue`, which is the same string `parse` turns back into
        // the enum through `fromRawValue`.
        writer.writeString(FIELDS[2], riskAssessment?.rawValue)
        writer.writeString(FIELDS[3], loanType?.rawValue)
        writer.writeDouble(FIELDS[4], purchasePrice)
        writer.writeDouble(FIELDS[5], loanAmount)
        writer.writeDouble(FIELDS[6], loanToValueRatio)
        writer.writeDouble(FIELDS[7], combinedLoanToValueRatio)
        writer.writeDouble(FIELDS[8], highTotalLoanToValueRatio)
        writer.writeDouble(FIELDS[9], paymentInterestTaxInsurance)
        writer.writeDouble(FIELDS[10], liabilities)
        writer.writeDouble(FIELDS[11], frontendDebtToIncomeRatio)
        writer.writeDouble(FIELDS[12], backendDebtToIncomeRatio)
        writer.writeDouble(FIELDS[13], assetsRequired)
        writer.writeDouble(FIELDS[14], assetsVerified)
        writer.writeBoolean(FIELDS[15], propertyWaiver)
        writer.writeString(FIELDS[16], status.rawValue)
        // `submissionAt` is a `Date` written through the ISO-8601 date-time custom scalar named in
        // `FIELDS[17]`.
        writer.writeCustom(FIELDS[17] as ResponseField.CustomTypeField, submissionAt)
        // When `recommendations` is null, the writer receives null for the whole list; otherwise
        // each item writes itself as a nested object through its own marshaller, in list order.
        writer.writeList(FIELDS[18], recommendations) { value, listItemWriter ->
          value?.forEach { value_ ->
            listItemWriter.writeObject(value_.marshaller)
          }
        }
      }
    }

  /**
   * Two findings are equal only when every property matches, including the nested
   * `recommendations` list, which is compared element by element through `Recommendation.equals`.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AusFinding) return false
    if (__typename != other.__typename) return false
    if (guid != other.guid) return false
    if (riskAssessment != other.riskAssessment) return false
    if (loanType != other.loanType) return false
    if (purchasePrice != other.purchasePrice) return false
    if (loanAmount != other.loanAmount) return false
    if (loanToValueRatio != other.loanToValueRatio) return false
    if (combinedLoanToValueRatio != other.combinedLoanToValueRatio) return false
    if (highTotalLoanToValueRatio != other.highTotalLoanToValueRatio) return false
    if (paymentInterestTaxInsurance != other.paymentInterestTaxInsurance) return false
    if (liabilities != other.liabilities) return false
    if (frontendDebtToIncomeRatio != other.frontendDebtToIncomeRatio) return false
    if (backendDebtToIncomeRatio != other.backendDebtToIncomeRatio) return false
    if (assetsRequired != other.assetsRequired) return false
    if (assetsVerified != other.assetsVerified) return false
    if (propertyWaiver != other.propertyWaiver) return false
    if (status != other.status) return false
    if (submissionAt != other.submissionAt) return false
    if (recommendations != other.recommendations) return false
    return true
  }

  /**
   * Folds each property into the result with the usual multiply-by-31 step, so field order
   * matters, and a null nullable property adds 0 at its step.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + (riskAssessment?.hashCode() ?: 0)
    result = 31 * result + (loanType?.hashCode() ?: 0)
    result = 31 * result + (purchasePrice?.hashCode() ?: 0)
    result = 31 * result + (loanAmount?.hashCode() ?: 0)
    result = 31 * result + (loanToValueRatio?.hashCode() ?: 0)
    result = 31 * result + (combinedLoanToValueRatio?.hashCode() ?: 0)
    result = 31 * result + (highTotalLoanToValueRatio?.hashCode() ?: 0)
    result = 31 * result + (paymentInterestTaxInsurance?.hashCode() ?: 0)
    result = 31 * result + (liabilities?.hashCode() ?: 0)
    result = 31 * result + (frontendDebtToIncomeRatio?.hashCode() ?: 0)
    result = 31 * result + (backendDebtToIncomeRatio?.hashCode() ?: 0)
    result = 31 * result + (assetsRequired?.hashCode() ?: 0)
    result = 31 * result + (assetsVerified?.hashCode() ?: 0)
    result = 31 * result + (propertyWaiver?.hashCode() ?: 0)
    // `status` and `submissionAt` are non-null, so they are hashed without the null fallback.
    result = 31 * result + (status.hashCode())
    result = 31 * result + (submissionAt.hashCode())
    result = 31 * result + (recommendations?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AusFinding(__typename=$__typename, guid=$guid, riskAssessment=$riskAssessment, loanType=$loanType, purchasePrice=$purchasePrice, loanAmount=$loanAmount, loanToValueRatio=$loanToValueRatio, combinedLoanToValueRatio=$combinedLoanToValueRatio, highTotalLoanToValueRatio=$highTotalLoanToValueRatio, paymentInterestTaxInsurance=$paymentInterestTaxInsurance, liabilities=$liabilities, frontendDebtToIncomeRatio=$frontendDebtToIncomeRatio, backendDebtToIncomeRatio=$backendDebtToIncomeRatio, assetsRequired=$assetsRequired, assetsVerified=$assetsVerified, propertyWaiver=$propertyWaiver, status=$status, submissionAt=$submissionAt, recommendations=$recommendations)"
  }

  /**
   * One entry of the `recommendations` list, pairing the runtime `__typename` with the fragment
   * data read from the same object.
   */
  class Recommendation(
          val __typename: String,
          val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        // The writer receives `__typename` first, and then the fragment fields are written into
        // the same writer.
        return ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          // Passing the same writer lets the fragment fields land beside `__typename` in one
          // object, not under a nested key.
          fragments.marshaller.marshal(writer)
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Recommendation) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    /**
     * Example: if `__typename.hashCode()` were 1 and `fragments.hashCode()` were 2, the result
     * would be 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragments.hashCode())
      return result
    }

    override fun toString(): String {
      return "Recommendation(__typename=$__typename, fragments=$fragments)"
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads `__typename` and then lets `Fragments.parse` read from the same reader. Both values
       * come from the one response object, and a missing `__typename` throws
       * `NullPointerException` at the `!!`.
       */
      fun parse(reader: ResponseReader): Recommendation {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.parse(reader)
        return Recommendation(
                __typename = typename,
                fragments = fragments
        )
      }
    }

    /**
     * Holds the named fragments spread into a recommendation; here that is only
     * `ausRecommendation`.
     */
    class Fragments(
            val ausRecommendation: AusRecommendationFragment
    ) {
      /**
       * `writeFragment` takes the fragment's own marshaller, which resolves to the private
       * extension property at the end of this file.
       */
      val marshaller: ResponseFieldMarshaller
        get() {
          return ResponseFieldMarshaller { writer ->
            writer.writeFragment(ausRecommendation.marshaller)
          }
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (ausRecommendation != other.ausRecommendation) return false
        return true
      }

      override fun hashCode(): Int {
        return ausRecommendation.hashCode()
      }

      override fun toString(): String {
        return "Fragments(ausRecommendation=$ausRecommendation)"
      }

      companion object {
        /**
         * The single fragment entry is keyed on `__typename`; `readFragment` uses it to read the
         * spread fragment's fields from the current object.
         */
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          // The lambda goes through the private `Companion.parse` extension below. A null result
          // is then rejected by the `!!` in the constructor call, which throws
          // `NullPointerException`.
          val ausRecommendation = reader.readFragment(FIELDS[0]) { value -> AusRecommendationFragment.parse(value) }
          return Fragments(
                  ausRecommendation = ausRecommendation!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * The index of each entry is the contract shared by `parse` and `marshaller`; inserting or
     * reordering an entry without updating both shifts every later field. The boolean argument
     * marks whether the field may be null and matches the Kotlin nullability of the property.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
      ResponseField.forEnum("riskAssessment", "riskAssessment", null, true, null),
      ResponseField.forEnum("loanType", "loanType", null, true, null),
      ResponseField.forDouble("purchasePrice", "purchasePrice", null, true, null),
      ResponseField.forDouble("loanAmount", "loanAmount", null, true, null),
      ResponseField.forDouble("loanToValueRatio", "loanToValueRatio", null, true, null),
      ResponseField.forDouble("combinedLoanToValueRatio", "combinedLoanToValueRatio", null, true, null),
      ResponseField.forDouble("highTotalLoanToValueRatio", "highTotalLoanToValueRatio", null, true, null),
      ResponseField.forDouble("paymentInterestTaxInsurance", "paymentInterestTaxInsurance", null, true, null),
      ResponseField.forDouble("liabilities", "liabilities", null, true, null),
      ResponseField.forDouble("frontendDebtToIncomeRatio", "frontendDebtToIncomeRatio", null, true, null),
      ResponseField.forDouble("backendDebtToIncomeRatio", "backendDebtToIncomeRatio", null, true, null),
      ResponseField.forDouble("assetsRequired", "assetsRequired", null, true, null),
      ResponseField.forDouble("assetsVerified", "assetsVerified", null, true, null),
      ResponseField.forBoolean("propertyWaiver", "propertyWaiver", null, true, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forCustomType("submissionAt", "submissionAt", null, false, CustomScalar.ISO8601DATETIME, null),
      ResponseField.forList("recommendations", "recommendations", null, true, null)
    )
    /**
     * The fragment text selects the same fields in the same order as `FIELDS`, and the
     * `recommendations` selection spreads `...AusRecommendation` alongside `__typename`.
     */
    private const val FRAGMENT_DEFINITION = "fragment AusFinding on AusFindingRecord {\n  __typename\n  guid\n  riskAssessment\n  loanType\n  purchasePrice\n  loanAmount\n  loanToValueRatio\n  combinedLoanToValueRatio\n  highTotalLoanToValueRatio\n  paymentInterestTaxInsurance\n  liabilities\n  frontendDebtToIncomeRatio\n  backendDebtToIncomeRatio\n  assetsRequired\n  assetsVerified\n  propertyWaiver\n  status\n  submissionAt\n  recommendations {\n    __typename\n    ...AusRecommendation\n  }\n}"

    /**
     * Non-null properties are read with `!!`, so a response missing any of them throws
     * `NullPointerException` instead of building a partial object; the optional fields simply stay
     * null.
     */
    fun parse(reader: ResponseReader): AusFinding {
      val typename = reader.readString(FIELDS[0])!!
      // guid is read through the custom scalar ID adapter rather than as a plain string field,
      // which is why its FIELDS entry is cast to ResponseField.CustomTypeField.
      val guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      // The enum conversion runs only when a string is present, so a null `riskAssessment` or
      // `loanType` skips `fromRawValue` and stays null.
      val riskAssessment = (reader.readString(FIELDS[2]))?.let { RiskDecision.fromRawValue(it) }
      val loanType = (reader.readString(FIELDS[3]))?.let { ConventionalType.fromRawValue(it) }
      val purchasePrice = reader.readDouble(FIELDS[4])
      val loanAmount = reader.readDouble(FIELDS[5])
      val loanToValueRatio = reader.readDouble(FIELDS[6])
      val combinedLoanToValueRatio = reader.readDouble(FIELDS[7])
      val highTotalLoanToValueRatio = reader.readDouble(FIELDS[8])
      val paymentInterestTaxInsurance = reader.readDouble(FIELDS[9])
      val liabilities = reader.readDouble(FIELDS[10])
      val frontendDebtToIncomeRatio = reader.readDouble(FIELDS[11])
      val backendDebtToIncomeRatio = reader.readDouble(FIELDS[12])
      val assetsRequired = reader.readDouble(FIELDS[13])
      val assetsVerified = reader.readDouble(FIELDS[14])
      val propertyWaiver = reader.readBoolean(FIELDS[15])
      // `status` is required, so a missing value fails at the `!!` before `RunStatus.fromRawValue`
      // is called.
      val status = RunStatus.fromRawValue(reader.readString(FIELDS[16])!!)
      val submissionAt = reader.readCustomType<Date>(FIELDS[17] as ResponseField.CustomTypeField)!!
      // Each list element is read as a nested object and parsed into a `Recommendation`; a null
      // list stays null.
      val recommendations = reader.readList(FIELDS[18]) { reader1 -> reader1.readObject { reader2 -> Recommendation.Companion.parse(reader2) } }
      // The `recommendations?.map { value -> value!! }` step turns the reader's list of nullable
      // items into `List<Recommendation>`, so a null element inside a present list throws
      // `NullPointerException`.
      return AusFinding(
              __typename = typename,
              guid = guid,
              riskAssessment = riskAssessment,
              loanType = loanType,
              purchasePrice = purchasePrice,
              loanAmount = loanAmount,
              loanToValueRatio = loanToValueRatio,
              combinedLoanToValueRatio = combinedLoanToValueRatio,
              highTotalLoanToValueRatio = highTotalLoanToValueRatio,
              paymentInterestTaxInsurance = paymentInterestTaxInsurance,
              liabilities = liabilities,
              frontendDebtToIncomeRatio = frontendDebtToIncomeRatio,
              backendDebtToIncomeRatio = backendDebtToIncomeRatio,
              assetsRequired = assetsRequired,
              assetsVerified = assetsVerified,
              propertyWaiver = propertyWaiver,
              status = status,
              submissionAt = submissionAt,
              recommendations = recommendations?.map { value -> value!! }
      )
    }
  }
}

/** The AusRecommendation fragment (app.fragments.AusRecommendation) under the name this file reads it by. */
private typealias AusRecommendationFragment = AusRecommendation

/**
 * `ausRecommendation.marshaller` in `Fragments` resolves to this extension property, which just
 * returns the result of `AusRecommendation.marshaller()`.
 */
private val AusRecommendation.marshaller: ResponseFieldMarshaller get() = marshaller()

/**
 * `AusRecommendationFragment.parse(value)` in `Fragments.parse` resolves to this extension, which
 * calls the companion's `invoke` operator with the same reader.
 */
private fun AusRecommendation.Companion.parse(reader: ResponseReader): AusRecommendation = invoke(reader)
