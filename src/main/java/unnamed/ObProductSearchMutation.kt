/*
 * Defines an Apollo GraphQL mutation that sends one required loan id and up to three optional
 * inputs to ob_product_search, then maps the reply into nested Kotlin classes. On the way out,
 * variables() supplies the input values and composeRequestBody joins them with OPERATION_DOCUMENT
 * to build the request body. On the way back, responseFieldMapper starts at Data.fromResponse,
 * which reads ObProductSearch, whose nullable error field yields Error and its Fragments holding
 * an ObError. Each class's marshaller writes the same fields back in the same order, and both
 * directions index a shared companion FIELDS array, so that array's order must match every reader
 * and writer.
 */
package unnamed

import com.apollographql.apollo.api.Input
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
import app.fragments.ObError
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * loanGuid is always sent; each Input wrapper lets a caller leave its field out of the request
 * entirely, which differs from sending an explicit null.
 */
class ObProductSearchMutation(
    val loanGuid: String,
    val pullLoan: Input<Boolean>,
    val updateValues: Input<String>,
    val businessChannel: Input<Int>
): Mutation<ObProductSearchMutation.Data, ObProductSearchMutation.Data, Operation.Variables>, OperationDefaults<ObProductSearchMutation.Data, ObProductSearchMutation.Data, Operation.Variables> {
    class ObProductSearch(
        val typename: String,
        val success: Boolean,
        val searchResults: String?,
        val customForm: String?,
        val missingLosFields: Boolean?,
        val error: Error?
    ) {
        /**
         * Writes each value against the FIELDS descriptor at the same index, so reordering FIELDS
         * without updating these calls would pair values with the wrong field names; a null error
         * is written as a null object rather than skipped.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeBoolean(FIELDS[1], success)
            writer.writeString(FIELDS[2], searchResults)
            writer.writeString(FIELDS[3], customForm)
            writer.writeBoolean(FIELDS[4], missingLosFields)
            writer.writeObject(FIELDS[5], error?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is ObProductSearch) return false

            if (typename != other.typename) return false
            if (success != other.success) return false
            if (searchResults != other.searchResults) return false
            if (customForm != other.customForm) return false
            if (missingLosFields != other.missingLosFields) return false
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Booleans are folded in as 1 or 0, so two results that differ only in success get
            // different hashes, for example 31*h+1 against 31*h+0.
            result = 31 * result + (if (success) 1 else 0)
            result = 31 * result + (searchResults?.hashCode() ?: 0)
            result = 31 * result + (customForm?.hashCode() ?: 0)
            // A null missingLosFields adds 0, while a false value adds Boolean's own hash, so null
            // and false hash differently as well as comparing unequal.
            result = 31 * result + (missingLosFields?.hashCode() ?: 0)
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Ob_product_search(" +
                    "__typename=${typename}, " +
                    "success=${success}, " +
                    "search_results=${searchResults}, " +
                    "custom_form=${customForm}, " +
                    "missing_los_fields=${missingLosFields}, " +
                    "error=${error}" +
                    ")"
        }

        companion object {
            /**
             * The fourth argument is the optional flag: false marks __typename and success as
             * non-null, matching the !! reads in fromResponse, while true allows the other four to
             * be null.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, false, null),
                ResponseField.forString("search_results", "search_results", null, true, null),
                ResponseField.forString("custom_form", "custom_form", null, true, null),
                ResponseField.forBoolean("missing_los_fields", "missing_los_fields", null, true, null),
                ResponseField.forObject("error", "error", null, true, null)
            )

            /**
             * Reads fields in FIELDS order; if the server sends null for __typename or success,
             * the !! throws NullPointerException and the whole response fails to parse, while the
             * nullable fields simply stay null and error is parsed only when its object is
             * present.
             */
            fun fromResponse(reader: ResponseReader) = ObProductSearch(
                typename = reader.readString(FIELDS[0])!!,
                success = reader.readBoolean(FIELDS[1])!!,
                searchResults = reader.readString(FIELDS[2]),
                customForm = reader.readString(FIELDS[3]),
                missingLosFields = reader.readBoolean(FIELDS[4]),
                error = reader.readObject<Error>(FIELDS[5]) { reader ->
                    Error.fromResponse(reader)
                }
            )
        }
    }
    /**
     * Holds the concrete type name of the error object together with the fields selected through
     * the obError fragment.
     */
    class Error(val typename: String, val fragments: Fragments) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // The fragment writes into the same writer as __typename, so its fields sit beside
            // __typename in one object rather than under a nested key.
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is Error) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Error(" +
                    "__typename=${typename}, " +
                    "fragments=${fragments}" +
                    ")"
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from the same reader that produced __typename, since the fragment's
             * fields belong to this error object itself.
             */
            fun fromResponse(reader: ResponseReader) = Error(
                typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.fromResponse(reader)
            )
        }

        class Fragments(val obError: ObError) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(obError.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null) return false
                if (other !is Fragments) return false

                if (obError != other.obError) return false

                return true
            }

            override fun hashCode(): Int {
                return obError.hashCode()
            }

            override fun toString(): String {
                return "Fragments(" +
                        "obError=${obError}" +
                        ")"
            }

            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is keyed on __typename; if the reader yields null for it, the !!
                 * throws, so every error object the server returns must carry the obError fields.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    return Fragments(
                        obError = reader.readFragment<ObError>(FIELDS[0]) { reader ->
                            ObError.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }
    /**
     * Root of the response; obProductSearch is nullable because its descriptor is marked optional,
     * so a null field yields Data with a null result rather than an exception.
     */
    class Data(
        val obProductSearch: ObProductSearch?
    ): Operation.Data
    {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], obProductSearch?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (other !is Data) return false

            if (obProductSearch != other.obProductSearch) return false

            return true
        }

        override fun hashCode(): Int {
            return obProductSearch?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(" +
                    "ob_product_search=${obProductSearch}" +
                    ")"
        }

        companion object {
            /**
             * The arguments map mirrors the product_search_params object in the document, with
             * each entry naming a variable instead of holding a value, so it is filled in from
             * variables() when the field is resolved.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "ob_product_search", "ob_product_search",
                    mapOf(
                        "product_search_params" to mapOf(
                            "loanGuid" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "loanGuid"
                            ),
                            "pullLoan" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "pullLoan"
                            ),
                            "updateValues" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "updateValues"
                            ),
                            "businessChannel" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "businessChannel"
                            )
                        )
                    ), true, null
                )
            )

            fun fromResponse(reader: ResponseReader): Data {
                return Data(
                    obProductSearch = reader.readObject<ObProductSearch>(FIELDS[0]) { reader ->
                        ObProductSearch.fromResponse(reader)
                    }
                )
            }
        }
    }
    // Optional inputs are only sent when they were explicitly defined
    @Transient
    private val variables = object : Operation.Variables() {
        // loanGuid is always present, while each optional input is added only when its Input is
        // defined; for example pullLoan = Input.absent() and updateValues =
        // Input.fromNullable(null) produce a map of loanGuid plus updateValues mapped to null,
        // with no pullLoan or businessChannel keys.
        override fun valueMap() = mutableMapOf<String, Any?>("loanGuid" to loanGuid).apply {
            if (this@ObProductSearchMutation.pullLoan.defined) {
                put("pullLoan", this@ObProductSearchMutation.pullLoan.value)
            }

            if (this@ObProductSearchMutation.updateValues.defined) {
                put("updateValues", this@ObProductSearchMutation.updateValues.value)
            }

            if (this@ObProductSearchMutation.businessChannel.defined) {
                put("businessChannel", this@ObProductSearchMutation.businessChannel.value)
            }
        }

        // Applies the same defined checks as valueMap, so the two must be changed together;
        // loanGuid goes through writeCustom with CustomScalar.ID, so the scalar adapters supplied
        // at compose time decide how the id is encoded.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeCustom("loanGuid", CustomScalar.ID, this@ObProductSearchMutation.loanGuid)
            if (this@ObProductSearchMutation.pullLoan.defined) {
                writer.writeBoolean("pullLoan", this@ObProductSearchMutation.pullLoan.value)
            }

            if (this@ObProductSearchMutation.updateValues.defined) {
                writer.writeString("updateValues", this@ObProductSearchMutation.updateValues.value)
            }

            if (this@ObProductSearchMutation.businessChannel.defined) {
                writer.writeInt("businessChannel", this@ObProductSearchMutation.businessChannel.value)
            }
        }
    }

    /**
     * Compares the Input wrappers themselves, so two mutations with the same values but different
     * defined states are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is ObProductSearchMutation) return false

        if (loanGuid != other.loanGuid) return false
        if (pullLoan != other.pullLoan) return false
        if (updateValues != other.updateValues) return false
        if (businessChannel != other.businessChannel) return false

        return true
    }

    /**
     * Hashes the same four properties that equals compares, keeping equal mutations on equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + pullLoan.hashCode()
        result = 31 * result + updateValues.hashCode()
        result = 31 * result + businessChannel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ObProductSearchMutation(" +
                "loanGuid=${loanGuid}, " +
                "pullLoan=${pullLoan}, " +
                "updateValues=${updateValues}, " +
                "businessChannel=${businessChannel}" +
                ")"
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "obProductSearch"
        }
        /**
         * The variable types declared here (ID!, Boolean, String, Int) match the writer calls in
         * the marshaller, and the obError fragment selects the fields that ObError parses;
         * changing one side alone breaks the request or the parse.
         */
        private val OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation obProductSearch(\$loanGuid: ID!, \$pullLoan: Boolean, \$updateValues: String, \$businessChannel: Int) {\n" +
                "  ob_product_search(product_search_params: {loanGuid: \$loanGuid, pullLoan: \$pullLoan, updateValues: \$updateValues, businessChannel: \$businessChannel}) {\n" +
                "    __typename\n" +
                "    success\n" +
                "    search_results\n" +
                "    custom_form\n" +
                "    missing_los_fields\n" +
                "    error {\n" +
                "      __typename\n" +
                "      ...obError\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment obError on ObActionableError {\n" +
                "  __typename\n" +
                "  message\n" +
                "  label\n" +
                "  type\n" +
                "}"
        )
    }

    override fun queryDocument() = OPERATION_DOCUMENT

    override fun variables() = this.variables

    /**
     * Fixed identifier handed to the Apollo runtime for this operation, which it can send when the
     * request is built with automatic persisted queries.
     */
    override fun operationId() = "cc70e47cc8034a19aded92ee226f595911e6f39c64e9086e198b9e02fd4f786f"

    override fun name() = OPERATION_NAME

    /**
     * Entry point the runtime uses to turn a response reader into Data, starting the nested
     * fromResponse chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
        Data.fromResponse(responseReader)
    }

    /**
     * Delegates to the Apollo composer; autoPersistQueries and withQueryDocument decide whether
     * the body carries the operation id, the document text, or both, alongside the marshalled
     * variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data serves as both the raw and the wrapped result type, so the parsed data, null included,
     * is returned unchanged.
     */
    override fun wrapData(data: Data?) = data
}
