/*
 * Defines the submitComplianceQuestions GraphQL mutation for an Apollo client. The constructor
 * takes answers, a loan id and an optional business channel, and variables() exposes them both as
 * a map and as a marshaller that writes them into the request. composeRequestBody hands this
 * operation to the library composer together with the minified QUERY_DOCUMENT and its operation
 * id. Responses are parsed top-down: Data.parse reads ob_submit_compliance_questions, which reads
 * an optional Error, which in turn reads its obError fragment. Each nested type also has a
 * marshaller that writes it back in the same field order, plus value-based equals and hashCode.
 */
package unnamed

import app.fragments.ObError
import java.io.IOException
import kotlin.jvm.Transient
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import apollo.OperationDefaults

/**
 * Holds the three variable values; equals and hashCode below compare all three, so instances built
 * from the same inputs are interchangeable as operations.
 */
class SubmitComplianceQuestionsMutation(
    val answers: String,
    val loanGuid: String,
    val businessChannel: Input<Int>
) : Mutation<SubmitComplianceQuestionsMutation.Data, SubmitComplianceQuestionsMutation.Data, Operation.Variables>, OperationDefaults<SubmitComplianceQuestionsMutation.Data, SubmitComplianceQuestionsMutation.Data, Operation.Variables> {
    /**
     * Gives the request composer a fixed identifier for QUERY_DOCUMENT, used alongside or instead
     * of the document text.
     */
    override fun operationId(): String {
        return QUERY_DOCUMENT_OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

        /**
         * Passes this operation to the library composer; the two flags decide whether the
         * operation id and the document text go into the body, and scalarTypeAdapters encodes
         * custom scalars such as the ID-typed loanGuid.
         */
        override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
            return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
        }

        /**
         * Identity mapping: the parsed Data is already the type callers receive, so null data
         * stays null.
         */
        override fun wrapData(data: Data?): Data? {
            return data
        }

        override fun name(): OperationName {
            return OPERATION_NAME
        }

        /**
         * Built once per instance and returned by every variables() call; marked transient so Java
         * serialization skips this anonymous object, which reads the outer properties each time it
         * is called.
         */
        @Transient
        private val variables = object : Operation.Variables() {
            // Builds a fresh map on every call, keyed by the document's variable names rather than
            // the server argument names.
            override fun valueMap(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["answers"] = answers
                result["loanGuid"] = loanGuid
                // An absent businessChannel is left out, while a defined one is stored even if its
                // value is null, so absent and explicit null stay distinguishable.
                if (businessChannel.defined) {
                    result["businessChannel"] = businessChannel.value
                }
                return result
            }

            // Writes the same variables, under the same conditions, as valueMap; a new marshaller
            // object is created per call.
            override fun marshaller(): InputFieldMarshaller {
                return object : InputFieldMarshaller {
                    @Throws(IOException::class)
                    override fun marshal(writer: InputFieldWriter) {
                        writer.writeString("answers", answers)
                        // loanGuid is written through the ID custom scalar, matching the ID! type
                        // of $loanGuid, so the scalar adapters decide its encoding.
                        writer.writeCustom("loanGuid", CustomScalar.ID, loanGuid)
                        if (businessChannel.defined) {
                            writer.writeInt("businessChannel", businessChannel.value)
                        }
                    }
                }
            }
        }

        override fun variables(): Operation.Variables {
            return variables
        }

        /**
         * Each call returns a new mapper that parses the response root through Data.parse.
         */
        override fun responseFieldMapper(): ResponseFieldMapper<Data> {
            return object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return Data.Companion.parse(responseReader)
                }
            }
        }
        /**
         * Error object from the mutation result, holding its __typename plus the fields carried by
         * the obError fragment.
         */
        class Error (
            val __typename: String,
            val fragments: Fragments
        ) {
            /**
             * Writes __typename first and then lets the fragment write its fields into the same
             * writer, mirroring the read order in invoke.
             */
            val marshaller: ResponseFieldMarshaller
                get() { return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeString(FIELDS[0], __typename)
                        fragments.marshaller.marshal(writer)
                    }
                }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false
                if (__typename != other.__typename) return false
                if (fragments != other.fragments) return false
                return true
            }

            override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = 31 * result + fragments.hashCode()
                return result
            }

            override fun toString() = "Error(__typename=${__typename}, fragments=${fragments})"

            class Fragments (
                val obError: ObError
            ) {
                val marshaller: ResponseFieldMarshaller
                    get() { return object : ResponseFieldMarshaller {
                        override fun marshal(writer: ResponseWriter) {
                            writer.writeFragment(obError.marshaller())
                        }
                    }
                    }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Fragments) return false
                    if (obError != other.obError) return false
                    return true
                }

                override fun hashCode(): Int {
                    return obError.hashCode()
                }

                override fun toString() = "Fragments(obError=${obError})"

                companion object {
                    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                    /**
                     * Reads the fragment from a reader already positioned on the error object; the
                     * non-null assertion throws if no fragment comes back.
                     */
                    fun invoke(reader: ResponseReader): Fragments {
                        val obError = reader.readFragment(FIELDS[0]) { reader2: ResponseReader ->
                            ObError.Companion.invoke(reader2)
                        }!!
                        return Fragments(
                            obError = obError
                        )
                    }

                }
            }
            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

                /**
                 * Reads __typename, throwing a NullPointerException if it is missing, then reads
                 * the fragment from the same reader, so both come from one response object.
                 */
                fun invoke(reader: ResponseReader): Error {
                    val __typename = reader.readString(FIELDS[0])!!
                    val fragments = Fragments.Companion.invoke(reader)
                    return Error(
                        __typename = __typename,
                        fragments = fragments
                    )
                }

            }
        }

        /**
         * Mutation result: success and error are both nullable, so callers must handle responses
         * where either or both are missing.
         */
        class Ob_submit_compliance_questions (
            val __typename: String,
            val success: Boolean?,
            val error: Error?
        ) {
            val marshaller: ResponseFieldMarshaller
                get() { return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeString(FIELDS[0], __typename)
                        writer.writeBoolean(FIELDS[1], success)
                        // A null error passes a null marshaller, so no nested fields are written
                        // for it.
                        writer.writeObject(FIELDS[2], error?.marshaller)
                    }
                }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Ob_submit_compliance_questions) return false
                if (__typename != other.__typename) return false
                if (success != other.success) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                var result = __typename.hashCode()
                // Null fields hash as 0; for example, with success and error both null the result
                // is 961 * __typename.hashCode().
                result = 31 * result + (success?.hashCode() ?: 0)
                result = 31 * result + (error?.hashCode() ?: 0)
                return result
            }

            override fun toString() = "Ob_submit_compliance_questions(__typename=${__typename}, success=${success}, error=${error})"

            companion object {
                /**
                 * The order here fixes the indices used by both the marshaller and invoke: 0 is
                 * __typename, 1 is success and 2 is error, and the last two are declared optional.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("success", "success", null, true, null), ResponseField.forObject("error", "error", null, true, null))

                fun invoke(reader: ResponseReader): Ob_submit_compliance_questions {
                    val __typename = reader.readString(FIELDS[0])!!
                    val success = reader.readBoolean(FIELDS[1])
                    // The lambda runs only when an error object is present; otherwise error is
                    // null.
                    val error = reader.readObject(FIELDS[2]) { reader2: ResponseReader ->
                        Error.Companion.invoke(reader2)
                    }
                    return Ob_submit_compliance_questions(
                        __typename = __typename,
                        success = success,
                        error = error
                    )
                }

            }
        }

        /**
         * Response root; its only field is nullable, so a response without the mutation field
         * parses to Data(null) rather than failing.
         */
        class Data (
            val ob_submit_compliance_questions: Ob_submit_compliance_questions?
        ) : Operation.Data {
            override fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeObject(FIELDS[0], ob_submit_compliance_questions?.marshaller)
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false
                if (ob_submit_compliance_questions != other.ob_submit_compliance_questions) return false
                return true
            }

            override fun hashCode(): Int {
                return ob_submit_compliance_questions?.hashCode() ?: 0
            }

            override fun toString() = "Data(ob_submit_compliance_questions=${ob_submit_compliance_questions})"

            companion object {
                /**
                 * The argument map links each server argument to a document variable by name, for
                 * example loan_guid to loanGuid, so the field's arguments take their values from
                 * variables().
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("ob_submit_compliance_questions", "ob_submit_compliance_questions", mapOf("answers" to mapOf("kind" to "Variable", "variableName" to "answers"),"loan_guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),"business_channel" to mapOf("kind" to "Variable", "variableName" to "businessChannel")), true, null))

                /**
                 * Entry point used by responseFieldMapper; parsing descends from here into the
                 * nested types.
                 */
                fun parse(reader: ResponseReader): Data {
                    val ob_submit_compliance_questions = reader.readObject(FIELDS[0]) { reader2: ResponseReader ->
                        Ob_submit_compliance_questions.Companion.invoke(reader2)
                    }
                    return Data(
                        ob_submit_compliance_questions = ob_submit_compliance_questions
                    )
                }

            }
        }

        /**
         * Operations are equal only when answers, loanGuid and the businessChannel Input object
         * all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitComplianceQuestionsMutation) return false
            if (answers != other.answers) return false
            if (loanGuid != other.loanGuid) return false
            if (businessChannel != other.businessChannel) return false
            return true
        }

        override fun hashCode(): Int {
            // Worked example: if answers, loanGuid and businessChannel hash to 1, 2 and 3, the
            // result is (1*31+2)*31+3 = 1026.
            return (answers.hashCode() * 31 + loanGuid.hashCode()) * 31 + businessChannel.hashCode()
        }

        override fun toString() = "SubmitComplianceQuestionsMutation(answers=${answers}, loanGuid=${loanGuid}, businessChannel=${businessChannel})"

        companion object {
            /**
             * Returned by operationId() as the identifier of this operation's document.
             */
            const val QUERY_DOCUMENT_OPERATION_ID = "0853a880e0c6bd78fe4851082bf4be6688e95600156bdd7c73ed87d514b227fd"

            /**
             * Minified once when the companion loads. The document selects success and error and
             * spreads the obError fragment, which reads message, label and type.
             */
            private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation submitComplianceQuestions(\$answers: String!, \$loanGuid: ID!, \$businessChannel: Int) {\n  ob_submit_compliance_questions(answers: \$answers, loan_guid: \$loanGuid, business_channel: \$businessChannel) {\n    __typename\n    success\n    error {\n      __typename\n      ...obError\n    }\n  }\n}\nfragment obError on ObActionableError {\n  __typename\n  message\n  label\n  type\n}")
            /**
             * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
             */
            private val OPERATION_NAME = object : OperationName {
                override fun name() = "submitComplianceQuestions"
            }
        }
    }
