/*
 * Holds the loan form's type names for form pages and Retrofit converters, a reader that turns
 * stored form answers into booleans, and two builders that shape pricing form answers into the
 * Mortech and Supreme GraphQL search inputs. Each builder parameter is an Apollo Input that
 * defaults to absent, so only the answers a caller passes are sent and every other field is left
 * out of the request. The loan amount is the one plain required value in each builder. Each
 * parameter feeds one input field, so adding a form key means adding a parameter and its one
 * assignment.
 */
package app.loanform

import app.hermes.types.CitizenshipStatus
import app.hermes.types.ClosingCostPayer
import app.hermes.types.ConditionType
import app.hermes.types.ContractTerm
import app.hermes.types.DocType
import app.hermes.types.InterestRateType
import app.hermes.types.LoanProgram
import app.hermes.types.LoanPurpose
import app.hermes.types.LoanPurpose2
import app.hermes.types.LoanTerm
import app.hermes.types.LockPeriod
import app.hermes.types.MortgageInsuranceProvider
import app.hermes.types.OccupancyType
import app.hermes.types.PaymentFrequency
import app.hermes.types.PricingMortechProductSearchParams
import app.hermes.types.PricingSupremeProductSearchParams
import app.hermes.types.ProductEligibilityFilter
import app.hermes.types.PropertyType
import app.hermes.types.RepaymentType
import app.hermes.types.ReserveType
import app.hermes.types.ResidenceType
import app.hermes.types.SecondaryFinancingType
import app.hermes.types.StateCode
import app.hermes.types.UnderwritingMethod
import app.hermes.types.UnitCategory
import app.hermes.types.UnitNumber
import app.json.jsonArrayToList
import app.json2.isTruthy
import com.apollographql.apollo.api.Input
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter

/** A form page definition; the phases of a LoanForm are lists of these. */
typealias FormSubmission = CustomFormPageDef

/**
 * A Retrofit converter that reads an HTTP response body into a whole LoanForm; the alias fixes
 * both ends, so only a converter with exactly that source and result type fits.
 */
typealias FormSubmissionConverter = Converter<ResponseBody, LoanForm>

/**
 * Any converter whose result is an OkHttp RequestBody, whatever it converts from. The star
 * projection leaves the source type unknown, so a value can't be handed to convert through this
 * type without a cast.
 */
typealias FormSubmissionRequestConverter = Converter<*, RequestBody>

/** The array's items as plain lists and maps (nested objects become maps). */
internal fun jsonArrayToList(array: JSONArray): List<Any> = array.jsonArrayToList()

/**
 * A stored form answer as a boolean: booleans as they are, texts and numbers by the usual true
 * values ("true", "yes", "1", ...); nothing stored gives null.
 */
fun toBooleanValue(value: Any?): Boolean? = when (value) {
    // JSON null (JSONObject.NULL) counts as nothing stored, like Kotlin null. A string is trimmed
    // first, so a blank one such as "  " gives null rather than false. Any other string that the
    // truthy check rejects and that isn't "true" in any case gives false. A number is truncated by
    // toInt before the zero test: 0.5 becomes 0 and gives false, and 2.7 becomes 2 and gives true.
    // Lists, maps and any other type give null.
    null, JSONObject.NULL -> null
    is Boolean -> value
    is String -> value.trim().takeIf { it.isNotEmpty() }?.let { it.isTruthy() || it.equals("true", true) }
    is Number -> value.toInt() != 0
    else -> null
}

/**
 * The Mortech search input from the pricing form's answers, by the names LoanForm.mapMortechRequest
 * gives them; each goes to the input field of the form key it was read from.
 */
