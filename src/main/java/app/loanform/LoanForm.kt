/*
 * Holds a loan questionnaire: its page definitions grouped into phases, its field definitions, the
 * schema JSON it came from and a mutable JSONObject of answers. Navigation methods walk the pages
 * of one phase and skip any page whose conditional field and value the current answers do not
 * satisfy. Field lookups resolve duplicate keys in favour of the last definition. The companion
 * parses phase arrays, holds the JSON converters and turns the answers into search parameters for
 * one of two pricing vendors. Every read and write goes through the same values object, so
 * putValue and removeValue at once change page visibility, equality and the vendor requests.
 */
package app.loanform

import app.hermes.types.RepaymentType as CashOutReason
import app.hermes.types.CitizenshipStatus
import app.hermes.types.ClosingCostPayer
import app.hermes.types.ConditionType
import app.hermes.types.ContractTerm
import app.hermes.types.PaymentFrequency as CoverageType
import app.hermes.types.DocType
import app.hermes.types.InterestRateType
import app.hermes.types.LoanProgram
import app.hermes.types.LoanPurpose
import app.hermes.types.LoanPurpose2
import app.hermes.types.LoanTerm
import app.hermes.types.LockPeriod
import app.hermes.types.MortgageInsuranceProvider
import app.hermes.types.OccupancyType
import app.hermes.types.PricingMortechProductSearchParams
import app.hermes.types.PricingSupremeProductSearchParams
import app.hermes.types.ProductEligibilityFilter
import app.hermes.types.SecondaryFinancingType as Program
import app.hermes.types.PropertyType
import app.hermes.types.ReserveType
import app.hermes.types.ResidenceType
import app.hermes.types.StateCode
import app.hermes.types.PropertyType as SupremePropertyType
import app.hermes.types.UnderwritingMethod
import app.hermes.types.UnitCategory
import app.hermes.types.UnitNumber
import app.json.jsonArrayToList
import app.json.jsonObjectRequestConverter
import app.json.jsonResponseConverter
import app.json2.DateParser
// Aliased so these extensions are not shadowed by JSONObject's own members
import app.json2.optBoolean as optBooleanValue
import app.json2.optDouble as optDoubleValue
import app.json2.optInt as optIntValue
import app.json2.optString as optStringValue
import app.json2.optStringList
import app.json2.putValue
import app.loanform.toBooleanValue
import com.apollographql.apollo.api.Input
import org.json.JSONArray
import org.json.JSONObject

/**
 * Phases is a list of page lists, one per phase, and both it and name stay private. The values
 * object is shared and mutated in place by the put and remove methods. The formJSON object
 * receives those values in toFormJson and also supplies the field schema for the products mapping
 * in mapMortechRequest.
 */
