/*
 * Defines a GraphQL mutation that asks the server to fetch new findings for one loan with a given
 * underwriter tool, and maps the reply into nested Kotlin data classes. The two constructor
 * arguments feed the variables object, which the request body composer serializes along with the
 * minified query document or the operation id. Parsing runs top-down: Data.map reads
 * fetch_new_findings, which reads aus_findings and an errors list, and Aus_findings hands the same
 * reader to the AusFindingsSummaryType fragment parser. In each nested type, map and marshaller
 * index one shared RESPONSE_FIELDS array, so field order there must stay fixed.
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
import app.fragments.AusFindingsSummaryType
import okio.ByteString
import app.hermes.types.CustomScalar
import app.hermes.types.DataValidity
import app.hermes.types.UnderwriterTool
import apollo.OperationDefaults

/**
 * The two constructor values are the whole identity of the operation: variables, equals, hashCode
 * and toString are all derived from them.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class AusFindingsMutation(final val loanGuid: String, final val ausType: UnderwriterTool)
        : Mutation<AusFindingsMutation.Data, AusFindingsMutation.Data, Operation.Variables>, OperationDefaults<AusFindingsMutation.Data, AusFindingsMutation.Data, Operation.Variables> {
    /**
     * Built once per instance from the constructor values and marked transient, so it is left out
     * of Java serialization. valueMap keeps the ausType enum object, while the marshaller sends
     * its rawValue string. loanGuid goes through the custom ID scalar, so the scalar type adapters
     * passed at request time decide how it is encoded.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mapOf(
            "loanGuid" to loanGuid,
            "ausType" to ausType
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
            writer.writeString("ausType", ausType.rawValue)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader -> Data.map(responseReader) }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Fixed identifier for this exact query document, used when the request is sent as a persisted
     * query instead of the full text. It has to be regenerated together with QUERY_DOCUMENT, or
     * the server would resolve a different document.
     */
    override fun operationId(): String = "665d0b174cbd1244b6ac8f47052e82ff11cdf53cb749aa2fe1eefb82cfd71890"

    override fun name(): OperationName = OPERATION_NAME

    /**
     * autoPersistQueries and withQueryDocument choose whether the body carries the operation id,
     * the document text, or both. Variables are encoded with the given scalar adapters.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The raw and wrapped data types are both Data, so the parsed result is passed through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Only loanGuid and ausType are compared; the variables object is skipped because it is
     * derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AusFindingsMutation) return false

        if (loanGuid != other.loanGuid) return false
        if (ausType != other.ausType) return false
        return true
    }

    /**
     * Combines the same two fields as equals with the usual multiplier of 31, so equal operations
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + ausType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AusFetchNewFindingsSummaryForLoanMutation(loanGuid=$loanGuid, ausType=$ausType)"
    }

    companion object {
        /**
         * The variable names and the fragment name here must stay aligned with valueMap,
         * RESPONSE_FIELDS and AusFindingsSummaryType.parse, or responses will not be read back
         * correctly.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ausFetchNewFindingsSummaryForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) {\n  fetch_new_findings(loan_guid: \$loanGuid, aus_type: \$ausType) {\n    __typename\n    aus_findings {\n      __typename\n      ...AusFindingsSummaryType\n    }\n    errors {\n      __typename\n      message\n      type\n    }\n  }\n}\nfragment AusFindingsSummaryType on AusFinding {\n  __typename\n  aus_identifier\n  submission_date\n  recommendation\n  analysis {\n    __typename\n    ltv\n    housing_expense_ratio\n    total_expense_ratio\n  }\n  loan_detail {\n    __typename\n    loan_type_code\n    interest_rate\n    combined_loan_amount\n  }\n}")

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ausFetchNewFindingsSummaryForLoan"
        }
    }

    /**
     * fetch_new_findings is null when the server returns null for the mutation field; the
     * marshaller then writes a null object.
     */
    data class Data(val fetch_new_findings: Fetch_new_findings?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], fetch_new_findings?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds the server arguments loan_guid and aus_type to the variables
             * loanGuid and ausType by name, so renaming a key in valueMap breaks this binding. The
             * true flag marks the field as nullable.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("fetch_new_findings", "fetch_new_findings", mapOf<String, Any>("loan_guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"), "aus_type" to mapOf("kind" to "Variable", "variableName" to "ausType")), true, null)
            )

            @Suppress("ObjectLiteralToLambda")
            fun map(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0], object : Function1<ResponseReader, Fetch_new_findings> {
                        override fun invoke(reader: ResponseReader): Fetch_new_findings = Fetch_new_findings.map(reader)
                    })
                )
            }
        }
    }

    /**
     * aus_findings and errors are each nullable on their own, so a reply can carry findings,
     * errors, both or neither.
     */
    data class Fetch_new_findings(val __typename: String, val aus_findings: Aus_findings?, val errors: List<Error>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], aus_findings?.marshaller())

                // When errors is null, the item writer receives null and writes no elements.
                @Suppress("ObjectLiteralToLambda")
                writer.writeList(RESPONSE_FIELDS[2], errors, object : Function2<List<Error>?, ResponseWriter.ListItemWriter, Unit> {
                    override fun invoke(items: List<Error>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        items?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                })
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("aus_findings", "aus_findings", null, true, null),
                ResponseField.forList("errors", "errors", null, true, null)
            )

            @Suppress("ObjectLiteralToLambda")
            fun map(reader: ResponseReader): Fetch_new_findings {
                // A missing __typename throws a NullPointerException here. Inside errors, each
                // element is asserted non-null, so a null entry in the list fails the whole parse,
                // while a null list stays null.
                return Fetch_new_findings(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    aus_findings = reader.readObject(RESPONSE_FIELDS[1], object : Function1<ResponseReader, Aus_findings> {
                        override fun invoke(reader: ResponseReader): Aus_findings = Aus_findings.map(reader)
                    }),
                    errors = reader.readList(RESPONSE_FIELDS[2], object : Function1<ResponseReader.ListItemReader, Error> {
                        override fun invoke(listItemReader: ResponseReader.ListItemReader): Error = listItemReader.readObject(object : Function1<ResponseReader, Error> {
                            override fun invoke(reader: ResponseReader): Error = Error.map(reader)
                        })
                    })?.map { it!! }
                )
            }
        }
    }

    /**
     * type is kept as the DataValidity enum but travels on the wire as its raw string, in both map
     * and marshaller.
     */
    data class Error(val __typename: String, val message: String?, val type: DataValidity?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], message)
                writer.writeString(RESPONSE_FIELDS[2], type?.rawValue)
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forEnum("type", "type", null, true, null)
            )

            /**
             * Fields are read in RESPONSE_FIELDS order; only __typename is required.
             */
            fun map(reader: ResponseReader): Error {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val message = reader.readString(RESPONSE_FIELDS[1])
                val type = reader.readString(RESPONSE_FIELDS[2])

                // The enum conversion runs only for a non-null string, so a missing type stays
                // null.
                return Error(__typename, message, type?.let { DataValidity.fromRawValue(it) })
            }
        }
    }

    /**
     * __typename and the fragment fields come from the same JSON object; the fragment is not a
     * nested field.
     */
    data class Aus_findings(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The same reader feeds both the typename and Fragments.map, so the fragment parser
             * sees the fields of this object directly.
             */
            fun map(reader: ResponseReader): Aus_findings = Aus_findings(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.map(reader)
            )
        }

        /**
         * Holds the AusFindingsSummaryType fragment read from the same object as Aus_findings.
         */
        data class Fragments(val ausFindingsSummaryType: AusFindingsSummaryType) {
            /**
             * writeFragment merges the fragment's fields into the object being written, mirroring
             * how they were read.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(ausFindingsSummaryType.marshaller())
                }
            }

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is keyed on __typename; the non-null assertion makes a missing
                 * fragment result throw rather than produce an Aus_findings without summary data.
                 */
                @Suppress("ObjectLiteralToLambda")
                fun map(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0], object : Function1<ResponseReader, AusFindingsSummaryType> {
                    override fun invoke(reader: ResponseReader) = AusFindingsSummaryType.parse(reader)
                })!!)
            }
        }
    }
}
