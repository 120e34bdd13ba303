/*
 * Defines the ausState GraphQL query. It asks getListQuery, aliased as findings, for one
 * provider's AUS finding records and reads each record through the AusFinding fragment. Data.read
 * reads the list, Finding.read reads __typename and then the fragment from the same reader, and
 * the marshallers write the same shape back. The provider is always sent, as the enum's rawValue.
 * The FIELDS arrays, the document's selections and the variable names must all agree.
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
import app.fragments.AusFinding
import okio.ByteString
import app.hermes.types.AusSystem
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * The AUS state of one provider for a loan or loan application: its findings with every field
 * (AusFinding): latestFinding is the provider's last run and findings.size the number of runs.
 * Only the defined guid is sent.
 */
data class AusStateQuery(
    val loanApplicationGuid: Input<String>,
    val loanGuid: Input<String>,
    val ausProvider: AusSystem
) : Query<AusStateQuery.Data, AusStateQuery.Data, Operation.Variables>, OperationDefaults<AusStateQuery.Data, AusStateQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys are loanAppGuid, loanGuid and provider, the document's names, not the Kotlin
        // property names. An Input that is defined with a null value still writes an explicit
        // null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (loanApplicationGuid.defined) writer.writeCustom("loanAppGuid", CustomScalar.ID, loanApplicationGuid.value)
            if (loanGuid.defined) writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
            writer.writeString("provider", ausProvider.rawValue)
        }

        // Same keys and defined checks as the marshaller, but provider is stored as the AusSystem
        // value itself, while the marshaller sends its rawValue.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (loanApplicationGuid.defined) result["loanAppGuid"] = loanApplicationGuid.value
            if (loanGuid.defined) result["loanGuid"] = loanGuid.value
            result["provider"] = ausProvider
            return result
        }
    }

    /**
     * A new mapper on every call, delegating to Data.read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.read(reader) }

    override fun queryDocument(): String = OPERATION_DOCUMENT

    /**
     * The id is the fixed string ausState, the same as the operation name.
     */
    override fun operationId(): String = "ausState"

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * findings is never null. latestFinding uses maxByOrNull on submissionAt: for two runs at t1 <
     * t2 it picks the t2 run, and for an empty list it gives null.
     */
    data class Data(val findings: List<Finding>) : Operation.Data {

        /** The provider's last run (the latest submission); null when it never ran. */
        val latestFinding: Finding? get() = findings.maxByOrNull { it.fragments.ausFinding.submissionAt }

        // Each finding writes its own object, in list order.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], findings) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * The response key is findings and the field name getListQuery, matching the alias in
             * the document. Each argument is bound to the variable of the same name, and true
             * marks the list optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "findings", "getListQuery",
                    mapOf(
                        "loanAppGuid" to mapOf("kind" to "Variable", "variableName" to "loanAppGuid"),
                        "loanGuid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),
                        "provider" to mapOf("kind" to "Variable", "variableName" to "provider")
                    ),
                    true,
                    null
                )
            )

            /**
             * A null list becomes emptyList() and null elements are dropped: [f1, null, f2] reads
             * as [f1, f2].
             */
            fun read(reader: ResponseReader): Data = Data(
                findings = reader.readList(FIELDS[0]) { item -> item.readObject { Finding.read(it) } }
                    ?.filterNotNull() ?: emptyList()
            )
        }
    }

    data class Finding(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The fragment's fields are written into the same object, after __typename.
            writer.writeFragment(fragments.ausFinding.marshaller)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read with !! and throws if it is missing. Fragments.read then reads
             * from the same reader, because the fragment's fields sit at the same level.
             */
            fun read(reader: ResponseReader): Finding = Finding(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.read(reader)
            )
        }

        data class Fragments(val ausFinding: AusFinding) {
            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws a NullPointerException when readFragment gives no AusFinding, so
                 * every record must carry the fragment's fields.
                 */
                fun read(reader: ResponseReader): Fragments = Fragments(
                    ausFinding = reader.readFragment(FIELDS[0]) { AusFinding.parse(it) }!!
                )
            }
        }
    }

    companion object {
        /**
         * ${'$'} puts literal $ signs into the raw string. trimIndent strips the shared
         * indentation before minify. Both fragment definitions are included because GraphQL
         * requires every spread fragment, here AusFinding and the nested AusRecommendation, to be
         * defined in the document.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query ausState(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID, ${'$'}provider: ProviderEnum!) {
              findings: getListQuery(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: ${'$'}provider) {
                __typename
                ...AusFinding
              }
            }
            fragment AusFinding on AusFindingRecord {
              __typename
              guid
              riskAssessment
              loanType
              purchasePrice
              loanAmount
              loanToValueRatio
              combinedLoanToValueRatio
              highTotalLoanToValueRatio
              paymentInterestTaxInsurance
              liabilities
              frontendDebtToIncomeRatio
              backendDebtToIncomeRatio
              assetsRequired
              assetsVerified
              propertyWaiver
              status
              submissionAt
              recommendations {
                __typename
                ...AusRecommendation
              }
            }
            fragment AusRecommendation on AusRecommendation {
              __typename
              message
            }
            """.trimIndent()
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name after query in OPERATION_DOCUMENT.
            override fun name(): String = "ausState"
        }
    }
}
