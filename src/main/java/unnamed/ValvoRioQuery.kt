/*
 * Defines the ValvoRio GraphQL query: its optional arguments, the request it sends and the typed
 * result it parses. Going out, the variables object turns each defined Input into a map entry and
 * a typed field, and OperationRequestBodyComposer puts these into the body with QUERY_DOCUMENT.
 * Coming in, Data reads the valvoRio list, and ValvoRioListReader and ValvoRioReader turn each
 * element into a ValvoRio. Each ValvoRio's Fragments then reads a ValvoRioItemsFragment from the
 * same JSON object. The marshallers write the same shape back, so variable names, RESPONSE_FIELDS
 * and the document text have to agree.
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
import app.fragments.ValvoRioItemsFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

/**
 * Each argument defaults to Input.absent(), which leaves it out of the request entirely. Only
 * folderGuid's type admits a defined null value, which sends an explicit null.
 */
data class ValvoRioQuery(
    val loanGuid: Input<String> = Input.absent(),
    val loanAppGuid: Input<String> = Input.absent(),
    val appUserGuid: Input<String> = Input.absent(),
    val folderGuid: Input<String?> = Input.absent()
) : Query<ValvoRioQuery.Data, ValvoRioQuery.Data, Operation.Variables>, OperationDefaults<ValvoRioQuery.Data, ValvoRioQuery.Data, Operation.Variables> {
    /**
     * The data class's generated equals and hashCode use only the four constructor properties, so
     * this field plays no part in them.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call, and an absent input adds no key. For example, with only
        // loanGuid defined the result is the one-entry map {loanGuid=value}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (loanGuid.defined) {
                this["loanGuid"] = loanGuid.value
            }
            if (loanAppGuid.defined) {
                this["loanAppGuid"] = loanAppGuid.value
            }
            if (appUserGuid.defined) {
                this["appUserGuid"] = appUserGuid.value
            }
            // A folderGuid defined as null still adds the key with a null value, unlike an absent
            // input.
            if (folderGuid.defined) {
                this["folderGuid"] = folderGuid.value
            }
        }

        // The three GUIDs go through the ID custom scalar, matching their ID type in
        // QUERY_DOCUMENT. folderGuid is declared as String there and is written as one.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            if (loanGuid.defined) {
                writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid.value)
            }
            if (loanAppGuid.defined) {
                writer.writeCustom("loanAppGuid", CustomScalar.ID, loanAppGuid.value)
            }
            if (appUserGuid.defined) {
                writer.writeCustom("appUserGuid", CustomScalar.ID, appUserGuid.value)
            }
            if (folderGuid.defined) {
                writer.writeString("folderGuid", folderGuid.value)
            }
        }
    }

    /**
     * Returns the same Variables instance each time, and it reads the current constructor inputs
     * on every valueMap or marshaller call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ValvoRioQueryResponseMapper()

    /**
     * Data is both the raw and the wrapped result type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A fixed string returned as is. It is not computed from QUERY_DOCUMENT here, so editing the
     * document leaves it unchanged.
     */
    override fun operationId(): String = "93106fd8a7e94d1640f98d379c8b25e2033239c7dad2c638aac7aa219b09d352"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Passes the flags and adapters straight to the composer, which decides what goes into the
     * body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * valvoRio is non-null with non-null items; the reader enforces this with !! and throws
     * on a null list or element.
     */
    data class Data(
        val valvoRio: List<ValvoRio>
    ) : Operation.Data {
        // Writes the list back under the valvoRio field, and ListWriter turns each element into a
        // nested object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], valvoRio, ListWriter)
        }

        companion object {
            /**
             * Each argument entry refers to a variable by name, so these names must equal the keys
             * valueMap produces. The false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("valvoRio", "valvoRio", mapOf<String, Any?>(
                    "loanGuid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "loanGuid"),
                    "loanAppGuid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "loanAppGuid"),
                    "appUserGuid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "appUserGuid"),
                    "folderGuid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "folderGuid")),
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Each element goes through ValvoRioListReader, which reads it as a nested object
                // through ValvoRioReader and ValvoRio.invoke.
                val valvoRio = reader.readList(RESPONSE_FIELDS[0], ValvoRioListReader)!!.map { it!! }
                return Data(
                    valvoRio = valvoRio
                )
            }
        }
    }

    /**
     * One list element: the object's __typename plus the fragment data read from that same object.
     */
    data class ValvoRio(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then passes the same writer to the fragment marshaller, so the
         * fragment's fields land on this object rather than a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            this.fragments.marshaller().marshal(writer)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ValvoRio {
                // __typename is required, and a missing or null value throws here.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, so it sees the same object's fields as the
                // __typename above.
                val fragments = Fragments(reader)
                return ValvoRio(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val valvoRioItemsFragment: ValvoRioItemsFragment
        ) {
            /**
             * Writing is left to the fragment's own marshaller, so ValvoRioItemsFragment decides
             * which fields it emits.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this.valvoRioItemsFragment.marshaller)
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is required; a response that yields no
                    // ValvoRioItemsFragment makes this throw.
                    val valvoRioItemsFragment = reader.readFragment(RESPONSE_FIELDS[0], ValvoRioItemsReader)!!
                    return Fragments(
                        valvoRioItemsFragment = valvoRioItemsFragment
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Matches the operation name declared after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ValvoRio"
        }

        /**
         * Each ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string
         * template. Minify runs once, when the companion is initialised. Aliases such as
         * sliderTitle and docButtonIcon are the names the response uses for those fields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ValvoRio(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}appUserGuid: ID, ${'$'}folderGuid: String) {\n  valvoRio(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, appUserGuid: ${'$'}appUserGuid, folderGuid: ${'$'}folderGuid) {\n    __typename\n    ...ValvoRioItemsFragment\n  }\n}\nfragment ValvoRioItemsFragment on ValvoRioItemUnion {\n  __typename\n  ...SmallButtonFragment\n  ...TitleFragment\n  ...SpacerFragment\n  ...CardSliderFragment\n  ...HeroBannerFragment\n  ...DocumentCardButtonFragment\n}\nfragment SmallButtonFragment on SmallButton {\n  __typename\n  title\n  icon\n  action\n  actionIcon\n  wrapInCard\n  style\n  cardColor\n}\nfragment TitleFragment on Title {\n  __typename\n  title\n  headingLevel\n  count\n  countColor\n}\nfragment SpacerFragment on Spacer {\n  __typename\n  space\n}\nfragment CardSliderFragment on CardSlider {\n  __typename\n  sliderTitle: title {\n    __typename\n    ...TitleFragment\n  }\n  cards {\n    __typename\n    ...CardSliderItemsFragment\n  }\n}\nfragment HeroBannerFragment on HeroBanner {\n  __typename\n  bannerTitle: title\n  subtitle\n  image\n  fullScreen\n  wrapInCard\n}\nfragment DocumentCardButtonFragment on DocumentCardButton {\n  __typename\n  docButtonIcon: icon\n  docButtonIconColor: iconColor\n  title\n  docButtonSubtitle: subtitle\n  docButtonActionIcon: actionIcon\n  documentType\n  documentGuid\n}\nfragment CardSliderItemsFragment on CardSliderCardUnion {\n  __typename\n  ...DocumentFolderCardFragment\n}\nfragment DocumentFolderCardFragment on DocumentFolderCard {\n  __typename\n  title\n  subtitle\n  image\n  guid\n}")
    }
}
