/*
 * Carries the parameters of a pricing product search as a GraphQL input object and serializes them
 * field by field. Every parameter except loanAmount is wrapped in an Apollo Input, so a caller can
 * leave it absent, give it a value, or set an explicit null. The marshaller checks each wrapper's
 * defined flag and writes only the parameters that were set. Numbers, booleans and plain strings
 * pass through unchanged, enums are sent as their rawValue, string lists are written item by item,
 * and three fields go through custom scalar adapters.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only loanAmount must be supplied. Every other parameter defaults to Input.absent(), which leaves
 * its key out of the serialized object entirely instead of sending null. Because this is a data
 * class, copy() can change a single parameter and keep all the others.
 */
data class PricingMortechProductSearchParams(
  val productCode: Input<List<String>> = Input.absent(),
  val appraisedValue: Input<Double> = Input.absent(),
  val loanPurpose: Input<LoanPurpose2> = Input.absent(),
  val cashOutReason: Input<RepaymentType> = Input.absent(),
  val propertyType: Input<PropertyType> = Input.absent(),
  val propertyState: Input<StateCode> = Input.absent(),
  val propertyZip: Input<Any> = Input.absent(),
  val propertyCounty: Input<String> = Input.absent(),
  val loanAmount: Double,
  val downPayment: Input<Double> = Input.absent(),
  val ltv: Input<Double> = Input.absent(),
  val cltv: Input<Double> = Input.absent(),
  val coverageType: Input<PaymentFrequency> = Input.absent(),
  val pmi: Input<Double> = Input.absent(),
  val firstTimeHomeBuyer: Input<Boolean> = Input.absent(),
  val investors: Input<List<String>> = Input.absent(),
  val originalInvestor: Input<String> = Input.absent(),
  val fico: Input<Any> = Input.absent(),
  val ntc: Input<Boolean> = Input.absent(),
  val occupancy: Input<OccupancyType> = Input.absent(),
  val targetPrice: Input<Int> = Input.absent(),
  val minRate: Input<Double> = Input.absent(),
  val maxRate: Input<Double> = Input.absent(),
  val view: Input<Int> = Input.absent(),
  val dtiPercent: Input<Double> = Input.absent(),
  val lockInDays: Input<Int> = Input.absent(),
  val deliveryType: Input<ConditionType> = Input.absent(),
  val waiveEscrow: Input<Boolean> = Input.absent(),
  val roundPrice: Input<Boolean> = Input.absent(),
  val currentMortgageBalance: Input<Double> = Input.absent(),
  val taxes: Input<Double> = Input.absent(),
  val insurance: Input<Double> = Input.absent(),
  val units: Input<Int> = Input.absent(),
  val pmiCompany: Input<MortgageInsuranceProvider> = Input.absent(),
  val noMi: Input<Int> = Input.absent(),
  val financeMi: Input<Boolean> = Input.absent(),
  val filterId: Input<String> = Input.absent(),
  val noClosingCost: Input<Boolean> = Input.absent(),
  val rebateAmount: Input<Double> = Input.absent(),
  val lienPosition: Input<Int> = Input.absent(),
  val vaType: Input<ReserveType> = Input.absent(),
  val subsequentUse: Input<Boolean> = Input.absent(),
  val program: Input<SecondaryFinancingType> = Input.absent(),
  val includeCompliance: Input<Boolean> = Input.absent(),
  val lenderPaidYsp: Input<Boolean> = Input.absent(),
  val ignoreProductMapping: Input<Boolean> = Input.absent(),
  val productIdList: Input<List<String>> = Input.absent(),
) : InputType {
  // Returns a lambda that runs only when Apollo invokes it with a writer while building the
  // request variables. Each guarded block is skipped when its Input is absent, so an absent field
  // and a field set to null produce different payloads. Keys are written in declaration order.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (productCode.defined) {
      // A defined list whose value is null reaches writeList as null through the safe call, so the
      // key is sent with a null value. Otherwise each string becomes a list item; for example,
      // listOf("A", "B") leads to two writeString calls.
      writer.writeList("productCode", productCode.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeString(it) }
          }
          })
    }
    if (appraisedValue.defined) {
      // The wrapped value is nullable, so a defined null is passed straight through and written as
      // a null double.
      writer.writeDouble("appraisedValue", appraisedValue.value)
    }
    if (loanPurpose.defined) {
      // Enums are written as their rawValue string. A defined null enum turns into a null string
      // through the safe call.
      writer.writeString("loanPurpose", loanPurpose.value?.let {
          it.rawValue
          })
    }
    if (cashOutReason.defined) {
      writer.writeString("cashOutReason", cashOutReason.value?.let {
          it.rawValue
          })
    }
    if (propertyType.defined) {
      writer.writeString("propertyType", propertyType.value?.let {
          it.rawValue
          })
    }
    if (propertyState.defined) {
      writer.writeString("propertyState", propertyState.value?.let {
          it.rawValue
          })
    }
    if (propertyZip.defined) {
      // propertyZip is typed Any and handed to the adapter registered for CustomScalar.ZIPCODE, so
      // that adapter, not this class, decides which runtime types are accepted.
      writer.writeCustom("propertyZip", CustomScalar.ZIPCODE, propertyZip.value)
    }
    if (propertyCounty.defined) {
      writer.writeString("propertyCounty", propertyCounty.value)
    }
    // loanAmount is a plain non-null Double with no Input wrapper, so it is written on every
    // marshal with no defined check.
    writer.writeDouble("loanAmount", loanAmount)
    if (downPayment.defined) {
      writer.writeDouble("downPayment", downPayment.value)
    }
    if (ltv.defined) {
      writer.writeDouble("ltv", ltv.value)
    }
    if (cltv.defined) {
      writer.writeDouble("cltv", cltv.value)
    }
    if (coverageType.defined) {
      writer.writeString("coverageType", coverageType.value?.let {
          it.rawValue
          })
    }
    if (pmi.defined) {
      writer.writeDouble("pmi", pmi.value)
    }
    if (firstTimeHomeBuyer.defined) {
      writer.writeBoolean("firstTimeHomeBuyer", firstTimeHomeBuyer.value)
    }
    if (investors.defined) {
      // Uses the same list pattern as productCode: a null value sends a null list, and each
      // element is written with writeString.
      writer.writeList("investors", investors.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeString(it) }
          }
          })
    }
    if (originalInvestor.defined) {
      // originalInvestor is a String in Kotlin but goes through the ID custom scalar adapter
      // instead of writeString.
      writer.writeCustom("originalInvestor", CustomScalar.ID, originalInvestor.value)
    }
    if (fico.defined) {
      // Like propertyZip, fico is typed Any, and its accepted form is decided by the FICOSCORE
      // adapter.
      writer.writeCustom("fico", CustomScalar.FICOSCORE, fico.value)
    }
    if (ntc.defined) {
      writer.writeBoolean("ntc", ntc.value)
    }
    if (occupancy.defined) {
      writer.writeString("occupancy", occupancy.value?.let {
          it.rawValue
          })
    }
    if (targetPrice.defined) {
      // Integer fields are written as given. Nothing here checks ranges, so for example a negative
      // targetPrice is sent unchanged.
      writer.writeInt("targetPrice", targetPrice.value)
    }
    if (minRate.defined) {
      writer.writeDouble("minRate", minRate.value)
    }
    if (maxRate.defined) {
      writer.writeDouble("maxRate", maxRate.value)
    }
    if (view.defined) {
      writer.writeInt("view", view.value)
    }
    if (dtiPercent.defined) {
      writer.writeDouble("dtiPercent", dtiPercent.value)
    }
    if (lockInDays.defined) {
      // lockInDays is forwarded as a raw Int with no validation in this class.
      writer.writeInt("lockInDays", lockInDays.value)
    }
    if (deliveryType.defined) {
      writer.writeString("deliveryType", deliveryType.value?.let {
          it.rawValue
          })
    }
    if (waiveEscrow.defined) {
      writer.writeBoolean("waiveEscrow", waiveEscrow.value)
    }
    if (roundPrice.defined) {
      writer.writeBoolean("roundPrice", roundPrice.value)
    }
    if (currentMortgageBalance.defined) {
      writer.writeDouble("currentMortgageBalance", currentMortgageBalance.value)
    }
    if (taxes.defined) {
      writer.writeDouble("taxes", taxes.value)
    }
    if (insurance.defined) {
      writer.writeDouble("insurance", insurance.value)
    }
    if (units.defined) {
      writer.writeInt("units", units.value)
    }
    if (pmiCompany.defined) {
      writer.writeString("pmiCompany", pmiCompany.value?.let {
          it.rawValue
          })
    }
    // noMi is an Int, not a Boolean, and is written with writeInt exactly as supplied.
    if (noMi.defined) {
      writer.writeInt("noMi", noMi.value)
    }
    if (financeMi.defined) {
      writer.writeBoolean("financeMi", financeMi.value)
    }
    if (filterId.defined) {
      // filterId is written as a plain string, unlike originalInvestor, which goes through the ID
      // scalar.
      writer.writeString("filterId", filterId.value)
    }
    if (noClosingCost.defined) {
      writer.writeBoolean("noClosingCost", noClosingCost.value)
    }
    if (rebateAmount.defined) {
      writer.writeDouble("rebateAmount", rebateAmount.value)
    }
    if (lienPosition.defined) {
      // lienPosition is forwarded as a raw Int; this class enforces no allowed set of positions.
      writer.writeInt("lienPosition", lienPosition.value)
    }
    if (vaType.defined) {
      writer.writeString("vaType", vaType.value?.let {
          it.rawValue
          })
    }
    if (subsequentUse.defined) {
      writer.writeBoolean("subsequentUse", subsequentUse.value)
    }
    if (program.defined) {
      writer.writeString("program", program.value?.let {
          it.rawValue
          })
    }
    if (includeCompliance.defined) {
      writer.writeBoolean("includeCompliance", includeCompliance.value)
    }
    if (lenderPaidYsp.defined) {
      writer.writeBoolean("lenderPaidYsp", lenderPaidYsp.value)
    }
    if (ignoreProductMapping.defined) {
      // ignoreProductMapping, like the other flags, is sent only when defined, so leaving it
      // absent differs from sending false.
      writer.writeBoolean("ignoreProductMapping", ignoreProductMapping.value)
    }
    if (productIdList.defined) {
      // The final list field uses the same item-by-item pattern as productCode and investors,
      // including a null list when the value is null.
      writer.writeList("productIdList", productIdList.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeString(it) }
          }
          })
    }
  }
}