@Suppress("FunctionName")
internal fun PricingMortechProductSearchParams(
    appraisedPropertyValue: Input<Double> = Input.absent(),
    loanPurpose2: Input<LoanPurpose2> = Input.absent(),
    cashOutReason: Input<RepaymentType> = Input.absent(),
    propertyType: Input<PropertyType> = Input.absent(),
    state: Input<StateCode> = Input.absent(),
    zipcode: Input<Any> = Input.absent(),
    countyName: Input<String> = Input.absent(),
    baseLoanAmount: Double,
    downPayment: Input<Double> = Input.absent(),
    ltv: Input<Double> = Input.absent(),
    cltv: Input<Double> = Input.absent(),
    coverageType: Input<PaymentFrequency> = Input.absent(),
    pmiCoverage: Input<Double> = Input.absent(),
    firstTimeHomebuyer: Input<Boolean> = Input.absent(),
    borrowerFico: Input<Any> = Input.absent(),
    individualNonTraditionalCredit: Input<Boolean> = Input.absent(),
    occupancy: Input<OccupancyType> = Input.absent(),
    desiredPrice: Input<Int> = Input.absent(),
    lowestDesiredRate: Input<Double> = Input.absent(),
    highestDesiredRate: Input<Double> = Input.absent(),
    hcltvMaxLtv: Input<Int> = Input.absent(),
    debtToIncome: Input<Double> = Input.absent(),
    internalLockperiod: Input<Int> = Input.absent(),
    loanDeliveryOption: Input<ConditionType> = Input.absent(),
    waiveEscrow: Input<Boolean> = Input.absent(),
    roundTargetPrice: Input<Boolean> = Input.absent(),
    currentMortgageBalance: Input<Double> = Input.absent(),
    annualTax: Input<Double> = Input.absent(),
    annualHomeInsurance: Input<Double> = Input.absent(),
    units1To4: Input<Int> = Input.absent(),
    mortgageInsuranceProvider: Input<MortgageInsuranceProvider> = Input.absent(),
    loErrorPricing: Input<Int> = Input.absent(),
    includeFinancedMI: Input<Boolean> = Input.absent(),
    refiSkipPpp: Input<Boolean> = Input.absent(),
    lenderCredits: Input<Double> = Input.absent(),
    firstliencondominiumrentalunits: Input<Int> = Input.absent(),
    vaReserveUnits: Input<ReserveType> = Input.absent(),
    vaExcludeSubsequentUse: Input<Boolean> = Input.absent(),
    productTypeCode: Input<SecondaryFinancingType> = Input.absent(),
    includeLoComp: Input<Boolean> = Input.absent(),
    incentives: Input<Boolean> = Input.absent(),
    identifyMortechIneligibility: Input<Boolean> = Input.absent(),
    includeProductCodes: Input<List<String>> = Input.absent()
): PricingMortechProductSearchParams = PricingMortechProductSearchParams(
    productCode = includeProductCodes,
    appraisedValue = appraisedPropertyValue,
    loanPurpose = loanPurpose2,
    cashOutReason = cashOutReason,
    propertyType = propertyType,
    propertyState = state,
    propertyZip = zipcode,
    propertyCounty = countyName,
    loanAmount = baseLoanAmount,
    downPayment = downPayment,
    ltv = ltv,
    cltv = cltv,
    coverageType = coverageType,
    pmi = pmiCoverage,
    firstTimeHomeBuyer = firstTimeHomebuyer,
    fico = borrowerFico,
    ntc = individualNonTraditionalCredit,
    occupancy = occupancy,
    targetPrice = desiredPrice,
    minRate = lowestDesiredRate,
    maxRate = highestDesiredRate,
    view = hcltvMaxLtv,
    dtiPercent = debtToIncome,
    lockInDays = internalLockperiod,
    deliveryType = loanDeliveryOption,
    waiveEscrow = waiveEscrow,
    roundPrice = roundTargetPrice,
    currentMortgageBalance = currentMortgageBalance,
    taxes = annualTax,
    insurance = annualHomeInsurance,
    units = units1To4,
    pmiCompany = mortgageInsuranceProvider,
    noMi = loErrorPricing,
    financeMi = includeFinancedMI,
    noClosingCost = refiSkipPpp,
    rebateAmount = lenderCredits,
    lienPosition = firstliencondominiumrentalunits,
    vaType = vaReserveUnits,
    subsequentUse = vaExcludeSubsequentUse,
    program = productTypeCode,
    includeCompliance = includeLoComp,
    lenderPaidYsp = incentives,
    ignoreProductMapping = identifyMortechIneligibility
)

/**
 * The Supreme search input from the pricing form's answers, by the names LoanForm.mapSupremeRequest
 * gives them; each goes to the input field of the form key it was read from.
 */
