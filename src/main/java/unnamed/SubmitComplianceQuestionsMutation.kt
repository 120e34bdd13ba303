package unnamed

import app.fragments.ObError
import java.io.IOException
import kotlin.jvm.Transient
import app.hermes.types.CustomScalar

class SubmitComplianceQuestionsMutation(
    val answers: String,
    val loanGuid: String,
    val businessChannel: f6.j_2<Int>
) : f6.l_2<SubmitComplianceQuestionsMutation.Data, SubmitComplianceQuestionsMutation.Data, f6.m_2.c_2> {
    override fun a(): String {
        return QUERY_DOCUMENT_OPERATION_ID
    }

    override fun c(): String {
        return QUERY_DOCUMENT
    }

        override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
            return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
        }

        /**
         * The response data is returned as is, with no wrapping.
         */
        override fun d(data: Data?): Data? {
            return data
        }

        override fun name(): f6.n_2 {
            return OPERATION_NAME
        }

        @Transient
        private val variables = object : f6.m_2.c_2() {
            override fun c(): Map<String, Any?> {
                val result = mutableMapOf<String, Any?>()
                result["answers"] = answers
                result["loanGuid"] = loanGuid
                // Only a set businessChannel becomes an entry, so an unset one is omitted from the
                // map rather than sent as null.
                if (businessChannel.b) {
                    result["businessChannel"] = businessChannel.a
                }
                return result
            }

            override fun b(): h6.f_2 {
                return object : h6.f_2 {
                    @Throws(IOException::class)
                    override fun a(writer: h6.g_2) {
                        writer.g("answers", answers)
                        // loanGuid goes out through the ID custom scalar to match the $loanGuid:
                        // ID! declaration in QUERY_DOCUMENT.
                        writer.f("loanGuid", CustomScalar.ID, loanGuid)
                        // Mirrors the map above: an unset businessChannel is skipped here too, so
                        // both views of the variables agree.
                        if (businessChannel.b) {
                            writer.a("businessChannel", businessChannel.a)
                        }
                    }
                }
            }
        }

        override fun f(): f6.m_2.c_2 {
            return variables
        }

        override fun b(): h6.m_2<Data> {
            return object : h6.m_2<Data> {
                override fun a(responseReader: h6.o_2): Data {
                    return Data.Companion.parse(responseReader)
                }
            }
        }
        class Error (
            val __typename: String,
            val fragments: Fragments
        ) {
            val marshaller: h6.n_2
                get() { return object : h6.n_2 {
                    /**
                     * __typename is written before the fragment fields, matching the order they
                     * are read in invoke.
                     */
                    override fun a(writer: h6.p_2) {
                        writer.h(FIELDS[0], __typename)
                        fragments.marshaller.a(writer)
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
                val marshaller: h6.n_2
                    get() { return object : h6.n_2 {
                        override fun a(writer: h6.p_2) {
                            writer.f(obError.marshaller())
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
                    private val FIELDS: Array<f6.q_2> = arrayOf(f6.q_2.e("__typename", "__typename", null))

                    fun invoke(reader: h6.o_2): Fragments {
                        // The !! means a response whose error object cannot be read as the obError
                        // fragment throws instead of producing a Fragments.
                        val obError = reader.k(FIELDS[0]) { reader2: h6.o_2 ->
                            ObError.Companion.invoke(reader2)
                        }!!
                        return Fragments(
                            obError = obError
                        )
                    }

                }
            }
            companion object {
                /**
                 * Both entries describe __typename; only the first is read, and the fragment
                 * fields are read from the same reader afterwards.
                 */
                private val FIELDS: Array<f6.q_2> = arrayOf(f6.q_2.i("__typename", "__typename", null, false, null), f6.q_2.i("__typename", "__typename", null, false, null))

                fun invoke(reader: h6.o_2): Error {
                    // __typename is declared non-null in FIELDS, so a missing value throws here
                    // rather than yielding a partial Error.
                    val __typename = reader.a(FIELDS[0])!!
                    // The fragment is parsed from the same reader as the error object, since the
                    // obError fragment's fields sit alongside __typename.
                    val fragments = Fragments.Companion.invoke(reader)
                    return Error(
                        __typename = __typename,
                        fragments = fragments
                    )
                }

            }
        }

        class Ob_submit_compliance_questions (
            val __typename: String,
            val success: Boolean?,
            val error: Error?
        ) {
            val marshaller: h6.n_2
                get() { return object : h6.n_2 {
                    override fun a(writer: h6.p_2) {
                        writer.h(FIELDS[0], __typename)
                        writer.d(FIELDS[1], success)
                        writer.a(FIELDS[2], error?.marshaller)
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
                result = 31 * result + (success?.hashCode() ?: 0)
                result = 31 * result + (error?.hashCode() ?: 0)
                return result
            }

            override fun toString() = "Ob_submit_compliance_questions(__typename=${__typename}, success=${success}, error=${error})"

            companion object {
                private val FIELDS: Array<f6.q_2> = arrayOf(f6.q_2.i("__typename", "__typename", null, false, null), f6.q_2.a("success", "success", null, true, null), f6.q_2.h("error", "error", null, true, null))

                fun invoke(reader: h6.o_2): Ob_submit_compliance_questions {
                    // __typename is required; success and error are nullable, so a response with
                    // neither still parses.
                    val __typename = reader.a(FIELDS[0])!!
                    val success = reader.f(FIELDS[1])
                    // A null error object leaves error null without invoking the nested parser.
                    val error = reader.i(FIELDS[2]) { reader2: h6.o_2 ->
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

        class Data (
            val ob_submit_compliance_questions: Ob_submit_compliance_questions?
        ) : f6.m_2.b_2 {
            override fun a(): h6.n_2 {
                return object : h6.n_2 {
                    override fun a(writer: h6.p_2) {
                        // Marshals a null result as null rather than skipping the field.
                        writer.a(FIELDS[0], ob_submit_compliance_questions?.marshaller)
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
                 * The argument map ties each schema argument to its operation variable, e.g.
                 * loan_guid to loanGuid; the names must match the variables map and
                 * QUERY_DOCUMENT.
                 */
                private val FIELDS: Array<f6.q_2> = arrayOf(f6.q_2.h("ob_submit_compliance_questions", "ob_submit_compliance_questions", mapOf("answers" to mapOf("kind" to "Variable", "variableName" to "answers"),"loan_guid" to mapOf("kind" to "Variable", "variableName" to "loanGuid"),"business_channel" to mapOf("kind" to "Variable", "variableName" to "businessChannel")), true, null))

                fun parse(reader: h6.o_2): Data {
                    // The whole mutation result is nullable, so a response without it gives a Data
                    // holding null.
                    val ob_submit_compliance_questions = reader.i(FIELDS[0]) { reader2: h6.o_2 ->
                        Ob_submit_compliance_questions.Companion.invoke(reader2)
                    }
                    return Data(
                        ob_submit_compliance_questions = ob_submit_compliance_questions
                    )
                }

            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitComplianceQuestionsMutation) return false
            if (answers != other.answers) return false
            if (loanGuid != other.loanGuid) return false
            if (businessChannel != other.businessChannel) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds the three fields with multiplier 31 in declaration order, consistent with
            // equals comparing the same three fields.
            return (answers.hashCode() * 31 + loanGuid.hashCode()) * 31 + businessChannel.hashCode()
        }

        override fun toString() = "SubmitComplianceQuestionsMutation(answers=${answers}, loanGuid=${loanGuid}, businessChannel=${businessChannel})"

        companion object {
            /**
             * Returned by a() as the operation id; it must change whenever QUERY_DOCUMENT changes
             * so the two stay paired.
             */
            const val QUERY_DOCUMENT_OPERATION_ID = "0853a880e0c6bd78fe4851082bf4be6688e95600156bdd7c73ed87d514b227fd"

            /**
             * The variable names and types here must agree with the variables map, the writer and
             * the argument map in Data.
             */
            private val QUERY_DOCUMENT = h6.k_2.a("mutation submitComplianceQuestions(\$answers: String!, \$loanGuid: ID!, \$businessChannel: Int) {\n  ob_submit_compliance_questions(answers: \$answers, loan_guid: \$loanGuid, business_channel: \$businessChannel) {\n    __typename\n    success\n    error {\n      __typename\n      ...obError\n    }\n  }\n}\nfragment obError on ObActionableError {\n  __typename\n  message\n  label\n  type\n}")
            private val OPERATION_NAME = object : f6.n_2 {
                override fun name() = "submitComplianceQuestions"
            }
        }
    }