class LoanForm(
    private val name: String = "",
    private val phases: List<List<CustomFormPageDef>> = emptyList(),
    val fieldDefinitions: List<CustomFormFieldDef> = emptyList(),
    val values: JSONObject = JSONObject(),
    private val formJSON: JSONObject = JSONObject(),
    val error: String = ""
) {

    /**
     * Groups the JSON parsing, the converter constants and the two vendor mappers; the mappers are
     * LoanForm extensions, so they need a LoanForm receiver.
     */
    companion object {

        /**
         * A one-phase form from an order definition (app.mapper.toCustomerRecord): key is its name,
         * pages its only phase, defaultValues the answers it starts with.
         */
        operator fun invoke(
            key: String,
            pages: List<CustomFormPageDef>,
            fields: List<CustomFormFieldDef>,
            defaultValues: JSONObject
        ) = LoanForm(name = key, phases = listOf(pages), fieldDefinitions = fields, values = defaultValues)


        /**
         * Accepts two shapes: an array of arrays, with one phase per inner array, or a flat array
         * of page objects that forms a single phase. For example, [[p1,p2],[p3]] gives two phases
         * and [p1,p2] gives one phase.
         */
        internal fun parsePhases(array: JSONArray): List<List<CustomFormPageDef>> {
            return try {
                // An empty array throws here, so it ends in the catch and yields no phases.
                val first = array.get(0)
                when {
                    // Elements of the outer array that are not arrays are dropped by mapNotNull,
                    // so they do not count as phases.
                    first is JSONArray -> {
                        (0 until array.length()).mapNotNull { i ->
                            array.get(i) as? JSONArray
                        }.map { jsonArray -> PHASES_FROM_JSON(jsonArray) }
                    }
                    // Only the first element decides the shape, so the whole array is handed to
                    // the page parser as one phase.
                    first is JSONObject -> listOf(PHASES_FROM_JSON(array))
                    else -> emptyList()
                }
            } catch (e: Exception) {
                // A failure inside any single phase discards all phases, and the caller gets an
                // empty list, not a partial one.
                e.printStackTrace()
                emptyList()
            }
        }
        /**
         * Builds the Mortech search from the current answers and returns null unless the vendor
         * equals mortech in any letter case. Numeric answers are read only when stored as strings,
         * so a JSON number leaves that field empty. Input.optional turns each null into an absent
         * input.
         */
        fun LoanForm.mapMortechRequest(
            vendor: String?
        ): PricingMortechProductSearchParams? {
            // For a null vendor the safe call yields null, and null.equals("mortech") is false, so
            // the method returns null.
            if (!vendor?.lowercase().equals("mortech")) return null

            val values = this.values
            // Handle Products mapping (remote_mapping lookup)
            val productsArray = values.opt("products") as? JSONArray
            // The selected product keys become strings and, when the key is missing, an empty
            // list.
            val products = productsArray?.let { jsonArrayToList(it) }?.map { it.toString() } ?: emptyList()

            // Access the form schema to find remote_mapping
            val fields = jsonArrayToList(formJSON.optJSONArray("fields") ?: JSONArray())
            // Searches the schema fields from the end, so when products is defined more than once
            // the last definition supplies remote_mapping, the same rule findFieldDefinition uses.
            val productsField = fields.asReversed().find { (it as? HashMap<*, *>)?.get("key") == "products" } as? HashMap<*, *>
            // The cast is a safe cast, so a schema without a products field or remote_mapping
            // leaves the mapping null.
            val remoteMapping = productsField?.get("remote_mapping") as? HashMap<*, *>

            // Each selected product key is replaced by its vendor code from remote_mapping before
            // it is sent as includeProductCodes.
            val mappedProducts = products.map { key -> remoteMapping?.get(key).toString() }

            // baseLoanAmount is the one field not wrapped in Input, so it falls back to 0.0:
            // loanAmount "350000" gives 350000.0, while "abc" or a missing key gives 0.0. For
            // desiredPrice, targetPrice "101.75" is parsed as a double and then truncated to 101.
            return PricingMortechProductSearchParams(
                appraisedPropertyValue = Input.optional((values.opt("appraisedValue") as? String)?.toDoubleOrNull()),
                loanPurpose2 = Input.optional(DateParser.normalize(values.opt("loanPurpose") as? String)?.let { LoanPurpose2.fromRawValue(it) }),
                cashOutReason = Input.optional(DateParser.normalize(values.opt("cashOutReason") as? String)?.let { CashOutReason.fromRawValue(it) }),
                propertyType = Input.optional(DateParser.normalize(values.opt("propertyType") as? String)?.let { PropertyType.fromRawValue(it) }),
                state = Input.optional(DateParser.normalize(values.opt("propertyState") as? String)?.let { StateCode.fromRawValue(it) }),
                zipcode = Input.optional(values.opt("propertyZip")),
                countyName = Input.optional(values.opt("propertyCounty") as? String),
                baseLoanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                downPayment = Input.optional((values.opt("downPayment") as? String)?.toDoubleOrNull()),
                ltv = Input.optional((values.opt("ltv") as? String)?.toDoubleOrNull()),
                cltv = Input.optional((values.opt("cltv") as? String)?.toDoubleOrNull()),
                coverageType = Input.optional(DateParser.normalize(values.opt("coverageType") as? String)?.let { CoverageType.fromRawValue(it) }),
                pmiCoverage = Input.optional((values.opt("pmi") as? String)?.toDoubleOrNull()),
                firstTimeHomebuyer = Input.optional(toBooleanValue(values.opt("firstTimeHomeBuyer"))),
                borrowerFico = Input.optional((values.opt("fico") as? String)?.toIntOrNull()),
                individualNonTraditionalCredit = Input.optional(toBooleanValue(values.opt("ntc"))),
                occupancy = Input.optional(DateParser.normalize(values.opt("occupancy") as? String)?.let { OccupancyType.fromRawValue(it) }),
                desiredPrice = Input.optional((values.opt("targetPrice") as? String)?.toDoubleOrNull()?.toInt()),
                lowestDesiredRate = Input.optional((values.opt("minRate") as? String)?.toDoubleOrNull()),
                highestDesiredRate = Input.optional((values.opt("maxRate") as? String)?.toDoubleOrNull()),
                hcltvMaxLtv = Input.optional((values.opt("view") as? String)?.toIntOrNull()),
                debtToIncome = Input.optional((values.opt("dtiPercent") as? String)?.toDoubleOrNull()),
                internalLockperiod = Input.optional((values.opt("lockInDays") as? String)?.toIntOrNull()),
                loanDeliveryOption = Input.optional(DateParser.normalize(values.opt("deliveryType") as? String)?.let { ConditionType.fromRawValue(it) }),
                waiveEscrow = Input.optional(toBooleanValue(values.opt("waiveEscrow"))),
                roundTargetPrice = Input.optional(toBooleanValue(values.opt("roundPrice"))),
                currentMortgageBalance = Input.optional((values.opt("currentMortgageBalance") as? String)?.toDoubleOrNull()),
                annualTax = Input.optional((values.opt("taxes") as? String)?.toDoubleOrNull()),
                annualHomeInsurance = Input.optional((values.opt("insurance") as? String)?.toDoubleOrNull()),
                units1To4 = Input.optional((values.opt("units") as? String)?.toIntOrNull()),
                mortgageInsuranceProvider = Input.optional(DateParser.normalize(values.opt("pmiCompany") as? String)?.let { MortgageInsuranceProvider.fromRawValue(it) }),
                loErrorPricing = Input.optional((values.opt("noMi") as? String)?.toIntOrNull()),
                includeFinancedMI = Input.optional(toBooleanValue(values.opt("financeMi"))),
                refiSkipPpp = Input.optional(toBooleanValue(values.opt("noClosingCost"))),
                lenderCredits = Input.optional((values.opt("rebateAmount") as? String)?.toDoubleOrNull()),
                firstliencondominiumrentalunits = Input.optional((values.opt("lienPosition") as? String)?.toIntOrNull()),
                vaReserveUnits = Input.optional(DateParser.normalize(values.opt("vaType") as? String)?.let { ReserveType.fromRawValue(it) }),
                vaExcludeSubsequentUse = Input.optional(toBooleanValue(values.opt("subsequentUse"))),
                productTypeCode = Input.optional(DateParser.normalize(values.opt("program") as? String)?.let { Program.fromRawValue(it) }),
                includeLoComp = Input.optional(toBooleanValue(values.opt("includeCompliance"))),
                incentives = Input.optional(toBooleanValue(values.opt("lenderPaidYsp"))),
                identifyMortechIneligibility = Input.optional(toBooleanValue(values.opt("ignoreProductMapping"))),
                includeProductCodes = Input.optional(mappedProducts)
            )
        }
        /**
         * Builds the Supreme search the same way, under the same vendor check with supreme as the
         * name. It reads its own answer keys, such as propertyValue, stateShortCode, zipCode and
         * countyName, not the keys the Mortech mapper uses.
         */
        fun LoanForm.mapSupremeRequest(
            vendor: String?
        ): PricingSupremeProductSearchParams? {
            // A null or different vendor returns null before any answer is read.
            if (!vendor?.lowercase().equals("supreme")) return null

            val values = this.values
            // Has the same fallback as the Mortech mapper: a missing or unparsable loanAmount
            // becomes 0.0, because loanAmount is required, not optional.
            val baseLoanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0
            // Enum answers pass through DateParser.normalize before lookup, except numberOfUnits
            // and numberOfStories, which go to valueOf as stored. The list fields
            // amortizationTerms, amortizationTypes and docTypes send an empty list when their
            // answer is missing, but fixedTermMonths becomes absent. The answer reserves "3.0"
            // becomes 3.
            return PricingSupremeProductSearchParams(
                appraisalValue = Input.optional((values.opt("propertyValue") as? String)?.toDoubleOrNull()),
                purchasePrice = Input.optional((values.opt("purchasePrice") as? String)?.toDoubleOrNull()),
                loanPurpose = Input.optional(
                    DateParser.normalize(values.opt("loanPurpose") as? String)
                        ?.let { LoanPurpose.parse(it) }),

                propertyType = Input.optional(
                    DateParser.normalize(values.opt("propertyType") as? String)
                        ?.let { SupremePropertyType.fromRawValue(it) }),
                state = Input.optional(
                    DateParser.normalize(values.opt("stateShortCode") as? String)
                        ?.let { StateCode.fromRawValue(it) }),
                zipCode = Input.optional(values.opt("zipCode")),
                county = Input.optional(values.opt("countyName") as? String),
                loanAmount = baseLoanAmount,
                ltv = Input.optional((values.opt("ltv") as? String)?.toDoubleOrNull()),
                cltv = Input.optional((values.opt("cltv") as? String)?.toDoubleOrNull()),
                hcltv = Input.optional((values.opt("hcltv") as? String)?.toDoubleOrNull()),
                firstTimeHomeBuyer = Input.optional(toBooleanValue(values.opt("firstTimeHomeBuyer"))),
                borrowerFico = Input.optional((values.opt("borrowerFico") as? String)?.toIntOrNull()),
                nonTraditionalCredit = Input.optional(toBooleanValue(values.opt("nonTraditionalCredit"))),
                desiredPrice = Input.optional((values.opt("desiredPrice") as? String)?.toDoubleOrNull()),
                lowestDesiredRate = Input.optional((values.opt("minRate") as? String)?.toDoubleOrNull()),
                highestDesiredRate = Input.optional((values.opt("maxRate") as? String)?.toDoubleOrNull()),
                debtToIncome = Input.optional((values.opt("debtToIncome") as? String)?.toDoubleOrNull()),
                waiveEscrow = Input.optional(toBooleanValue(values.opt("waiveEscrow"))),
                currentMortgageBalance = Input.optional((values.opt("currentMortgageBalance") as? String)?.toDoubleOrNull()),
                financeMI = Input.optional(toBooleanValue(values.opt("financeMi"))),
                lockPeriod = Input.optional(
                    DateParser.normalize(values.opt("desiredLockPeriod") as? String)
                        ?.let { LockPeriod.valueOf(it) }),
                subordinateFinancing = Input.optional((values.opt("subordinateFinancing") as? String)?.toDoubleOrNull()),
                desiredRateInPoints = Input.optional((values.opt("desiredRateInPoints") as? String)?.toDoubleOrNull()),
                productEligibilityFilter = Input.optional(
                    DateParser.normalize(values.opt("productEligibilityFilter") as? String)
                        ?.let { ProductEligibilityFilter.valueOf(it) }),
                includedAdjustments = Input.optional((values.opt("includedAdjustments") as? String)?.let {
                    // Unlike the Mortech mapper, which passes any stored value to toBooleanValue,
                    // the flag fields here are converted only when stored as strings; a JSON
                    // boolean leaves the input absent.
                    toBooleanValue(
                        it
                    )
                }),
                includeProductDetails = Input.optional((values.opt("includeProductDetails") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                includeIneligibilityReasons = Input.optional((values.opt("includeIneligibilityReason") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                includeFees = Input.optional((values.opt("includeFees") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                minimumReserves = Input.optional((values.opt("reserves") as? String)?.toDoubleOrNull()?.toInt()),
                residenceStatus = Input.optional(
                    (values.opt("residenceStatus") as? String)?.let { DateParser.normalize(it) }
                        ?.let { CitizenshipStatus.valueOf(it) }),
                hasSelfEmployedIncome = Input.optional((values.opt("selfEmployed") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                fixedTermMonths = Input.optional((values.opt("armFixedTermMonths") as? String)?.toIntOrNull()
                    ?.let { listOf(it) }),
                amortizationTerms = Input.optional((values.opt("amortizationTerms") as? String)?.let {
                    listOf(
                        LoanTerm.valueOf(it)
                    )
                } ?: emptyList()),
                amortizationTypes = Input.optional((values.opt("amortizationTypes") as? String)?.let {
                    listOf(
                        InterestRateType.valueOf(
                            it
                        )
                    )
                } ?: emptyList()),
                underwritingMethod = Input.optional(
                    DateParser.normalize(values.opt("ausSystem") as? String)
                        ?.let { UnderwritingMethod.valueOf(it) }),
                docTypes = Input.optional((values.opt("docTypes") as? String)?.let {
                    listOf(
                        DocType.valueOf(
                            it
                        )
                    )
                } ?: emptyList()),
                isInterestOnly = Input.optional((values.opt("isInterestOnly") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                isTempBuydown = Input.optional((values.opt("isTempBuydown") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                loanType = Input.optional(
                    DateParser.normalize(values.opt("loanType") as? String)?.let { LoanProgram.valueOf(it) }),
                lpmiFactor = Input.optional((values.opt("lpmiFactor") as? String)?.toDoubleOrNull()),
                mortgageInsuranceType = Input.optional(
                    DateParser.normalize(values.opt("mortgageInsuranceType") as? String)
                        ?.let { ClosingCostPayer.valueOf(it) }),
                prepaymentPenalty = Input.optional(
                    DateParser.normalize(values.opt("prepaymentPenalty") as? String)
                        ?.let { ContractTerm.valueOf(it) }),
                helocDrawnTotal = Input.optional((values.opt("helocDrawnTotal") as? String)?.toDoubleOrNull()),
                helocCreditLimit = Input.optional((values.opt("helocCreditLimit") as? String)?.toDoubleOrNull()),
                totalOtherLiens = Input.optional((values.opt("totalOtherLiens") as? String)?.toDoubleOrNull()),
                landInitialAcquisition = Input.optional((values.opt("landInitialAcquisition") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                landConstructionRefinance = Input.optional((values.opt("landConstructionRefinance") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                landAsCompletedAppraisedValue = Input.optional((values.opt("landAsCompletedAppraisedValue") as? String)?.toDoubleOrNull()),
                landAsCompletedPurchasePrice = Input.optional((values.opt("landAsCompletedPurchasePrice") as? String)?.toDoubleOrNull()),
                landCost = Input.optional((values.opt("landCost") as? String)?.toDoubleOrNull()),
                maximumMortgageAmount = Input.optional((values.opt("maximumMortgageAmount") as? String)?.toDoubleOrNull()),
                finalBaseMortgageAmount = Input.optional((values.opt("finalBaseMortgageAmount") as? String)?.toDoubleOrNull()),
                subjectAreaName = Input.optional(values.opt("city") as? String),
                isLogHome = Input.optional((values.opt("isLogHome") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                underwritingBlanketMortgage = Input.optional(
                    (values.opt("numberOfUnits") as? String)
                        ?.let { UnitNumber.valueOf(it) }),
                occupancyPurpose = Input.optional(
                    DateParser.normalize(values.opt("occupancyPurpose") as? String)
                        ?.let { ResidenceType.valueOf(it) }),
                isWarrantable = Input.optional((values.opt("isWarrantable") as? String)?.let {
                    toBooleanValue(
                        it
                    )
                }),
                numberOfStories = Input.optional(
                    (values.opt("numberOfStories") as? String)
                        ?.let { UnitCategory.valueOf(it) }),
            )
        }

        /**
         * These are the field types that make isSimpleInputPage return true when the page's first
         * field has one of them.
         */
        val FIELD_TYPES: Set<String> = setOf(
            "currency",
            "email",
            "integer",
            "percentage",
            "phone",
            "zip",
            "ssn",
            "text"
        )

        /**
         * This is the decoder for one submission, which FROM_RESPONSE wraps.
         */
        val FROM_JSON = FormSubmissionFromJson.FROM_JSON

        /**
         * Wraps FROM_JSON with jsonResponseConverter so a response body can be decoded straight
         * into a submission.
         */
        val FROM_RESPONSE: FormSubmissionConverter = jsonResponseConverter(FROM_JSON)

        /**
         * Encodes a submission through FormSubmissionToJson.TO_JSON into a JSON object request
         * body.
         */
        val TO_REQUEST_BODY: FormSubmissionRequestConverter = jsonObjectRequestConverter(FormSubmissionToJson.TO_JSON)

        /**
         * Parses the page objects of one phase; parsePhases calls it once for each phase array.
         */
        private val PHASES_FROM_JSON = FormSubmissionListFromJsonArray.FROM_JSON_ARRAY
    }

    /**
     * Computed once from the private phases list, which is never reassigned.
     */
    val phaseCount: Int = phases.size

    /**
     * Returns null for a phase index outside the list, so a bad phase is not an error; callers
     * treat it as no pages.
     */
    private fun getPageDefs(phase: Int): List<CustomFormPageDef>? = phases.getOrNull(phase)

    /**
     * The phase must exist and position must be in range: a missing phase fails on the non-null
     * assertion, and a bad position fails on the list index.
     */
    fun getPageDef(
        phase: Int,
        position: Int
    ): CustomFormPageDef = getPageDefs(phase)!![position]

    /**
     * A missing phase counts as zero pages.
     */
    fun getPageCount(phase: Int): Int = getPageDefs(phase)?.size ?: 0

    /**
     * The decision depends only on the first field of the page. Only the phase is range-checked,
     * so page must already be a valid index.
     */
    fun isSimpleInputPage(phase: Int, page: Int): Boolean {
        val fields = getPageDefs(phase) ?: return false
        // A page with no field list, or with an empty one, is not a simple input page.
        val defID = fields[page].fields?.firstOrNull() ?: return false
        // A field id with no definition also counts as not simple.
        val fieldDef = findFieldDefinition(defID) ?: return false

        return FIELD_TYPES.contains(fieldDef.type)
    }

    /**
     * Blank or null keys are ignored, so nothing is removed for them.
     */
    fun removeValue(key: String?) {
        if (key.isNullOrBlank()) return
        values.remove(key)
    }

    /**
     * Hands the whole form to the validator, which does the checking and the saving; the result is
     * its Boolean.
     */
    fun validate(
        validator: FormFieldValidator
    ): Boolean = validator.validateAndSave(this)

    /**
     * Stores a multi-value answer, such as the selections of a multi_choice field; getValues reads
     * it back.
     */
    fun putValues(key: String, value: Array<String>) {
        values.putValue(key, value)
    }
    /**
     * As with removeValue, a blank or null key does nothing, and the value may be null.
     */
    fun putValue(key: String?, value: String?) {
        if (key.isNullOrBlank()) return
        values.putValue(key, value)
    }

    /**
     * Equality ignores the name, phases, schema and error, and compares only the serialized
     * answers. Two forms with the same answers are equal even if they describe different
     * questionnaires.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoanForm &&
                other.values.toString(0) == values.toString(0)
    }


    /**
     * Returns a new object that holds only the answers, under the key values; formJSON is not
     * touched.
     */
    fun toJson(): JSONObject = JSONObject().putValue("values", values)
    /**
     * Reads the key as a boolean with false as the fallback, so the result says whether a stored
     * flag is set, not merely whether the key exists.
     */
    fun hasValue(key: String): Boolean = values.optBooleanValue(key, false)
    /**
     * Hashes the same serialized string that equals compares, which keeps equal forms at equal
     * hash codes.
     */
    override fun hashCode(): Int = values.toString(0).hashCode()


    /**
     * Uses -1.0 as the fallback, so a stored -1.0 cannot be told apart from a missing or
     * unreadable value.
     */
    fun getDouble(key: String): Double = values.optDoubleValue(key, -1.0)
    /**
     * When several definitions share a key, the last one wins.
     */
    fun findFieldDefinition(defID: String): CustomFormFieldDef? {
        return fieldDefinitions.lastOrNull { fieldDef -> fieldDef.key == defID }
    }


    /**
     * Uses -1 as the fallback for a missing value, in the same way as getDouble.
     */
    fun getInt(key: String): Int = values.optIntValue(key, -1)
    /**
     * Despite the name, returns the index of the next visible page after currentPage in the phase,
     * and a missing phase returns currentPage unchanged. For example, with four pages, currentPage
     * 1, page 2 hidden and page 3 visible, it returns 3.
     */
    fun getPageDefsCount(phase: Int, currentPage: Int): Int {
        val pageDefs = getPageDefs(phase) ?: return currentPage

        // Find next visible page
        for (i in currentPage + 1 until getPageCount(phase)) {
            if (isPageVisible(pageDefs[i])) {
                return i
            }
        }

        // No later visible page: clamp current page to the valid range
        return when {
            // This is reached when no later page is visible; for example, with four pages and
            // pages 2 and 3 hidden, currentPage 1 returns 1.
            currentPage < 0 -> 0
            // For a phase that exists but has no pages, a currentPage of 0 or more yields -1.
            currentPage >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> currentPage
        }
    }


    // Stores the values into the form schema itself and returns it
    fun toFormJson(): JSONObject = formJSON.putValue("values", values)
    /**
     * Mirrors getPageDefsCount backwards: it returns the nearest visible page before currentPage
     * and otherwise clamps currentPage into the page range. With page 1 hidden and page 0 visible,
     * currentPage 2 returns 0.
     */
    fun previousVisiblePage(phase: Int, currentPage: Int): Int {
        val pageDefs = getPageDefs(phase) ?: return currentPage


        // Page 0 is the lowest index checked, so from currentPage 0 the loop is skipped and the
        // clamp returns 0.
        for (i in currentPage - 1 downTo 0) {
            if (isPageVisible(pageDefs[i])) {
                return i
            }
        }


        // When no earlier page is visible, the caller gets its own page back, so it can tell that
        // there is no previous page by comparing the two.
        return when {
            currentPage < 0 -> 0
            currentPage >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> currentPage
        }
    }

    /**
     * Reads a stored list of strings into an array; it is the counterpart of putValues.
     */
    fun getValues(key: String): Array<String> = values.optStringList(key).toTypedArray()
    /**
     * Returns the answer as text, and for dob and year_built it swaps slashes for dashes, so
     * "01/02/2000" becomes "01-02-2000".
     */
    fun getString(key: String): String {
        var result = values.optString(key).let {
            if ((key == "dob" || key == "year_built") && it.contains("/")) it.replace(
                "/",
                "-"
            ) else it
        }
        // A stored text of null, in any letter case, comes back as an empty string, so callers
        // never see the word null.
        if (result.equals("null", ignoreCase = true)) result = ""
        return result
    }

    /**
     * True only when getPageDefsCount found a visible page after currentPage; a missing phase
     * gives false, because it returns currentPage itself.
     */
    fun hasNextPage(phase: Int, currentPage: Int): Boolean {
        return getPageDefsCount(phase, currentPage) > currentPage
    }


    /**
     * A page with no conditional field is always visible; otherwise visibility follows the rules
     * in isConditionMet.
     */
    fun isPageVisible(pageDef: CustomFormPageDef): Boolean =
        isConditionMet(pageDef.conditionalField, pageDef.conditionalValue)

    /**
     * Evaluates one page condition against the current answers. The rules are tried in order: a
     * blank key, a null value, a blank value, a multi_choice field, and last a plain text
     * comparison.
     */
    fun isConditionMet(conditionalKey: String?, conditionalValue: String?): Boolean {
        if (conditionalKey.isNullOrBlank()) {
            return true
        }

        // With no expected value, the condition is met only when the answer at that key reads as
        // true through hasValue.
        if (conditionalValue == null) {
            return hasValue(conditionalKey)
        }

        // A blank expected value means the answer must be empty; a missing key counts as empty,
        // because optString then returns an empty string.
        if (conditionalValue.isBlank()) {
            return values.optString(conditionalKey).isBlank()
        }

        val fieldDef = findFieldDefinition(conditionalKey)
        // For a multi_choice field it is enough that one stored selection matches, ignoring letter
        // case. For other fields the whole answer must match, so for example "yes" matches a
        // stored "YES".
        return if (fieldDef?.type == "multi_choice") {
            val values = getValues(conditionalKey)
            values.any { it.equals(conditionalValue, ignoreCase = true) }
        } else {
            conditionalValue.equals(getString(conditionalKey), ignoreCase = true)
        }
    }
}
