/*
 * Builds an Apollo GraphQL query that fetches one app user by GUID and parses the reply into typed
 * data classes. The GUID is the query's only variable. It is written into the request as an ID
 * custom scalar and is also exposed as a plain map. composeRequestBody passes the query and its
 * flags to Apollo's OperationRequestBodyComposer. On a response, Data.fromResponse reads the
 * nullable app_user object, App_user.fromResponse reads its __typename, and Fragments.fromResponse
 * reads the same level as a LoanAppUserFragment. The marshallers walk the same tree to write the
 * data back out.
 */
package unnamed

import app.fragments.LoanAppUserFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.hermes.types.CustomScalar
import okio.ByteString
import apollo.OperationDefaults

data class AppUserQuery(
	val appUserGuid: String
) : Query<AppUserQuery.Data, AppUserQuery.Data, Operation.Variables>, OperationDefaults<AppUserQuery.Data, AppUserQuery.Data, Operation.Variables> {
	/**
	 * Marked transient so JVM serialization skips this field. The object only wraps appUserGuid,
	 * which is a constructor property in its own right.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				// The name must match $appUserGuid in QUERY_DOCUMENT. Passing CustomScalar.ID lets
				// the registered scalar adapters decide how the string is encoded.
				writer.writeCustom("appUserGuid", CustomScalar.ID, this@AppUserQuery.appUserGuid)
			}
		}

		// Holds the same single entry as the marshaller, keyed by the same variable name.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			this["appUserGuid"] = this@AppUserQuery.appUserGuid
		}
	}

	/**
	 * A constant that does not depend on appUserGuid, so every instance of this query reports the
	 * same id.
	 */
	override fun operationId(): String = "dfb55a69e758f97ea4dfd81edb54101cdbdbb61ba3af5eacff84e8317d7355c4"

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
	}

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Returns the data unchanged, which is why both type parameters of Query are Data.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class Data(
		val app_user: App_user?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				// A null app_user passes a null marshaller, so the field is written as null.
				writer.writeObject(FIELDS[0], app_user?.marshaller())
			}
		}

		companion object {
			fun fromResponse(reader: ResponseReader): Data {
				// The nested object reader is handed to App_user.fromResponse. app_user stays null
				// when the reply has no object.
				val app_user = reader.readObject<App_user>(FIELDS[0]) { fieldReader ->
					App_user.fromResponse(fieldReader)
				}
				return Data(
					app_user = app_user
				)
			}

			/**
			 * The field is nullable, and its guid argument is bound to the appUserGuid variable
			 * rather than a literal. This lets one field definition serve any GUID.
			 */
			private val FIELDS = arrayOf(
				ResponseField.forObject(
					"app_user",
					"app_user",
					mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "appUserGuid")),
					true,
					null
				)
			)
		}
	}

	companion object {
		/**
		 * Minified once, when the companion is first used. The document must carry the definitions
		 * of every fragment it references, including the nested LoanMilestoneFragment and
		 * LoanPropertyFragment, because all of them are sent in one request.
		 */
		private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query AppUser(\$appUserGuid: ID!) {\n  app_user(guid: \$appUserGuid) {\n    __typename\n    ...LoanAppUserFragment\n  }\n}\nfragment LoanAppUserFragment on AppUser {\n  __typename\n  id\n  guid\n  first_name\n  last_name\n  unformatted_phone\n  allow_loan_app_access\n  last_activity_at\n  default_loan_guid\n  user_loan_apps {\n    __typename\n    guid\n    loan_id\n    submitted\n    submitted_at\n    created_at\n    created_at_index\n    updated_at\n    total_phases\n    phases_complete\n  }\n  servicer_profile {\n    __typename\n    guid\n  }\n  loans {\n    __typename\n    guid\n    created_at\n    updated_at\n    loan_milestones {\n      __typename\n      ...LoanMilestoneFragment\n    }\n    loan_property {\n      __typename\n      ...LoanPropertyFragment\n    }\n    loan_amount\n    active\n    loan_number\n  }\n  loan_borrower {\n    __typename\n    home_phone\n    cell_phone\n    work_phone\n  }\n  partner {\n    __typename\n    id\n    guid\n  }\n  user {\n    __typename\n    email\n  }\n}\nfragment LoanMilestoneFragment on LoanMilestone {\n  __typename\n  completed\n  isCurrentMilestone\n  notes\n  status\n  status_time\n  loan_milestone_definition {\n    __typename\n    step\n    name\n    description\n    client_msg\n    partner_msg\n    originator_msg\n  }\n}\nfragment LoanPropertyFragment on LoanProperty {\n  __typename\n  street\n  city\n  state\n  zip\n}")

		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "AppUser"
		}
	}

	data class App_user(
		val __typename: String,
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				writer.writeString(FIELDS[0], __typename)
				// Fragment fields go to the same writer as __typename, so they end up flat inside
				// the app_user object.
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val loanAppUserFragment: LoanAppUserFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeFragment(loanAppUserFragment.marshaller())
				}
			}

			companion object {
				fun fromResponse(reader: ResponseReader): Fragments {
					// The !! makes the fragment required: if the reader yields null, a
					// NullPointerException is thrown instead of building a Fragments.
					val loanAppUserFragment = reader.readFragment<LoanAppUserFragment>(FIELDS[0]) { fieldReader ->
						LoanAppUserFragment.map(fieldReader)
					}!!
					return Fragments(
						loanAppUserFragment = loanAppUserFragment
					)
				}

				private val FIELDS = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
			}
		}

		companion object {
			fun fromResponse(reader: ResponseReader): App_user {
				// __typename is required; a missing value fails here through !!.
				val __typename = reader.readString(FIELDS[0])!!
				// This passes the same reader, not a nested one, because the fragment's fields sit
				// at the same level as __typename.
				val fragments = Fragments.fromResponse(reader)
				return App_user(
					__typename = __typename,
					fragments = fragments
				)
			}

			private val FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)
		}
	}
}
