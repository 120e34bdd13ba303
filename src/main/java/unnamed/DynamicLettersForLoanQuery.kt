/*
 * Declares a query with one ID variable, loanGuid, that asks for a loan's letter list under the
 * alias entries. The Variables object supplies loanGuid both to the request writer and to the
 * value map. The mapper parses Data, which reads each list item into an Entry and its nested Type.
 * Reads fill in defaults where the server leaves values out, and the marshallers write the same
 * fields back through the same RESPONSE_FIELDS indices.
 */
package unnamed

import app.hermes.types.CustomScalar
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
import java.util.Date
import okio.ByteString
import apollo.OperationDefaults

/**
 * The dynamic letters (generated pre-approval / prequal letters) of one loan, for the loan's
 * bottom sheet: each entry with its type code, form name, dates, description, notes, id and label.
 */
class DynamicLettersForLoanQuery(val loanGuid: String) :
	Query<DynamicLettersForLoanQuery.Data, DynamicLettersForLoanQuery.Data, Operation.Variables>,
	OperationDefaults<DynamicLettersForLoanQuery.Data, DynamicLettersForLoanQuery.Data, Operation.Variables> {

	/**
	 * Marked transient so that the anonymous variables object, which points back at this query, is
	 * left out of Java serialization.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The key and the ID scalar type must match the loanGuid declaration in QUERY_DOCUMENT, or
		// that variable in the document goes unfilled.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeCustom("loanGuid", CustomScalar.ID, this@DynamicLettersForLoanQuery.loanGuid)
		}

		// Uses the same key as the marshaller, so the value map and the written input agree.
		override fun valueMap(): Map<String, Any?> = mapOf("loanGuid" to this@DynamicLettersForLoanQuery.loanGuid)
	}

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Returns the single object made at construction, which reads loanGuid from this query each
	 * time it is used.
	 */
	override fun variables(): Operation.Variables = variables

	/**
	 * Every response is parsed starting at Data.fromResponse.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.fromResponse(reader) }

	override fun name() = OPERATION_NAME

	/**
	 * A fixed string returned as is; the request composer uses it as this operation's id.
	 */
	override fun operationId(): String = "9d1c4c7e2f0f6f3b0c0b7b1a8e6a4f1d2c3b4a5968778695a4b3c2d1e0f1a2b3"

	/**
	 * The parsed and wrapped types are the same, so data passes through unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * entries is null when the server returns no list, and it never contains null items.
	 */
	data class Data(
		val entries: List<Entry>?
	) : Operation.Data {
		/**
		 * Each entry is written through its own marshaller. When entries is null, the item loop
		 * does nothing.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeList(RESPONSE_FIELDS[0], entries) { values, listItemWriter ->
				values?.forEach { listItemWriter.writeObject(it.marshaller()) }
			}
		}

		companion object {
			/**
			 * The response name entries is an alias for dynamic_letters. Its loan_guid argument is
			 * bound to the loanGuid variable rather than to a fixed value.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forList("entries", "dynamic_letters", mapOf("loan_guid" to mapOf(
					"kind" to "Variable", "variableName" to "loanGuid")), true, null)
			)

			/**
			 * Reads each list item as an Entry, then drops null items, so positions can shift: a
			 * list [a, null, b] becomes [a, b]. A null list stays null instead of becoming empty.
			 */
			fun fromResponse(reader: ResponseReader): Data {
				val entries = reader.readList(RESPONSE_FIELDS[0]) { item ->
					item.readObject { Entry.fromResponse(it) }
				}?.filterNotNull()
				return Data(entries)
			}
		}
	}

	/**
	 * formName is the only non-null text and is set to an empty string when absent. Of the custom
	 * fields, id holds an ID string and the two timestamps hold dates.
	 */
	data class Entry(
		val __typename: String,
		val id: String?,
		val label: String?,
		val formName: String,
		val description: String?,
		val notes: String?,
		val createdAt: Date?,
		val updatedAt: Date?,
		val type: Type?
	) {
		/**
		 * The casts rely on RESPONSE_FIELDS 1, 6 and 7 being custom-type fields, which their
		 * forCustomType declarations make them. Changing one of them to forString would make its
		 * cast throw.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeString(RESPONSE_FIELDS[2], label)
			writer.writeString(RESPONSE_FIELDS[3], formName)
			writer.writeString(RESPONSE_FIELDS[4], description)
			writer.writeString(RESPONSE_FIELDS[5], notes)
			writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, createdAt)
			writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updatedAt)
			writer.writeObject(RESPONSE_FIELDS[8], type?.marshaller())
		}

		companion object {
			/**
			 * formName, createdAt and updatedAt are read from form_name, created_at and
			 * updated_at, matching the aliases in QUERY_DOCUMENT. The dates use the
			 * ISO8601DATETIME scalar, so the scalar adapters decide how they become Date values.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, true, CustomScalar.ID, null),
				ResponseField.forString("label", "label", null, true, null),
				ResponseField.forString("formName", "form_name", null, true, null),
				ResponseField.forString("description", "description", null, true, null),
				ResponseField.forString("notes", "notes", null, true, null),
				ResponseField.forCustomType("createdAt", "created_at", null, true, CustomScalar.ISO8601DATETIME, null),
				ResponseField.forCustomType("updatedAt", "updated_at", null, true, CustomScalar.ISO8601DATETIME, null),
				ResponseField.forObject("type", "type", null, true, null)
			)

			/** A letter without a form name reads as an empty name. */
			fun fromResponse(reader: ResponseReader): Entry = Entry(
				__typename = reader.readString(RESPONSE_FIELDS[0]) ?: "DynamicLetter",
				id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
				label = reader.readString(RESPONSE_FIELDS[2]),
				formName = reader.readString(RESPONSE_FIELDS[3]) ?: "",
				description = reader.readString(RESPONSE_FIELDS[4]),
				notes = reader.readString(RESPONSE_FIELDS[5]),
				createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
				updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
				type = reader.readObject(RESPONSE_FIELDS[8]) { Type.fromResponse(it) }
			)
		}
	}

	/** The letter's type: pre-approval or prequal, by code. */
	data class Type(
		val __typename: String,
		val code: String?
	) {
		/**
		 * Writes __typename and code in RESPONSE_FIELDS order.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeString(RESPONSE_FIELDS[1], code)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("code", "code", null, true, null)
			)

			/**
			 * A missing __typename falls back to DynamicLetterType instead of throwing, and code
			 * stays null when absent.
			 */
			fun fromResponse(reader: ResponseReader): Type =
				Type(reader.readString(RESPONSE_FIELDS[0]) ?: "DynamicLetterType", reader.readString(RESPONSE_FIELDS[1]))
		}
	}

	companion object {
		/**
		 * Matches the name after query in QUERY_DOCUMENT.
		 */
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "dynamicLettersForLoan"
		}

		/**
		 * In the raw string, ${'$'} yields a literal dollar sign, since a bare $ would start a
		 * Kotlin template. trimIndent removes the shared indentation before minify compacts the
		 * text. Each alias here must equal a response name in the RESPONSE_FIELDS arrays.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
			query dynamicLettersForLoan(${'$'}loanGuid: ID!) {
			  entries: dynamic_letters(loan_guid: ${'$'}loanGuid) {
			    __typename
			    id
			    label
			    formName: form_name
			    description
			    notes
			    createdAt: created_at
			    updatedAt: updated_at
			    type {
			      __typename
			      code
			    }
			  }
			}
			""".trimIndent()
		)
	}
}
