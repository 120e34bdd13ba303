/*
 * Defines a GraphQL query named BottomSheetLoan. It fetches a loan, its credit state and its
 * credit reports using one optional guid variable, and it turns the response into typed Kotlin
 * objects. The client asks the query for its document, name, variables and response mapper, and
 * variables() supplies the guid for the request body built by OperationRequestBodyComposer.
 * Parsing runs top down: Data.map reads three fields and passes each nested reader to Loan,
 * CreditState or CreditReport, and Loan hands its fragment fields to Fragments. Each nested class
 * pairs its map with a marshaller that writes the same fields back at the same RESPONSE_FIELDS
 * indexes, so the reader and the writer must stay aligned.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.BottomSheetLoanFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.OrderStatus
import apollo.OperationDefaults

/**
 * The guid defaults to Input.absent(), so a query built with no argument puts no guid variable in
 * its value map, and every field that takes $guid receives no value from it.
 */
class BottomSheetLoanQuery(
	val guid: Input<String> = Input.absent(),
) : Query<BottomSheetLoanQuery.Data, BottomSheetLoanQuery.Data, Operation.Variables>, OperationDefaults<BottomSheetLoanQuery.Data, BottomSheetLoanQuery.Data, Operation.Variables> {
	/**
	 * Returns a fixed identifier string. It goes with the document into composeRequestBody, where
	 * the autoPersistQueries and withQueryDocument flags decide what the body carries.
	 */
	override fun operationId(): String = "6b872ad09f1ad500f9501f6569756dced61ffc9bad392a0f292e7f3ef472d104"

	/**
	 * Returns the document held in the companion, which is minified once when the companion
	 * initialises rather than on each call.
	 */
	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Both flags and the scalar adapters pass straight through to the library composer, which
	 * reads this query's id, name, document and variables to build the body.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters,
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Returns the single Variables object held in the field below, and its valueMap reads guid at
	 * the time of each call.
	 */
	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseDataMapper()
	}

	/**
	 * Data is both the raw and the wrapped type parameter, so wrapping is the identity, and a null
	 * passes through unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> {
			// A LinkedHashMap keeps keys in insertion order. Input.absent() leaves the map empty,
			// while Input.fromNullable(null) counts as defined and yields guid mapped to null.
			val map = LinkedHashMap<String, Any?>()
			// Only send the guid when it was explicitly set
			if (guid.defined) {
				map["guid"] = guid.value
			}
			return map
		}

		override fun marshaller(): InputFieldMarshaller {
			// Writing the variables is handed to GuidFieldWriter, which receives the enclosing
			// query rather than this Variables object.
			return GuidFieldWriter(this@BottomSheetLoanQuery)
		}
	}

	/**
	 * Equality rests on guid alone, because guid is the query's only input; two queries whose guid
	 * inputs compare equal are treated as the same operation.
	 */
	override fun equals(other: Any?): Boolean =
		when {
			this === other -> true
			other !is BottomSheetLoanQuery -> false
			guid != other.guid -> false
			else -> true
		}

	/**
	 * Hashes the same single value that equals compares, so equal queries give equal hashes.
	 */
	override fun hashCode(): Int = guid.hashCode()

	override fun toString(): String = "BottomSheetLoanQuery(guid=$guid)"

	/**
	 * Holds the three root fields. Only loan may be null, which matches the optional flag set on
	 * each entry of RESPONSE_FIELDS.
	 */
	class Data(
		val loan: Loan?,
		val creditState: CreditState,
		val creditReports: List<CreditReport>,
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					// A null loan gives a null nested marshaller, so the field is written as null
					// instead of being skipped.
					writer.writeObject(RESPONSE_FIELDS[0], this@Data.loan?.marshaller())
					writer.writeObject(RESPONSE_FIELDS[1], this@Data.creditState.marshaller())
					// Each report is written through its own marshaller. The lambda's values
					// parameter is nullable, hence the safe call before forEach.
					writer.writeList(RESPONSE_FIELDS[2], this@Data.creditReports) { values, listItemWriter ->
						values?.forEach { listItemWriter.writeObject(it.marshaller()) }
					}
				}
			}
		}

		override fun equals(other: Any?): Boolean =
			when {
				this === other -> true
				other !is Data -> false
				loan != other.loan -> false
				creditState != other.creditState -> false
				creditReports != other.creditReports -> false
				else -> true
			}

		/**
		 * Folds the three hashes with the factor 31, and a null loan counts as 0. For example,
		 * loan null, creditState hash 2 and creditReports hash 1 give (0*31+2)*31+1 = 63.
		 */
		override fun hashCode(): Int =
			((loan?.hashCode() ?: 0) * 31 + creditState.hashCode()) * 31 + creditReports.hashCode()

		override fun toString(): String =
			"Data(loan=$loan, creditState=$creditState, creditReports=$creditReports)"

		companion object {
			/**
			 * Reads the fields in RESPONSE_FIELDS order. A null creditState, a null creditReports
			 * list or any null list item throws NullPointerException through the !! operators,
			 * while a null loan stays null.
			 */
			fun map(reader: ResponseReader): Data {
				return Data(
					reader.readObject(RESPONSE_FIELDS[0]) { reader ->
						Loan.map(reader)
					},
					reader.readObject(RESPONSE_FIELDS[1]) { reader ->
						CreditState.map(reader)
					}!!,
					reader.readList(RESPONSE_FIELDS[2]) { itemReader ->
						itemReader.readObject { itemReader2 ->
							CreditReport.map(itemReader2)
						}
					}!!.map { it!! }
					,
				)
			}

			/**
			 * Each entry's argument map ties a field argument to the guid variable; for example,
			 * creditState's loanGuid and creditReports' loanGuid both take $guid. The fourth
			 * argument marks only loan as optional.
			 */
			internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("loan", "loan",
					mapOf(
						"guid" to
							mapOf("kind" to "Variable", "variableName" to "guid")
					),
					true, null),
				ResponseField.forObject("creditState", "creditState",
					mapOf(
						"loanGuid" to
							mapOf("kind" to "Variable", "variableName" to "guid")
					),
					false, null),
				ResponseField.forList("creditReports", "creditReports",
					mapOf(
						"loanGuid" to
							mapOf("kind" to "Variable", "variableName" to "guid")
					),
					false, null),
			)
		}
	}

	/**
	 * Pairs the response's __typename with the fragment data parsed from the same reader level,
	 * because fragment fields sit beside __typename rather than inside a nested object.
	 */
	class Loan(
		val typename: String,
		val fragments: Fragments,
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], this@Loan.typename)
					// The fragment marshaller writes onto the same writer right after the
					// typename, mirroring how map reads both from one reader.
					this@Loan.fragments.marshaller().marshal(writer)
				}
			}
		}

		override fun equals(other: Any?): Boolean =
			when {
				this === other -> true
				other !is Loan -> false
				typename != other.typename -> false
				fragments != other.fragments -> false
				else -> true
			}

		/**
		 * Uses the same 31-based combination as Data. For example, typename hash 3 and fragments
		 * hash 5 give 3*31+5 = 98.
		 */
		override fun hashCode(): Int =
			typename.hashCode() * 31 + fragments.hashCode()

		override fun toString(): String =
			"Loan(__typename=$typename, fragments=$fragments)"

		companion object {
			/**
			 * The typename is forced non-null with !!, so a response without __typename throws
			 * here before Fragments.map runs.
			 */
			fun map(reader: ResponseReader): Loan =
				Loan(
					reader.readString(RESPONSE_FIELDS[0])!!,
					Fragments.map(reader),
				)

			internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null),
			)
		}
	}

	/**
	 * Keeps the credit state as an OrderStatus value. On reading, the raw string is converted with
	 * OrderStatus.fromRawValue; on writing, the value's rawValue string is written back.
	 */
	class CreditState(
		val typename: String,
		val state: OrderStatus,
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], this@CreditState.typename)
					// The enum is written as a plain string through rawValue, the counterpart of
					// the readString call in map.
					writer.writeString(RESPONSE_FIELDS[1], this@CreditState.state.rawValue)
				}
			}
		}

		override fun equals(other: Any?): Boolean =
			when {
				this === other -> true
				other !is CreditState -> false
				typename != other.typename -> false
				state != other.state -> false
				else -> true
			}

		override fun hashCode(): Int =
			typename.hashCode() * 31 + state.hashCode()

		override fun toString(): String =
			"CreditState(__typename=$typename, state=$state)"

		companion object {
			/**
			 * Both fields are forced non-null, so a missing typename or state throws
			 * NullPointerException before any conversion happens.
			 */
			fun map(reader: ResponseReader): CreditState =
				CreditState(
					reader.readString(RESPONSE_FIELDS[0])!!,
					OrderStatus.Companion.fromRawValue(reader.readString(RESPONSE_FIELDS[1])!!),
				)

			internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forEnum("state", "state", null, false, null),
			)
		}
	}

	/**
	 * Holds one credit report. Its guid is declared as the ID custom scalar, which the reader and
	 * writer handle through the scalar type adapters.
	 */
	class CreditReport(
		val typename: String,
		val guid: String,
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], this@CreditReport.typename)
					// The cast to CustomTypeField is needed because RESPONSE_FIELDS is typed as
					// plain ResponseField, while writeCustom and readCustomType accept only the
					// custom-type subclass.
					writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CreditReport.guid)
				}
			}
		}

		override fun equals(other: Any?): Boolean =
			when {
				this === other -> true
				other !is CreditReport -> false
				typename != other.typename -> false
				guid != other.guid -> false
				else -> true
			}

		override fun hashCode(): Int =
			typename.hashCode() * 31 + guid.hashCode()

		override fun toString(): String =
			"CreditReport(__typename=$typename, guid=$guid)"

		companion object {
			/**
			 * The guid is read as a String through the ID custom type and forced non-null, so a
			 * missing id throws NullPointerException.
			 */
			fun map(reader: ResponseReader): CreditReport =
				CreditReport(
					reader.readString(RESPONSE_FIELDS[0])!!,
					reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				)

			internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
			)
		}
	}

	/**
	 * Wraps the one fragment spread on Loan, so Loan keeps its fragment data apart from its own
	 * __typename.
	 */
	class Fragments(
		val bottomSheetLoanFragment: BottomSheetLoanFragment,
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					val resFieldMarshaller = this@Fragments.bottomSheetLoanFragment.marshaller()
					// The fragment writes its fields through writeFragment onto the current
					// writer, with no nested object, matching how readFragment reads from the same
					// level.
					writer.writeFragment(resFieldMarshaller)
				}
			}
		}

		override fun equals(other: Any?): Boolean =
			when {
				this === other -> true
				other !is Fragments -> false
				bottomSheetLoanFragment != other.bottomSheetLoanFragment -> false
				else -> true
			}

		override fun hashCode(): Int = bottomSheetLoanFragment.hashCode()

		override fun toString(): String = "Fragments(bottomSheetLoanFragment=$bottomSheetLoanFragment)"

		companion object {
			/**
			 * A null result from readFragment throws NullPointerException through !!, so a Loan
			 * can never be built without its fragment.
			 */
			fun map(reader: ResponseReader): Fragments =
				Fragments(
					reader.readFragment<BottomSheetLoanFragment>(RESPONSE_FIELDS[0]) { reader ->
						BottomSheetLoanFragment.map(reader)
					}!!,
				)

			/**
			 * The single fragment entry is keyed on __typename. Its null conditions argument
			 * places no type restriction on reading the fragment.
			 */
			internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment("__typename", "__typename", null),
			)
		}
	}

	/**
	 * In the document below, each ${'$'} produces a literal dollar sign, because a bare $ inside a
	 * Kotlin string starts a template. The document also defines every fragment it spreads, since
	 * GraphQL requires each used fragment to be defined in the same request.
	 */
	companion object {
		/**
		 * The name must match the operation name written in the query document, BottomSheetLoan.
		 */
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "BottomSheetLoan"
		}

		/**
		 * The GraphQL document of this query, minified before it is sent.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"query BottomSheetLoan(${'$'}guid: ID) {\n" +
			"  loan(guid: ${'$'}guid) {\n" +
			"    __typename\n" +
			"    ...BottomSheetLoanFragment\n" +
			"  }\n" +
			"  creditState(loanGuid: ${'$'}guid) {\n" +
			"    __typename\n" +
			"    state\n" +
			"  }\n" +
			"  creditReports(loanGuid: ${'$'}guid) {\n" +
			"    __typename\n" +
			"    guid\n" +
			"  }\n" +
			"}\n" +
			"fragment BottomSheetLoanFragment on Loan {\n" +
			"  __typename\n" +
			"  id\n" +
			"  guid\n" +
			"  loan_app_guid\n" +
			"  active\n" +
			"  allow_loan_app_access\n" +
			"  loan_amount\n" +
			"  loan_program\n" +
			"  created_at\n" +
			"  updated_at\n" +
			"  loan_number\n" +
			"  has_disclosure_packages\n" +
			"  has_credit_reports\n" +
			"  allow_credit_order\n" +
			"  allow_voa_order\n" +
			"  has_voa_order\n" +
			"  pending_voa_orders\n" +
			"  needing_report_approval_voa_orders\n" +
			"  allow_prequal\n" +
			"  allow_pre_approval\n" +
			"  can_request_du_findings\n" +
			"  can_view_du_findings\n" +
			"  allow_request_loan_info_access\n" +
			"  partner_can_view_doc_status_section\n" +
			"  partner_can_view_milestones\n" +
			"  dynamic_letters_enabled\n" +
			"  partner_loan_task_count {\n" +
			"    __typename\n" +
			"    complete\n" +
			"    total\n" +
			"  }\n" +
			"  rate_lock_enabled\n" +
			"  rate_locked\n" +
			"  rate_expiration_time\n" +
			"  ob_loan {\n" +
			"    __typename\n" +
			"    ...OBLoanFragment\n" +
			"  }\n" +
			"  borrower {\n" +
			"    __typename\n" +
			"    app_user {\n" +
			"      __typename\n" +
			"      ...LoanAppUserFragment\n" +
			"    }\n" +
			"  }\n" +
			"  borrower_pairs {\n" +
			"    __typename\n" +
			"    ...BorrowerPairFragment\n" +
			"  }\n" +
			"  appraisals {\n" +
			"    __typename\n" +
			"    appraisal_histories {\n" +
			"      __typename\n" +
			"      nodes {\n" +
			"        __typename\n" +
			"        servicer_read\n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"  loan_milestones {\n" +
			"    __typename\n" +
			"    ...LoanMilestoneFragment\n" +
			"  }\n" +
			"  loan_doc_folders {\n" +
			"    __typename\n" +
			"    ...LoanDocFolderFragment\n" +
			"  }\n" +
			"  allowable_custom_form_requests {\n" +
			"    __typename\n" +
			"    ...AllowableCustomFormRequestsFragment\n" +
			"  }\n" +
			"}\n" +
			"fragment OBLoanFragment on ObLoan {\n" +
			"  __typename\n" +
			"  guid\n" +
			"  id\n" +
			"  rate\n" +
			"  rate_lock_apr\n" +
			"  rate_lock_expiration_date\n" +
			"  rate_lock_p_and_i_pmt\n" +
			"  rate_lock_period\n" +
			"  rate_lock_price\n" +
			"  rate_lock_request_date\n" +
			"  status\n" +
			"}\n" +
			"fragment BorrowerPairFragment on BorrowerPair {\n" +
			"  __typename\n" +
			"  pair_index\n" +
			"  pair_id\n" +
			"  borrower {\n" +
			"    __typename\n" +
			"    ...LoanBorrowerFragment\n" +
			"  }\n" +
			"  co_borrower {\n" +
			"    __typename\n" +
			"    ...LoanBorrowerFragment\n" +
			"  }\n" +
			"}\n" +
			"fragment LoanBorrowerFragment on LoanBorrower {\n" +
			"  __typename\n" +
			"  first_name\n" +
			"  last_name\n" +
			"  main_phone\n" +
			"  home_phone\n" +
			"  cell_phone\n" +
			"  work_phone\n" +
			"  email\n" +
			"  econsent_status\n" +
			"  app_user {\n" +
			"    __typename\n" +
			"    ...LoanAppUserFragment\n" +
			"  }\n" +
			"  guid\n" +
			"}\n" +
			"fragment LoanAppUserFragment on AppUser {\n" +
			"  __typename\n" +
			"  id\n" +
			"  guid\n" +
			"  first_name\n" +
			"  last_name\n" +
			"  unformatted_phone\n" +
			"  allow_loan_app_access\n" +
			"  last_activity_at\n" +
			"  default_loan_guid\n" +
			"  user_loan_apps {\n" +
			"    __typename\n" +
			"    guid\n" +
			"    loan_id\n" +
			"    submitted\n" +
			"    submitted_at\n" +
			"    created_at\n" +
			"    created_at_index\n" +
			"    updated_at\n" +
			"    total_phases\n" +
			"    phases_complete\n" +
			"  }\n" +
			"  servicer_profile {\n" +
			"    __typename\n" +
			"    guid\n" +
			"  }\n" +
			"  loans {\n" +
			"    __typename\n" +
			"    guid\n" +
			"    created_at\n" +
			"    updated_at\n" +
			"    loan_milestones {\n" +
			"      __typename\n" +
			"      ...LoanMilestoneFragment\n" +
			"    }\n" +
			"    loan_property {\n" +
			"      __typename\n" +
			"      ...LoanPropertyFragment\n" +
			"    }\n" +
			"    loan_amount\n" +
			"    active\n" +
			"    loan_number\n" +
			"  }\n" +
			"  loan_borrower {\n" +
			"    __typename\n" +
			"    home_phone\n" +
			"    cell_phone\n" +
			"    work_phone\n" +
			"  }\n" +
			"  partner {\n" +
			"    __typename\n" +
			"    id\n" +
			"    guid\n" +
			"  }\n" +
			"  user {\n" +
			"    __typename\n" +
			"    email\n" +
			"  }\n" +
			"}\n" +
			"fragment LoanMilestoneFragment on LoanMilestone {\n" +
			"  __typename\n" +
			"  completed\n" +
			"  isCurrentMilestone\n" +
			"  notes\n" +
			"  status\n" +
			"  status_time\n" +
			"  loan_milestone_definition {\n" +
			"    __typename\n" +
			"    step\n" +
			"    name\n" +
			"    description\n" +
			"    client_msg\n" +
			"    partner_msg\n" +
			"    originator_msg\n" +
			"  }\n" +
			"}\n" +
			"fragment LoanPropertyFragment on LoanProperty {\n" +
			"  __typename\n" +
			"  street\n" +
			"  city\n" +
			"  state\n" +
			"  zip\n" +
			"}\n" +
			"fragment LoanDocFolderFragment on LoanDocFolder {\n" +
			"  __typename\n" +
			"  guid\n" +
			"  name\n" +
			"  status\n" +
			"  status_message\n" +
			"  borrower_complete_count\n" +
			"  borrower_marked_completed_at\n" +
			"  loan_docs {\n" +
			"    __typename\n" +
			"    ...LoanDocFragment\n" +
			"  }\n" +
			"}\n" +
			"fragment LoanDocFragment on LoanDoc {\n" +
			"  __typename\n" +
			"  id\n" +
			"  guid\n" +
			"  borrower_completed_at\n" +
			"  image_url\n" +
			"  name\n" +
			"  status\n" +
			"  notes\n" +
			"  can_view\n" +
			"}\n" +
			"fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest {\n" +
			"  __typename\n" +
			"  form_type\n" +
			"  button_label\n" +
			"}"
		)
	}
}
