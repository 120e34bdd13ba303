/*
 * Models one GraphQL fragment result as an immutable tree of Kotlin data classes. The top-level
 * record holds strings, two dates, nested objects, two lists and a message group whose four lists
 * each wrap a shared message fragment. Each class pairs a companion fields array with two mirror
 * operations: fromReader walks a ResponseReader through the array to build an instance, and
 * marshaller writes the instance back through a ResponseWriter using the same array entries.
 * Nesting works by recursion, with each object or list item handing its own reader or writer to
 * the nested class's fromReader or marshaller. Index order in each fields array is the contract
 * both sides share, so reordering one entry shifts every read and write after it.
 */
package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar
import app.fragments.AusFindingMessageType

/**
 * Non-null properties match the entries declared with optional set to false in fields; the rest
 * are nullable because the field may be absent or null in the response. Being a data class, two
 * results with equal property values compare equal, including nested objects and list contents.
 */
data class AusFindingsType(
		val __typename: String,
		val aus_identifier: String,
		val recommendation: String,
		val lender_loan_number: String?,
		val submission_number: String?,
		val submission_date: Date?,
		val results_date: Date?,
		val submitted_by: String,
		val analysis: Analysis?,
		val loan_detail: Loan_detail?,
		val property: Property?,
		val borrowers: List<Borrower>?,
		val borrower_credit_scores: List<Borrower_credit_score>?,
		val income_expenses: Income_expenses?,
		val messages: Messages?
) {
	/**
	 * Returns a deferred writer: nothing is written until the library calls the lambda with a
	 * ResponseWriter. Properties go out in fields order, 0 through 14, and each nullable value is
	 * passed as is, so a null property becomes a null field in the output.
	 */
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
		writer ->
			 writer.writeString(fields[0], __typename)
			 writer.writeString(fields[1], aus_identifier)
			 writer.writeString(fields[2], recommendation)
			 writer.writeString(fields[3], lender_loan_number)
			 writer.writeString(fields[4], submission_number)
			 // The cast holds because entries 5 and 6 are built by forCustomType; putting another
			 // kind of entry at these indexes would throw ClassCastException. The Date is
			 // converted through whichever adapter the client has for
			 // CustomScalar.ISO8601DATETIME.
			 writer.writeCustom(fields[5] as ResponseField.CustomTypeField, submission_date)
			 writer.writeCustom(fields[6] as ResponseField.CustomTypeField, results_date)
			 writer.writeString(fields[7], submitted_by)
			 // The safe call passes null to writeObject when analysis is absent, so no nested
			 // marshaller is built; the other object fields below follow the same pattern.
			 writer.writeObject(fields[8], analysis?.marshaller())
			 writer.writeObject(fields[9], loan_detail?.marshaller())
			 writer.writeObject(fields[10], property?.marshaller())
			 // The lambda receives the list itself; value?.forEach writes nothing for a null list,
			 // writes no items for an empty one, and otherwise emits each element through its own
			 // marshaller.
			 writer.writeList(fields[11], borrowers) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
			 writer.writeList(fields[12], borrower_credit_scores) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
			 writer.writeObject(fields[13], income_expenses?.marshaller())
			 writer.writeObject(fields[14], messages?.marshaller())
	}

	companion object {
		/**
		 * Both marshaller and fromReader use this array by index. The fourth argument is the
		 * optional flag: false for the required strings at 0, 1, 2 and 7, true for all others. The
		 * first two arguments are the response name and field name, identical here because no
		 * alias is used.
		 */
		private val fields: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forString("aus_identifier", "aus_identifier", null, false, null),
			ResponseField.forString("recommendation", "recommendation", null, false, null),
			ResponseField.forString("lender_loan_number", "lender_loan_number", null, true, null),
			ResponseField.forString("submission_number", "submission_number", null, true, null),
			ResponseField.forCustomType("submission_date", "submission_date", null, true, CustomScalar.ISO8601DATETIME, null),
			ResponseField.forCustomType("results_date", "results_date", null, true, CustomScalar.ISO8601DATETIME, null),
			ResponseField.forString("submitted_by", "submitted_by", null, false, null),
			ResponseField.forObject("analysis", "analysis", null, true, null),
			ResponseField.forObject("loan_detail", "loan_detail", null, true, null),
			ResponseField.forObject("property", "property", null, true, null),
			ResponseField.forList("borrowers", "borrowers", null, true, null),
			ResponseField.forList("borrower_credit_scores", "borrower_credit_scores", null, true, null),
			ResponseField.forObject("income_expenses", "income_expenses", null, true, null),
			ResponseField.forObject("messages", "messages", null, true, null)
		)
		/**
		 * GraphQL text of the fragment this class models. trimMargin drops each line's leading
		 * whitespace up to and including the bar, so a source line of tabs followed by "|
		 * __typename" becomes "  __typename". The nested selections match the nested classes
		 * below, and the four message selections each spread AusFindingMessageType, which is why
		 * those classes carry a Fragments holder.
		 */
		private val FRAGMENT_DEFINITION: String =
				"""fragment AusFindingsType on AusFinding {
  				|  __typename
  				|  aus_identifier
  				|  recommendation
  				|  lender_loan_number
  				|  submission_number
  				|  submission_date
  				|  results_date
  				|  submitted_by
  				|  analysis {
  				|    __typename
  				|    ltv
  				|    cltv
  				|    payment_shock
  				|    housing_expense_ratio
  				|    total_expense_ratio
  				|    shortage
  				|    reserve_months
  				|    net_cash_back
  				|  }
  				|  loan_detail {
  				|    __typename
  				|    amortization_term
  				|    amortization_type
  				|    interest_rate
  				|    loan_type_code
  				|    purposeof_loan
  				|    purposeof_refi
  				|    combined_loan_amount
  				|  }
  				|  property {
  				|    __typename
  				|    sales_price
  				|    property_street_address
  				|    property_city
  				|    property_state
  				|    property_zip_code
  				|    property_appraised_value
  				|    subject_property_type_code
  				|    property_will_be
  				|    number_units
  				|  }
  				|  borrowers {
  				|    __typename
  				|    applicant_id
  				|    borrower_name
  				|    last_name
  				|  }
  				|  borrower_credit_scores {
  				|    __typename
  				|    applicant_id
  				|    credit_data {
  				|      __typename
  				|      unknown
  				|    }
  				|  }
  				|  income_expenses {
  				|    __typename
  				|    total_housing_payment
  				|    total_expense_payment
  				|    present_housing_expense
  				|  }
  				|  messages {
  				|    __typename
  				|    loan_strengths_weaknesses {
  				|      __typename
  				|      ...AusFindingMessageType
  				|    }
  				|    risks_and_eligibility {
  				|      __typename
  				|      ...AusFindingMessageType
  				|    }
  				|    verification_and_approval_conditions {
  				|      __typename
  				|      ...AusFindingMessageType
  				|    }
  				|    observations {
  				|      __typename
  				|      ...AusFindingMessageType
  				|    }
  				|  }
  				|}""".trimMargin()

		/**
		 * Builds an instance by reading the 15 entries in fields order from a reader positioned on
		 * one fragment object. Missing nullable fields become null, while a required field that
		 * comes back null fails the whole parse.
		 */
		fun fromReader(reader: ResponseReader): AusFindingsType {
			// The !! turns a null __typename into a NullPointerException; the reads of fields 1, 2
			// and 7 use the same guard for the other required strings.
			val _typename = reader.readString(fields[0])!!
			val _ausIdentifier = reader.readString(fields[1])!!
			val _recommendation = reader.readString(fields[2])!!
			val _lenderLoanNumber = reader.readString(fields[3])
			val _submissionNumber = reader.readString(fields[4])
			// readCustomType is asked for a Date, so the adapter bound to the ISO8601DATETIME
			// scalar must produce one; a null or absent value yields null.
			val _submissionDate = reader.readCustomType<Date>(fields[5] as ResponseField.CustomTypeField)
			val _resultsDate = reader.readCustomType<Date>(fields[6] as ResponseField.CustomTypeField)
			val _submittedBy = reader.readString(fields[7])!!
			// The lambda's reader parameter shadows the outer one and reads the nested analysis
			// object; readObject returns null without calling the lambda when the field is null.
			val _analysis = reader.readObject(fields[8]) { reader -> Analysis.fromReader(reader) }
			val _loanDetail = reader.readObject(fields[9]) { reader -> Loan_detail.fromReader(reader) }
			val _property = reader.readObject(fields[10]) { reader -> Property.fromReader(reader) }
			// readList turns each item into a nested object, then map with !! rejects null
			// elements. A borrowers value of null gives null, [obj] gives a one-item list, and
			// [obj, null] throws NullPointerException. The credit score list on the next line
			// follows the same rule.
			val _borrowers = reader.readList(fields[11]) { it.readObject { reader -> Borrower.fromReader(reader) } }?.map { it!! }
			val _borrowerCreditScores = reader.readList(fields[12]) { it.readObject { reader -> Borrower_credit_score.fromReader(reader) } }?.map { it!! }
			val _incomeExpenses = reader.readObject(fields[13]) { reader -> Income_expenses.fromReader(reader) }
			val _messages = reader.readObject(fields[14]) { reader -> Messages.fromReader(reader) }
			// Named arguments tie each value to its property, so the read order above can differ
			// from the constructor order without mixing values.
			return AusFindingsType(
				__typename = _typename,
				aus_identifier = _ausIdentifier,
				recommendation = _recommendation,
				lender_loan_number = _lenderLoanNumber,
				submission_number = _submissionNumber,
				submission_date = _submissionDate,
				results_date = _resultsDate,
				submitted_by = _submittedBy,
				analysis = _analysis,
				loan_detail = _loanDetail,
				property = _property,
				borrowers = _borrowers,
				borrower_credit_scores = _borrowerCreditScores,
				income_expenses = _incomeExpenses,
				messages = _messages
			)
		}
	}

	/**
	 * Numeric summary object: ltv, cltv and reserve_months are Int, the other measures are Double,
	 * and every field except __typename is nullable.
	 */
	data class Analysis(
			val __typename: String,
			val ltv: Int?,
			val cltv: Int?,
			val payment_shock: Double?,
			val housing_expense_ratio: Double?,
			val total_expense_ratio: Double?,
			val shortage: Double?,
			val reserve_months: Int?,
			val net_cash_back: Double?
	) {
		/**
		 * Writes the nine entries in index order, using the typed writer that matches each entry:
		 * writeInt for the Int fields and writeDouble for the Double ones.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeInt(fields[1], ltv)
				 writer.writeInt(fields[2], cltv)
				 writer.writeDouble(fields[3], payment_shock)
				 writer.writeDouble(fields[4], housing_expense_ratio)
				 writer.writeDouble(fields[5], total_expense_ratio)
				 writer.writeDouble(fields[6], shortage)
				 writer.writeInt(fields[7], reserve_months)
				 writer.writeDouble(fields[8], net_cash_back)
		}

		companion object {
			/**
			 * Index 0 is the only required entry. The factory chosen for each entry must agree
			 * with the read and write calls, for example forInt at 1 pairs with readInt and
			 * writeInt.
			 */
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("ltv", "ltv", null, true, null),
				ResponseField.forInt("cltv", "cltv", null, true, null),
				ResponseField.forDouble("payment_shock", "payment_shock", null, true, null),
				ResponseField.forDouble("housing_expense_ratio", "housing_expense_ratio", null, true, null),
				ResponseField.forDouble("total_expense_ratio", "total_expense_ratio", null, true, null),
				ResponseField.forDouble("shortage", "shortage", null, true, null),
				ResponseField.forInt("reserve_months", "reserve_months", null, true, null),
				ResponseField.forDouble("net_cash_back", "net_cash_back", null, true, null)
			)

			/**
			 * Reads fields in array order; a null __typename throws, while a numeric field read as
			 * null stays null rather than becoming zero.
			 */
			fun fromReader(reader: ResponseReader): Analysis {
				val _typename = reader.readString(fields[0])!!
				val _ltv = reader.readInt(fields[1])
				val _cltv = reader.readInt(fields[2])
				val _paymentShock = reader.readDouble(fields[3])
				val _housingExpenseRatio = reader.readDouble(fields[4])
				val _totalExpenseRatio = reader.readDouble(fields[5])
				val _shortage = reader.readDouble(fields[6])
				val _reserveMonths = reader.readInt(fields[7])
				val _netCashBack = reader.readDouble(fields[8])
				return Analysis(
					__typename = _typename,
					ltv = _ltv,
					cltv = _cltv,
					payment_shock = _paymentShock,
					housing_expense_ratio = _housingExpenseRatio,
					total_expense_ratio = _totalExpenseRatio,
					shortage = _shortage,
					reserve_months = _reserveMonths,
					net_cash_back = _netCashBack
				)
			}
		}
	}

	/**
	 * Loan description object: amortization_term is the only Int, interest_rate and
	 * combined_loan_amount are the only Double values, and the rest are strings.
	 */
	data class Loan_detail(
			val __typename: String,
			val amortization_term: Int?,
			val amortization_type: String?,
			val interest_rate: Double?,
			val loan_type_code: String?,
			val purposeof_loan: String?,
			val purposeof_refi: String?,
			val combined_loan_amount: Double?
	) {
		/**
		 * Same order as fields: __typename first, then the seven optional loan values, each null
		 * written as null.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeInt(fields[1], amortization_term)
				 writer.writeString(fields[2], amortization_type)
				 writer.writeDouble(fields[3], interest_rate)
				 writer.writeString(fields[4], loan_type_code)
				 writer.writeString(fields[5], purposeof_loan)
				 writer.writeString(fields[6], purposeof_refi)
				 writer.writeDouble(fields[7], combined_loan_amount)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("amortization_term", "amortization_term", null, true, null),
				ResponseField.forString("amortization_type", "amortization_type", null, true, null),
				ResponseField.forDouble("interest_rate", "interest_rate", null, true, null),
				ResponseField.forString("loan_type_code", "loan_type_code", null, true, null),
				ResponseField.forString("purposeof_loan", "purposeof_loan", null, true, null),
				ResponseField.forString("purposeof_refi", "purposeof_refi", null, true, null),
				ResponseField.forDouble("combined_loan_amount", "combined_loan_amount", null, true, null)
			)

			/**
			 * Only __typename is forced non-null; the seven optional reads pass straight to the
			 * constructor.
			 */
			fun fromReader(reader: ResponseReader): Loan_detail {
				val _typename = reader.readString(fields[0])!!
				val _amortizationTerm = reader.readInt(fields[1])
				val _amortizationType = reader.readString(fields[2])
				val _interestRate = reader.readDouble(fields[3])
				val _loanTypeCode = reader.readString(fields[4])
				val _purposeofLoan = reader.readString(fields[5])
				val _purposeofRefi = reader.readString(fields[6])
				val _combinedLoanAmount = reader.readDouble(fields[7])
				return Loan_detail(
					__typename = _typename,
					amortization_term = _amortizationTerm,
					amortization_type = _amortizationType,
					interest_rate = _interestRate,
					loan_type_code = _loanTypeCode,
					purposeof_loan = _purposeofLoan,
					purposeof_refi = _purposeofRefi,
					combined_loan_amount = _combinedLoanAmount
				)
			}
		}
	}

	/**
	 * Property values from the response: sales_price and property_appraised_value are Double,
	 * while number_units and the address parts are kept as strings exactly as received.
	 */
	data class Property(
			val __typename: String,
			val sales_price: Double?,
			val property_street_address: String?,
			val property_city: String?,
			val property_state: String?,
			val property_zip_code: String?,
			val property_appraised_value: Double?,
			val subject_property_type_code: String?,
			val property_will_be: String?,
			val number_units: String?
	) {
		/**
		 * Emits the ten entries in array order; changing a property's type means changing both its
		 * writer call here and its factory in fields.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeDouble(fields[1], sales_price)
				 writer.writeString(fields[2], property_street_address)
				 writer.writeString(fields[3], property_city)
				 writer.writeString(fields[4], property_state)
				 writer.writeString(fields[5], property_zip_code)
				 writer.writeDouble(fields[6], property_appraised_value)
				 writer.writeString(fields[7], subject_property_type_code)
				 writer.writeString(fields[8], property_will_be)
				 writer.writeString(fields[9], number_units)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forDouble("sales_price", "sales_price", null, true, null),
				ResponseField.forString("property_street_address", "property_street_address", null, true, null),
				ResponseField.forString("property_city", "property_city", null, true, null),
				ResponseField.forString("property_state", "property_state", null, true, null),
				ResponseField.forString("property_zip_code", "property_zip_code", null, true, null),
				ResponseField.forDouble("property_appraised_value", "property_appraised_value", null, true, null),
				ResponseField.forString("subject_property_type_code", "subject_property_type_code", null, true, null),
				ResponseField.forString("property_will_be", "property_will_be", null, true, null),
				ResponseField.forString("number_units", "number_units", null, true, null)
			)

			/**
			 * Reads the ten property fields in array order; only __typename must be present.
			 */
			fun fromReader(reader: ResponseReader): Property {
				val _typename = reader.readString(fields[0])!!
				val _salesPrice = reader.readDouble(fields[1])
				val _propertyStreetAddress = reader.readString(fields[2])
				val _propertyCity = reader.readString(fields[3])
				val _propertyState = reader.readString(fields[4])
				val _propertyZipCode = reader.readString(fields[5])
				val _propertyAppraisedValue = reader.readDouble(fields[6])
				val _subjectPropertyTypeCode = reader.readString(fields[7])
				val _propertyWillBe = reader.readString(fields[8])
				val _numberUnits = reader.readString(fields[9])
				return Property(
					__typename = _typename,
					sales_price = _salesPrice,
					property_street_address = _propertyStreetAddress,
					property_city = _propertyCity,
					property_state = _propertyState,
					property_zip_code = _propertyZipCode,
					property_appraised_value = _propertyAppraisedValue,
					subject_property_type_code = _subjectPropertyTypeCode,
					property_will_be = _propertyWillBe,
					number_units = _numberUnits
				)
			}
		}
	}

	/**
	 * One element of the borrowers list; applicant_id is an Int that can be null.
	 */
	data class Borrower(
			val __typename: String,
			val applicant_id: Int?,
			val borrower_name: String?,
			val last_name: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeInt(fields[1], applicant_id)
				 writer.writeString(fields[2], borrower_name)
				 writer.writeString(fields[3], last_name)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("applicant_id", "applicant_id", null, true, null),
				ResponseField.forString("borrower_name", "borrower_name", null, true, null),
				ResponseField.forString("last_name", "last_name", null, true, null)
			)

			/**
			 * Builds one list item from that item's own reader, supplied by the parent's
			 * readObject call inside readList.
			 */
			fun fromReader(reader: ResponseReader): Borrower {
				val _typename = reader.readString(fields[0])!!
				val _applicantId = reader.readInt(fields[1])
				val _borrowerName = reader.readString(fields[2])
				val _lastName = reader.readString(fields[3])
				return Borrower(
					__typename = _typename,
					applicant_id = _applicantId,
					borrower_name = _borrowerName,
					last_name = _lastName
				)
			}
		}
	}

	/**
	 * Nested object under a credit score entry, carrying __typename and a nullable Int named
	 * unknown, as selected in the fragment text.
	 */
	data class Credit_data(
			val __typename: String,
			val unknown: Int?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeInt(fields[1], unknown)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("unknown", "unknown", null, true, null)
			)

			/**
			 * A null unknown stays null; only a null __typename throws.
			 */
			fun fromReader(reader: ResponseReader): Credit_data {
				val _typename = reader.readString(fields[0])!!
				val _unknown = reader.readInt(fields[1])
				return Credit_data(
					__typename = _typename,
					unknown = _unknown
				)
			}
		}
	}

	/**
	 * List element pairing applicant_id with an optional credit_data object read through
	 * Credit_data.
	 */
	data class Borrower_credit_score(
			val __typename: String,
			val applicant_id: Int?,
			val credit_data: Credit_data?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeInt(fields[1], applicant_id)
				 // A null credit_data is written as a null object, so Credit_data.marshaller is
				 // built only when a value exists.
				 writer.writeObject(fields[2], credit_data?.marshaller())
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("applicant_id", "applicant_id", null, true, null),
				ResponseField.forObject("credit_data", "credit_data", null, true, null)
			)

			fun fromReader(reader: ResponseReader): Borrower_credit_score {
				val _typename = reader.readString(fields[0])!!
				val _applicantId = reader.readInt(fields[1])
				// The inner reader belongs to the credit_data object; a null field yields null and
				// Credit_data.fromReader is not called.
				val _creditData = reader.readObject(fields[2]) { reader -> Credit_data.fromReader(reader) }
				return Borrower_credit_score(
					__typename = _typename,
					applicant_id = _applicantId,
					credit_data = _creditData
				)
			}
		}
	}

	/**
	 * All three amounts are typed as String and read with readString, so no numeric conversion
	 * happens in this class.
	 */
	data class Income_expenses(
			val __typename: String,
			val total_housing_payment: String?,
			val total_expense_payment: String?,
			val present_housing_expense: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeString(fields[1], total_housing_payment)
				 writer.writeString(fields[2], total_expense_payment)
				 writer.writeString(fields[3], present_housing_expense)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("total_housing_payment", "total_housing_payment", null, true, null),
				ResponseField.forString("total_expense_payment", "total_expense_payment", null, true, null),
				ResponseField.forString("present_housing_expense", "present_housing_expense", null, true, null)
			)

			fun fromReader(reader: ResponseReader): Income_expenses {
				val _typename = reader.readString(fields[0])!!
				val _totalHousingPayment = reader.readString(fields[1])
				val _totalExpensePayment = reader.readString(fields[2])
				val _presentHousingExpense = reader.readString(fields[3])
				return Income_expenses(
					__typename = _typename,
					total_housing_payment = _totalHousingPayment,
					total_expense_payment = _totalExpensePayment,
					present_housing_expense = _presentHousingExpense
				)
			}
		}
	}

	/**
	 * One item of loan_strengths_weaknesses: its own __typename plus the fields of the spread
	 * AusFindingMessageType, kept in a Fragments holder because a fragment spread has no field
	 * name of its own.
	 */
	data class Loan_strengths_weakness(
			val __typename: String,
			val fragments: Fragments
	) {
		/**
		 * Writes __typename, then marshals the fragment into the same writer rather than as a
		 * nested object, which matches how the spread places the message fields directly in this
		 * object.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 fragments.marshaller().marshal(writer)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Reads __typename, then hands the same reader to Fragments.fromReader, so the
			 * fragment is read from this object's own fields.
			 */
			fun fromReader(reader: ResponseReader): Loan_strengths_weakness {
				val _typename = reader.readString(fields[0])!!
				val _fragments = Fragments.fromReader(reader)
				return Loan_strengths_weakness(
					__typename = _typename,
					fragments = _fragments
				)
			}
		}

		/**
		 * Holder for the single spread fragment; its property is non-null, so construction
		 * requires a parsed AusFindingMessageType.
		 */
		data class Fragments(
				val ausFindingMessageType: AusFindingMessageType
		) {
			/**
			 * writeFragment hands the fragment's marshaller to the writer, which lets
			 * AusFindingMessageType write its own fields.
			 */
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
				writer ->
					 writer.writeFragment(ausFindingMessageType.marshaller())
			}

			companion object {
				/**
				 * A forFragment entry used only as the key for readFragment; it has no optional
				 * flag, and null is handled by the !! in fromReader.
				 */
				private val fields: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * readFragment calls AusFindingMessageType.invoke with the reader and returns its
				 * result; the !! throws NullPointerException if the library returns null instead
				 * of a parsed fragment.
				 */
				fun fromReader(reader: ResponseReader): Fragments {
					return Fragments(
						ausFindingMessageType = reader.readFragment(fields[0]) { reader -> AusFindingMessageType.invoke(reader) }!!
					)
				}
			}
		}
	}

	/**
	 * Wraps one item of risks_and_eligibility; its read and write logic is identical to
	 * Loan_strengths_weakness, differing only in name and in the list it fills.
	 */
	data class Risks_and_eligibility(
			val __typename: String,
			val fragments: Fragments
	) {
		/**
		 * __typename is written before the fragment fields, mirroring fromReader, which reads it
		 * first.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 fragments.marshaller().marshal(writer)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * One reader serves both the __typename read and the fragment read, so both come from
			 * the same response object.
			 */
			fun fromReader(reader: ResponseReader): Risks_and_eligibility {
				val _typename = reader.readString(fields[0])!!
				val _fragments = Fragments.fromReader(reader)
				return Risks_and_eligibility(
					__typename = _typename,
					fragments = _fragments
				)
			}
		}

		/**
		 * Holder whose only property is the parsed AusFindingMessageType for one
		 * risks_and_eligibility item.
		 */
		data class Fragments(
				val ausFindingMessageType: AusFindingMessageType
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
				writer ->
					 writer.writeFragment(ausFindingMessageType.marshaller())
			}

			companion object {
				private val fields: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * Throws NullPointerException when readFragment yields null, so a
				 * risks_and_eligibility item never holds a missing message.
				 */
				fun fromReader(reader: ResponseReader): Fragments {
					return Fragments(
						ausFindingMessageType = reader.readFragment(fields[0]) { reader -> AusFindingMessageType.invoke(reader) }!!
					)
				}
			}
		}
	}

	/**
	 * Wraps one verification_and_approval_conditions item, built and written the same way as the
	 * other three message wrappers.
	 */
	data class Verification_and_approval_condition(
			val __typename: String,
			val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 fragments.marshaller().marshal(writer)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Reads this item's __typename and then its spread fragment from the same reader, in
			 * that order.
			 */
			fun fromReader(reader: ResponseReader): Verification_and_approval_condition {
				val _typename = reader.readString(fields[0])!!
				val _fragments = Fragments.fromReader(reader)
				return Verification_and_approval_condition(
					__typename = _typename,
					fragments = _fragments
				)
			}
		}

		/**
		 * Fragment holder for a verification item; its marshaller and fromReader go through the
		 * single forFragment entry.
		 */
		data class Fragments(
				val ausFindingMessageType: AusFindingMessageType
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
				writer ->
					 writer.writeFragment(ausFindingMessageType.marshaller())
			}

			companion object {
				private val fields: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				fun fromReader(reader: ResponseReader): Fragments {
					return Fragments(
						ausFindingMessageType = reader.readFragment(fields[0]) { reader -> AusFindingMessageType.invoke(reader) }!!
					)
				}
			}
		}
	}

	/**
	 * Wraps one observations item, holding its __typename and the spread message fragment.
	 */
	data class Observation(
			val __typename: String,
			val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 fragments.marshaller().marshal(writer)
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Same two-step read as the other wrappers; a null __typename or an unparsed fragment
			 * throws before an Observation is built.
			 */
			fun fromReader(reader: ResponseReader): Observation {
				val _typename = reader.readString(fields[0])!!
				val _fragments = Fragments.fromReader(reader)
				return Observation(
					__typename = _typename,
					fragments = _fragments
				)
			}
		}

		/**
		 * Holder for the message fragment of one observation.
		 */
		data class Fragments(
				val ausFindingMessageType: AusFindingMessageType
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
				writer ->
					 writer.writeFragment(ausFindingMessageType.marshaller())
			}

			companion object {
				private val fields: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				fun fromReader(reader: ResponseReader): Fragments {
					return Fragments(
						ausFindingMessageType = reader.readFragment(fields[0]) { reader -> AusFindingMessageType.invoke(reader) }!!
					)
				}
			}
		}
	}

	/**
	 * Groups the four message lists; each list is optional as a whole, but once present it holds
	 * only non-null wrapper items.
	 */
	data class Messages(
			val __typename: String,
			val loan_strengths_weaknesses: List<Loan_strengths_weakness>?,
			val risks_and_eligibility: List<Risks_and_eligibility>?,
			val verification_and_approval_conditions: List<Verification_and_approval_condition>?,
			val observations: List<Observation>?
	) {
		/**
		 * Writes __typename, then the four lists in fields order. Each item goes through its
		 * wrapper's marshaller, which in turn writes the item's spread fragment.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
			writer ->
				 writer.writeString(fields[0], __typename)
				 writer.writeList(fields[1], loan_strengths_weaknesses) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
				 writer.writeList(fields[2], risks_and_eligibility) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
				 writer.writeList(fields[3], verification_and_approval_conditions) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
				 writer.writeList(fields[4], observations) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) } }
		}

		companion object {
			private val fields: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("loan_strengths_weaknesses", "loan_strengths_weaknesses", null, true, null),
				ResponseField.forList("risks_and_eligibility", "risks_and_eligibility", null, true, null),
				ResponseField.forList("verification_and_approval_conditions", "verification_and_approval_conditions", null, true, null),
				ResponseField.forList("observations", "observations", null, true, null)
			)

			/**
			 * Reads each list item by item, with every item parsed by its wrapper's fromReader
			 * from the item's own reader; a null list stays null, while a null element throws at
			 * map.
			 */
			fun fromReader(reader: ResponseReader): Messages {
				val _typename = reader.readString(fields[0])!!
				// For example, a loan_strengths_weaknesses value of [item, item] gives a list of
				// two Loan_strengths_weakness, each with its own Fragments holder; the three reads
				// below follow the same rule.
				val _loanStrengthsWeaknesses = reader.readList(fields[1]) { it.readObject { reader -> Loan_strengths_weakness.fromReader(reader) } }?.map { it!! }
				val _risksAndEligibility = reader.readList(fields[2]) { it.readObject { reader -> Risks_and_eligibility.fromReader(reader) } }?.map { it!! }
				val _verificationAndApprovalConditions = reader.readList(fields[3]) { it.readObject { reader -> Verification_and_approval_condition.fromReader(reader) } }?.map { it!! }
				val _observations = reader.readList(fields[4]) { it.readObject { reader -> Observation.fromReader(reader) } }?.map { it!! }
				return Messages(
					__typename = _typename,
					loan_strengths_weaknesses = _loanStrengthsWeaknesses,
					risks_and_eligibility = _risksAndEligibility,
					verification_and_approval_conditions = _verificationAndApprovalConditions,
					observations = _observations
				)
			}
		}
	}
}
