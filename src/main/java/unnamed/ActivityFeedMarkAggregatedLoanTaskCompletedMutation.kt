/*
 * Defines a GraphQL mutation that sends one event id and reads back the affected loan tasks, built
 * on the Apollo runtime's operation interfaces. A caller creates it with `eventId`. The
 * `variables` object writes that id into the request, and `composeRequestBody` combines it with
 * the minified query text. On the way back, `responseFieldMapper` hands the reader to `Data.map`,
 * which descends through `MarkAggregatedLoanTaskCompleted.map` into `LoanTask.map`. Each nested
 * type has a `marshaller` that writes the same fields in reverse, and both directions index a
 * shared `responseFields` array by position, so those indexes and the array order must stay in
 * step.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class ActivityFeedMarkAggregatedLoanTaskCompletedMutation(
	val eventId: String
) : Mutation<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data, ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data, Operation.Variables>, OperationDefaults<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data, ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data, Operation.Variables> {
	/**
	 * Transient so Java serialization skips this anonymous object, whose whole content is derived
	 * from `eventId` anyway.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller {
			// Written with the `CustomScalar.ID` type so the scalar adapters registered for ID
			// handle it, matching the `$eventId: ID!` declaration in the query text.
			return InputFieldMarshaller.invoke { writer ->
				writer.writeCustom("eventId", CustomScalar.ID, eventId)
			}
		}

		override fun valueMap(): Map<String, Any?> {
			// Gives the same single variable as a plain map, keyed by the exact name the query
			// declares, so a lookup of "eventId" finds the constructor value.
			return mutableMapOf<String, Any?>().apply {
				this["eventId"] = eventId
			}
		}
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		// Parsing starts here: the reader sits at the response root, and `Data.map` pulls the one
		// top-level field and recurses into the nested types.
		return ResponseFieldMapper.invoke { responseReader ->
			Data.map(responseReader)
		}
	}

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Returned unchanged because `Data` serves as both the raw and the wrapped data type
	 * parameter.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	override fun operationId(): String {
		return "c26552a1b15c8d12b0565d2b7be5d06f56a2f933451e8a58c8a226ebb571f2f0"
	}

	/**
	 * Equality and hash rest only on `eventId`, so two mutations built for the same event compare
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActivityFeedMarkAggregatedLoanTaskCompletedMutation) return false
		if (eventId != other.eventId) return false
		return true
	}

	override fun hashCode(): Int {
		return eventId.hashCode()
	}

	override fun toString(): String {
		return "ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId=$eventId)"
	}

	class Data(
		val markAggregatedLoanTaskCompleted: MarkAggregatedLoanTaskCompleted?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			// A missing `markAggregatedLoanTaskCompleted` is written as null, which the field
			// allows because it was declared optional.
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeObject(responseFields[0], markAggregatedLoanTaskCompleted?.marshaller())
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			if (markAggregatedLoanTaskCompleted != other.markAggregatedLoanTaskCompleted) return false
			return true
		}

		override fun hashCode(): Int {
			return markAggregatedLoanTaskCompleted?.hashCode() ?: 0
		}

		override fun toString(): String {
			return "Data(mark_aggregated_loan_task_completed=$markAggregatedLoanTaskCompleted)"
		}

		companion object {
			/**
			 * The argument map binds the `event_id` argument to the `eventId` variable; kind
			 * "Variable" means the value comes from the operation variables rather than a literal.
			 */
			private val responseFields = arrayOf(
				ResponseField
					.forObject(
						"mark_aggregated_loan_task_completed",
						"mark_aggregated_loan_task_completed",
						mapOf(
							"event_id" to mapOf(
								"kind" to "Variable",
								"variableName" to "eventId"
							)
						),
						true,
						null
					)
			)

			fun map(reader: ResponseReader): Data {
				return Data(
					markAggregatedLoanTaskCompleted = reader.readObject(responseFields[0]) { reader: ResponseReader -> MarkAggregatedLoanTaskCompleted.map(reader) }
				)
			}
		}
	}

	class LoanTask(
		val typename: String,
		val guid: String
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(responseFields[0], typename)
				// The cast is needed because `writeCustom` accepts only a custom type field, and
				// it holds because index 1 is built with `forCustomType`.
				writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, guid)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is LoanTask) return false
			if (typename != other.typename) return false
			if (guid != other.guid) return false
			return true
		}

		override fun hashCode(): Int {
			// Standard 31-multiplier combination: for typename hash 2 and guid hash 5 the result
			// is 31*2+5 = 67.
			var result = typename.hashCode()
			result = 31 * result + guid.hashCode()
			return result
		}

		override fun toString(): String {
			return "Loan_task(__typename=$typename, guid=$guid)"
		}

		companion object {
			private val responseFields = arrayOf(
				ResponseField
					.forString("__typename", "__typename", null, false, null),
				ResponseField
					.forCustomType("guid", "guid", null, false,  CustomScalar.ID, null)
			)

			fun map(reader: ResponseReader): LoanTask {
				// Both fields are declared non-null, so a value missing from the response fails
				// with a NullPointerException here instead of yielding a half-built task.
				return LoanTask(
					typename = reader.readString(responseFields[0])!!,
					guid = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
				)
			}
		}
	}

	class MarkAggregatedLoanTaskCompleted(
		val typename: String,
		val loanTasks: List<LoanTask>?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(responseFields[0], typename)
				// A null list is written as null. Otherwise each task is written in order through
				// its own marshaller, so an empty list stays empty rather than null.
				writer.writeList(responseFields[1], loanTasks) { value: List<LoanTask>?, listItemWriter: ResponseWriter.ListItemWriter ->
					value?.forEach { value: LoanTask ->
						listItemWriter.writeObject(value.marshaller())
					}
				}
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is MarkAggregatedLoanTaskCompleted) return false
			if (typename != other.typename) return false
			if (loanTasks != other.loanTasks) return false
			return true
		}

		override fun hashCode(): Int {
			var result = typename.hashCode()
			result = 31 * result + (loanTasks?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "Mark_aggregated_loan_task_completed(__typename=$typename, loan_tasks=$loanTasks)"
		}

		companion object {
			private val responseFields = arrayOf(
				ResponseField
					.forString("__typename", "__typename", null, false, null),
				ResponseField
					.forList(
						"loan_tasks",
						"loan_tasks",
						null,
						true,
						null
					)
			)

			/**
			 * The `loan_tasks` list itself is optional, so a null list maps to null. Each element
			 * that is present is parsed by `LoanTask.map`.
			 */
			fun map(reader: ResponseReader): MarkAggregatedLoanTaskCompleted {
				return MarkAggregatedLoanTaskCompleted(
					typename = reader.readString(responseFields[0])!!,
					// every item of the list must be present
					loanTasks = reader.readList(responseFields[1]) { listItemReader -> listItemReader.readObject<LoanTask> { reader -> LoanTask.map(reader) } }?.map { it!! }
				)
			}
		}
	}

	companion object {
		/**
		 * The GraphQL query
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
  mutation ActivityFeedMarkAggregatedLoanTaskCompleted(${'$'}eventId: ID!) {
    mark_aggregated_loan_task_completed(event_id: ${'$'}eventId) {
      __typename
      loan_tasks {
        __typename
        guid
      }
    }
  }
        """.trimIndent()
		)

		/**
		 * The name of this operation
		 */
		private val OPERATION_NAME: OperationName = object : OperationName {
			// Must match the operation name written in the query text,
			// `ActivityFeedMarkAggregatedLoanTaskCompleted`.
			override fun name(): String {
				return "ActivityFeedMarkAggregatedLoanTaskCompleted"
			}
		}
	}
}