@Suppress("FunctionName")
internal fun PricingSupremeProductSearchParams(
    appraisalValue: Input<Double?> = Input.absent(),
    purchasePrice: Input<Double?> = Input.absent(),
    loanPurpose: Input<LoanPurpose?> = Input.absent(),
    propertyType: Input<PropertyType?> = Input.absent(),
    state: Input<StateCode?> = Input.absent(),
    zipCode: Input<Any?> = Input.absent(),
    county: Input<String?> = Input.absent(),
    loanAmount: Double,
    ltv: Input<Double?> = Input.absent(),
    cltv: Input<Double?> = Input.absent(),
    hcltv: Input<Double?> = Input.absent(),
    firstTimeHomeBuyer: Input<Boolean?> = Input.absent(),
    borrowerFico: Input<Any?> = Input.absent(),
    nonTraditionalCredit: Input<Boolean?> = Input.absent(),
    desiredPrice: Input<Double?> = Input.absent(),
    lowestDesiredRate: Input<Double?> = Input.absent(),
    highestDesiredRate: Input<Double?> = Input.absent(),
    debtToIncome: Input<Double?> = Input.absent(),
    waiveEscrow: Input<Boolean?> = Input.absent(),
    currentMortgageBalance: Input<Double?> = Input.absent(),
    financeMI: Input<Boolean?> = Input.absent(),
    lockPeriod: Input<LockPeriod?> = Input.absent(),
    subordinateFinancing: Input<Double?> = Input.absent(),
    desiredRateInPoints: Input<Double?> = Input.absent(),
    productEligibilityFilter: Input<ProductEligibilityFilter?> = Input.absent(),
    includedAdjustments: Input<Boolean?> = Input.absent(),
    includeProductDetails: Input<Boolean?> = Input.absent(),
    includeIneligibilityReasons: Input<Boolean?> = Input.absent(),
    includeFees: Input<Boolean?> = Input.absent(),
    minimumReserves: Input<Int?> = Input.absent(),
    residenceStatus: Input<CitizenshipStatus?> = Input.absent(),
    hasSelfEmployedIncome: Input<Boolean?> = Input.absent(),
    fixedTermMonths: Input<List<Int>?> = Input.absent(),
    amortizationTerms: Input<List<LoanTerm>?> = Input.absent(),
    amortizationTypes: Input<List<InterestRateType>?> = Input.absent(),
    underwritingMethod: Input<UnderwritingMethod?> = Input.absent(),
    docTypes: Input<List<DocType>?> = Input.absent(),
    isInterestOnly: Input<Boolean?> = Input.absent(),
    isTempBuydown: Input<Boolean?> = Input.absent(),
    loanType: Input<LoanProgram?> = Input.absent(),
    lpmiFactor: Input<Double?> = Input.absent(),
    mortgageInsuranceType: Input<ClosingCostPayer?> = Input.absent(),
    prepaymentPenalty: Input<ContractTerm?> = Input.absent(),
    helocDrawnTotal: Input<Double?> = Input.absent(),
    helocCreditLimit: Input<Double?> = Input.absent(),
    totalOtherLiens: Input<Double?> = Input.absent(),
    landInitialAcquisition: Input<Boolean?> = Input.absent(),
    landConstructionRefinance: Input<Boolean?> = Input.absent(),
    landAsCompletedAppraisedValue: Input<Double?> = Input.absent(),
    landAsCompletedPurchasePrice: Input<Double?> = Input.absent(),
    landCost: Input<Double?> = Input.absent(),
    maximumMortgageAmount: Input<Double?> = Input.absent(),
    finalBaseMortgageAmount: Input<Double?> = Input.absent(),
    subjectAreaName: Input<String?> = Input.absent(),
    isLogHome: Input<Boolean?> = Input.absent(),
    underwritingBlanketMortgage: Input<UnitNumber?> = Input.absent(),
    occupancyPurpose: Input<ResidenceType?> = Input.absent(),
    isWarrantable: Input<Boolean?> = Input.absent(),
    numberOfStories: Input<UnitCategory?> = Input.absent()
): PricingSupremeProductSearchParams = PricingSupremeProductSearchParams(
    propertyValue = appraisalValue,
    purchasePrice = purchasePrice,
    loanPurpose = loanPurpose,
    propertyType = propertyType,
    stateShortCode = state,
    zipCode = zipCode,
    countyName = county,
    loanAmount = loanAmount,
    ltv = ltv,
    cltv = cltv,
    hcltv = hcltv,
    firstTimeHomeBuyer = firstTimeHomeBuyer,
    borrowerFico = borrowerFico,
    nonTraditionalCredit = nonTraditionalCredit,
    desiredPrice = desiredPrice,
    minRate = lowestDesiredRate,
    maxRate = highestDesiredRate,
    debtToIncome = debtToIncome,
    waiveEscrow = waiveEscrow,
    currentMortgageBalance = currentMortgageBalance,
    financeMi = financeMI,
    desiredLockPeriod = lockPeriod,
    subordinateFinancing = subordinateFinancing,
    desiredRateInPoints = desiredRateInPoints,
    productEligibilityFilter = productEligibilityFilter,
    includeAdjustments = includedAdjustments,
    includeProductDetails = includeProductDetails,
    includeIneligibilityReason = includeIneligibilityReasons,
    includeFees = includeFees,
    reserves = minimumReserves,
    residenceStatus = residenceStatus,
    selfEmployed = hasSelfEmployedIncome,
    armFixedTermMonths = fixedTermMonths,
    amortizationTerms = amortizationTerms,
    amortizationTypes = amortizationTypes,
    ausSystem = underwritingMethod,
    docTypes = docTypes,
    isInterestOnly = isInterestOnly,
    isTempBuydown = isTempBuydown,
    loanType = loanType,
    lpmiFactor = lpmiFactor,
    mortgageInsuranceType = mortgageInsuranceType,
    prepaymentPenalty = prepaymentPenalty,
    helocDrawnTotal = helocDrawnTotal,
    helocCreditLimit = helocCreditLimit,
    totalOtherLiens = totalOtherLiens,
    landInitialAcquisition = landInitialAcquisition,
    landConstructionRefinance = landConstructionRefinance,
    landAsCompletedAppraisedValue = landAsCompletedAppraisedValue,
    landAsCompletedPurchasePrice = landAsCompletedPurchasePrice,
    landCost = landCost,
    maximumMortgageAmount = maximumMortgageAmount,
    finalBaseMortgageAmount = finalBaseMortgageAmount,
    city = subjectAreaName,
    isLogHome = isLogHome,
    numberOfUnits = underwritingBlanketMortgage,
    numberOfStories = numberOfStories,
    occupancyPurpose = occupancyPurpose,
    isWarrantable = isWarrantable
)
