/*
 * Describes a GraphQL input object for a pricing product search and turns it into request
 * variables. The caller builds one immutable instance in which only the loan amount is required
 * and every other field is an Apollo Input that defaults to absent. When Apollo serializes the
 * variables, it calls marshaller(), which checks each field in declaration order and writes only
 * the ones that are defined. Enums are written as their rawValue strings, lists are wrapped in
 * per-element list writers, and zip code and FICO score go through custom scalar entries.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each Input field has three states: absent means the name is never written, defined with null
 * hands the writer a null, and defined with a value writes that value. As a data class, copy() can
 * change one field, for example the ltv, and leave every other field absent or as it was.
 */
data class PricingSupremeProductSearchParams(
  val propertyValue: Input<Double?> = Input.absent(),
  val purchasePrice: Input<Double?> = Input.absent(),
  val productCode: Input<List<String>?> = Input.absent(),
  val loanPurpose: Input<LoanPurpose?> = Input.absent(),
  val propertyType: Input<PropertyType?> = Input.absent(),
  val stateShortCode: Input<StateCode?> = Input.absent(),
  val zipCode: Input<Any?> = Input.absent(),
  val countyName: Input<String?> = Input.absent(),
  val loanAmount: Double,
  val ltv: Input<Double?> = Input.absent(),
  val cltv: Input<Double?> = Input.absent(),
  val pmi: Input<Double?> = Input.absent(),
  val firstTimeHomeBuyer: Input<Boolean?> = Input.absent(),
  val borrowerFico: Input<Any?> = Input.absent(),
  val nonTraditionalCredit: Input<Boolean?> = Input.absent(),
  val nonOccupantHomebuyer: Input<Boolean?> = Input.absent(),
  val desiredPrice: Input<Double?> = Input.absent(),
  val minRate: Input<Double?> = Input.absent(),
  val maxRate: Input<Double?> = Input.absent(),
  val debtToIncome: Input<Double?> = Input.absent(),
  val waiveEscrow: Input<Boolean?> = Input.absent(),
  val currentMortgageBalance: Input<Double?> = Input.absent(),
  val financeMi: Input<Boolean?> = Input.absent(),
  val subordinateFinancing: Input<Double?> = Input.absent(),
  val desiredLockPeriod: Input<LockPeriod?> = Input.absent(),
  val desiredRateInPoints: Input<Double?> = Input.absent(),
  val productEligibilityFilter: Input<ProductEligibilityFilter?> = Input.absent(),
  val includeAdjustments: Input<Boolean?> = Input.absent(),
  val includeProductDetails: Input<Boolean?> = Input.absent(),
  val includeIneligibilityReason: Input<Boolean?> = Input.absent(),
  val includeFees: Input<Boolean?> = Input.absent(),
  val reserves: Input<Int?> = Input.absent(),
  val residenceStatus: Input<CitizenshipStatus?> = Input.absent(),
  val selfEmployed: Input<Boolean?> = Input.absent(),
  val armFixedTermMonths: Input<List<Int>?> = Input.absent(),
  val amortizationTerms: Input<List<LoanTerm>?> = Input.absent(),
  val amortizationTypes: Input<List<InterestRateType>?> = Input.absent(),
  val ausSystem: Input<UnderwritingMethod?> = Input.absent(),
  val hcltv: Input<Double?> = Input.absent(),
  val docTypes: Input<List<DocType>?> = Input.absent(),
  val isInterestOnly: Input<Boolean?> = Input.absent(),
  val isTempBuydown: Input<Boolean?> = Input.absent(),
  val loanType: Input<LoanProgram?> = Input.absent(),
  val lpmiFactor: Input<Double?> = Input.absent(),
  val mortgageInsuranceType: Input<ClosingCostPayer?> = Input.absent(),
  val prepaymentPenalty: Input<ContractTerm?> = Input.absent(),
  val helocDrawnTotal: Input<Double?> = Input.absent(),
  val helocCreditLimit: Input<Double?> = Input.absent(),
  val totalOtherLiens: Input<Double?> = Input.absent(),
  val landInitialAcquisition: Input<Boolean?> = Input.absent(),
  val landConstructionRefinance: Input<Boolean?> = Input.absent(),
  val landAsCompletedAppraisedValue: Input<Double?> = Input.absent(),
  val landAsCompletedPurchasePrice: Input<Double?> = Input.absent(),
  val landCost: Input<Double?> = Input.absent(),
  val maximumMortgageAmount: Input<Double?> = Input.absent(),
  val finalBaseMortgageAmount: Input<Double?> = Input.absent(),
  val city: Input<String?> = Input.absent(),
  val isLogHome: Input<Boolean?> = Input.absent(),
  val numberOfUnits: Input<UnitNumber?> = Input.absent(),
  val numberOfStories: Input<UnitCategory?> = Input.absent(),
  val occupancyPurpose: Input<ResidenceType?> = Input.absent(),
  val isWarrantable: Input<Boolean?> = Input.absent(),
) : InputType {
  // Returns a fresh marshaller on each call, but the lambda only reads the constructor's vals, so
  // repeated calls give the same writes. Nothing is written until Apollo invokes the lambda with
  // its InputFieldWriter.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (propertyValue.defined) {
      // .value may be null when the field was defined with null, and that null is passed to
      // writeDouble as is. This is how an explicit null differs from an absent field, which is
      // skipped entirely.
      writer.writeDouble("propertyValue", propertyValue.value)
    }
    if (purchasePrice.defined) {
      writer.writeDouble("purchasePrice", purchasePrice.value)
    }
    if (productCode.defined) {
      // The list is wrapped in StringListWriter only when it is non-null; a defined null list
      // reaches writeList as null rather than as an empty list.
      writer.writeList("productCode", productCode.value?.let { StringListWriter(it) })
    }
    if (loanPurpose.defined) {
      // Enum fields are sent as their rawValue string. The safe call turns a defined null enum
      // into a null string, and the same pattern is used for every enum-typed field below.
      writer.writeString("loanPurpose", loanPurpose.value?.rawValue)
    }
    if (propertyType.defined) {
      writer.writeString("propertyType", propertyType.value?.rawValue)
    }
    if (stateShortCode.defined) {
      writer.writeString("stateShortCode", stateShortCode.value?.rawValue)
    }
    if (zipCode.defined) {
      // zipCode is typed Any?, so no type check happens here; the value is handed with
      // CustomScalar.ZIPCODE to the writer, which picks the conversion for that scalar.
      writer.writeCustom("zipCode", CustomScalar.ZIPCODE, zipCode.value)
    }
    if (countyName.defined) {
      writer.writeString("countyName", countyName.value)
    }
    // loanAmount is a plain non-null Double with no Input wrapper, so it is written every time and
    // is the only field that cannot be left out. For example, an instance built with only
    // loanAmount = 300000.0 marshals to the single entry loanAmount.
    writer.writeDouble("loanAmount", loanAmount)
    if (ltv.defined) {
      writer.writeDouble("ltv", ltv.value)
    }
    if (cltv.defined) {
      writer.writeDouble("cltv", cltv.value)
    }
    if (pmi.defined) {
      writer.writeDouble("pmi", pmi.value)
    }
    if (firstTimeHomeBuyer.defined) {
      writer.writeBoolean("firstTimeHomeBuyer", firstTimeHomeBuyer.value)
    }
    if (borrowerFico.defined) {
      // Like zipCode, borrowerFico is Any? and is passed with its own scalar,
      // CustomScalar.FICOSCORE, without any type check here.
      writer.writeCustom("borrowerFico", CustomScalar.FICOSCORE, borrowerFico.value)
    }
    if (nonTraditionalCredit.defined) {
      writer.writeBoolean("nonTraditionalCredit", nonTraditionalCredit.value)
    }
    if (nonOccupantHomebuyer.defined) {
      writer.writeBoolean("nonOccupantHomebuyer", nonOccupantHomebuyer.value)
    }
    if (desiredPrice.defined) {
      writer.writeDouble("desiredPrice", desiredPrice.value)
    }
    if (minRate.defined) {
      writer.writeDouble("minRate", minRate.value)
    }
    if (maxRate.defined) {
      writer.writeDouble("maxRate", maxRate.value)
    }
    if (debtToIncome.defined) {
      writer.writeDouble("debtToIncome", debtToIncome.value)
    }
    if (waiveEscrow.defined) {
      writer.writeBoolean("waiveEscrow", waiveEscrow.value)
    }
    if (currentMortgageBalance.defined) {
      writer.writeDouble("currentMortgageBalance", currentMortgageBalance.value)
    }
    if (financeMi.defined) {
      writer.writeBoolean("financeMi", financeMi.value)
    }
    if (subordinateFinancing.defined) {
      writer.writeDouble("subordinateFinancing", subordinateFinancing.value)
    }
    if (desiredLockPeriod.defined) {
      // desiredLockPeriod goes out as the rawValue string of its LockPeriod enum, not as a number
      // of days.
      writer.writeString("desiredLockPeriod", desiredLockPeriod.value?.rawValue)
    }
    if (desiredRateInPoints.defined) {
      writer.writeDouble("desiredRateInPoints", desiredRateInPoints.value)
    }
    if (productEligibilityFilter.defined) {
      // The eligibility filter is one enum value sent as its rawValue, not a list, even though its
      // name suggests a filter set.
      writer.writeString("productEligibilityFilter", productEligibilityFilter.value?.rawValue)
    }
    // The four include flags below are plain Booleans that are written only when defined, so
    // leaving them absent leaves the choice to the server's defaults.
    if (includeAdjustments.defined) {
      writer.writeBoolean("includeAdjustments", includeAdjustments.value)
    }
    if (includeProductDetails.defined) {
      writer.writeBoolean("includeProductDetails", includeProductDetails.value)
    }
    if (includeIneligibilityReason.defined) {
      writer.writeBoolean("includeIneligibilityReason", includeIneligibilityReason.value)
    }
    if (includeFees.defined) {
      writer.writeBoolean("includeFees", includeFees.value)
    }
    if (reserves.defined) {
      // reserves is the only Int scalar field and uses writeInt; the other numeric fields are
      // Doubles.
      writer.writeInt("reserves", reserves.value)
    }
    if (residenceStatus.defined) {
      writer.writeString("residenceStatus", residenceStatus.value?.rawValue)
    }
    if (selfEmployed.defined) {
      writer.writeBoolean("selfEmployed", selfEmployed.value)
    }
    if (armFixedTermMonths.defined) {
      // The list of month counts is wrapped in IntListWriter only when non-null, in the same way
      // as productCode.
      writer.writeList("armFixedTermMonths", armFixedTermMonths.value?.let { IntListWriter(it) })
    }
    if (amortizationTerms.defined) {
      // Lists of enums use a writer specific to their element type: LoanTermListWriter here and
      // InterestRateTypeListWriter on the next field.
      writer.writeList("amortizationTerms", amortizationTerms.value?.let { LoanTermListWriter(it) })
    }
    if (amortizationTypes.defined) {
      writer.writeList("amortizationTypes", amortizationTypes.value?.let { InterestRateTypeListWriter(it) })
    }
    if (ausSystem.defined) {
      writer.writeString("ausSystem", ausSystem.value?.rawValue)
    }
    if (hcltv.defined) {
      writer.writeDouble("hcltv", hcltv.value)
    }
    if (docTypes.defined) {
      // docTypes uses the general ValueEnumListWriter rather than a writer named after DocType,
      // unlike the two enum lists above.
      writer.writeList("docTypes", docTypes.value?.let { ValueEnumListWriter(it) })
    }
    if (isInterestOnly.defined) {
      writer.writeBoolean("isInterestOnly", isInterestOnly.value)
    }
    if (isTempBuydown.defined) {
      writer.writeBoolean("isTempBuydown", isTempBuydown.value)
    }
    if (loanType.defined) {
      // loanType is a single LoanProgram enum sent as a string, separate from the
      // amortizationTypes and docTypes lists.
      writer.writeString("loanType", loanType.value?.rawValue)
    }
    if (lpmiFactor.defined) {
      writer.writeDouble("lpmiFactor", lpmiFactor.value)
    }
    if (mortgageInsuranceType.defined) {
      writer.writeString("mortgageInsuranceType", mortgageInsuranceType.value?.rawValue)
    }
    if (prepaymentPenalty.defined) {
      writer.writeString("prepaymentPenalty", prepaymentPenalty.value?.rawValue)
    }
    if (helocDrawnTotal.defined) {
      // The HELOC amounts and totalOtherLiens are independent optional Doubles; nothing here
      // checks them against each other or against loanAmount.
      writer.writeDouble("helocDrawnTotal", helocDrawnTotal.value)
    }
    if (helocCreditLimit.defined) {
      writer.writeDouble("helocCreditLimit", helocCreditLimit.value)
    }
    if (totalOtherLiens.defined) {
      writer.writeDouble("totalOtherLiens", totalOtherLiens.value)
    }
    // The land and construction flags and amounts below follow the same optional pattern, with no
    // cross-field checks before sending.
    if (landInitialAcquisition.defined) {
      writer.writeBoolean("landInitialAcquisition", landInitialAcquisition.value)
    }
    if (landConstructionRefinance.defined) {
      writer.writeBoolean("landConstructionRefinance", landConstructionRefinance.value)
    }
    if (landAsCompletedAppraisedValue.defined) {
      writer.writeDouble("landAsCompletedAppraisedValue", landAsCompletedAppraisedValue.value)
    }
    if (landAsCompletedPurchasePrice.defined) {
      writer.writeDouble("landAsCompletedPurchasePrice", landAsCompletedPurchasePrice.value)
    }
    if (landCost.defined) {
      writer.writeDouble("landCost", landCost.value)
    }
    if (maximumMortgageAmount.defined) {
      writer.writeDouble("maximumMortgageAmount", maximumMortgageAmount.value)
    }
    if (finalBaseMortgageAmount.defined) {
      writer.writeDouble("finalBaseMortgageAmount", finalBaseMortgageAmount.value)
    }
    if (city.defined) {
      // city is a free-text String like countyName, written as given without normalization.
      writer.writeString("city", city.value)
    }
    if (isLogHome.defined) {
      writer.writeBoolean("isLogHome", isLogHome.value)
    }
    if (numberOfUnits.defined) {
      // numberOfUnits and numberOfStories are enums of different types, UnitNumber and
      // UnitCategory, and both are sent as rawValue strings.
      writer.writeString("numberOfUnits", numberOfUnits.value?.rawValue)
    }
    if (numberOfStories.defined) {
      writer.writeString("numberOfStories", numberOfStories.value?.rawValue)
    }
    if (occupancyPurpose.defined) {
      writer.writeString("occupancyPurpose", occupancyPurpose.value?.rawValue)
    }
    if (isWarrantable.defined) {
      // This is the last write. Defined fields reach the writer in exactly the order they are
      // declared in the constructor, so reordering these blocks changes the order of the
      // serialized fields.
      writer.writeBoolean("isWarrantable", isWarrantable.value)
    }
  }
}
