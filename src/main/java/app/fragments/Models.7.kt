package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Models(
        val __typename: String,
        val className: String?,
        val id: String,
        val description: String?,
        val activityActor: ActivityActor?,
        val activityObject: ActivityDoc?,
        val caption: String,
        val date: String,
        val actions: List<Action>,
        val code: String?,
        val asLoanTask: ActivityTarget?
) {
    companion object {
        /**
         * Query text for this fragment. trimIndent strips the shared leading indentation, so the
         * text keeps only its relative nesting. Reading and writing code must match the fields
         * selected here.
         */
        val FRAGMENT_DEFINITION = """
            fragment models on Model {
                __typename
                className
                ... on Model {
                    id
                }
                activityActor {
                    __typename
                    ... on Model {
                        id
                    }
                    ...AppUserFragment
                }
                activityObject {
                    __typename
                    ... on Model {
                        id
                    }
                    ...LoanFragment
                    ...RemoteLoanFragment
                    ...LoanDocFragment
                    ...DisclosureAssignmentFragment
                }
                asLoanTask @skip(if: false) {
                    guid: id
                }
                caption
                date
                actions @skip(if: false) {
                    __typename
                    ...ActionFragment
                }
                description
                code @include(if: false)
            }
            
        """.trimIndent()
    }
    /**
     * Model for the CreditReport variant. guid is read through the CustomScalar.ID custom type and
     * is always non-null once mapped.
     */
    class AsCreditReport(
            val __typename: String,
            val className: String?,
            val guid: String
    ) {
        companion object CreditReportMapper {
            /**
             * The order here is a contract. map and marshaller both refer to these entries by
             * index, so reordering or inserting an entry shifts every fields[n] that follows.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null))

            fun map(reader: ResponseReader): AsCreditReport {
                // The field is declared non-nullable, so !! turns a missing or null __typename
                // into a NullPointerException instead of a half-built object.
                val __typename = reader.readString(fields[0])!!
                val className = reader.readString(fields[1])
                // guid is non-nullable too, so a null custom value fails here with a
                // NullPointerException.
                return AsCreditReport(__typename, className, reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!)
            }
        }
        val marshaller: ResponseFieldMarshaller
            get() {
                // Writes in the same order and with the same field descriptors as map reads. That
                // keeps a written object readable by map again.
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(fields[0], __typename)
                    writer.writeString(fields[1], className)
                    // The cast is needed because writeCustom takes only a CustomTypeField. It
                    // holds because fields[2] was built with forCustomType.
                    writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
                }
            }

        /**
         * Compares the same three properties that hashCode combines, so equal objects always hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is AsCreditReport) {
                return false
            } else {
                val that = other
                return if (this.__typename != that.__typename) {
                    false
                } else if (this.className != that.className) {
                    false
                } else {
                    this.guid == that.guid
                }
            }
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            // A null className contributes 0, because Kotlin's hashCode on a nullable receiver
            // returns 0 for null. With __typename hash h, guid hash g and a null className, the
            // result is (h*31 + 0)*31 + g.
            result = result * 31 + className.hashCode()
            result = result * 31 + guid.hashCode()

            return result
        }

        override fun toString() = "AsCreditReport1(__typename=$__typename, className=$className, guid=$guid)"
    }

    /**
     * Holds one slot per concrete type an argument can resolve to. Each slot is filled only when
     * the response's __typename matches that slot's type condition, so the slots that don't apply
     * stay null.
     */
    class Argument2(
            val __typename: String,
            val className: String?,
            val asUserLoanApp1: Models.AsUserLoanApp?,
            val asLoan1: Models.AsLoan?,
            val asRemoteLoan1: Models.AsRemoteLoan?,
            val asActionArgumentText1: Models.AsActionArgumentText?,
            val asLoanDoc1: Models.AsLoanDoc?,
            val asAppUser1: Models.AsAppUser?,
            val asVerificationOrder1: Models.AsVerificationOrder?,
            val asDisclosureAssignment1: Models.AsDisclosureAssignment?,
            val asAppraisal1: Models.AsAppraisal?,
            val asCreditReport1: Models.AsCreditReport?
    ) {
        /**
         * Every fragment entry shares the response name __typename and differs only in its type
         * condition. Entry n maps to the n-th as* constructor argument, so the order must stay
         * aligned with the constructor, map and marshaller.
         */
        companion object ArgumentMapper {
            // One fragment field per concrete type the argument can resolve to
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("UserLoanApp")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("Loan")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("RemoteLoan")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("ActionArgumentText")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDoc")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("AppUser")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("VerificationOrder")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("DisclosureAssignment")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("Appraisal")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("CreditReport")))))

            /**
             * Each readFragment call runs its mapper only when the type condition matches.
             * Otherwise it yields null for that slot.
             */
            fun map(reader: ResponseReader): Argument2 {
                val __typename = reader.readString(fields[0])!!
                val className = reader.readString(fields[1])
                // Arguments are positional, so fields[2] through fields[11] must appear in the
                // same order as the constructor's parameters.
                return Argument2(__typename, className, reader.readFragment<Models.AsUserLoanApp>(fields[2]) { reader ->
                    Models.AsUserLoanApp.map(reader)
                }, reader.readFragment<Models.AsLoan>(fields[3]) { reader ->
                    Models.AsLoan.map(reader)
                }, reader.readFragment<Models.AsRemoteLoan>(fields[4]) { reader ->
                    Models.AsRemoteLoan.map(reader)
                }, reader.readFragment<Models.AsActionArgumentText>(fields[5]) { reader ->
                    Models.AsActionArgumentText.map(reader)
                }, reader.readFragment<Models.AsLoanDoc>(fields[6]) { reader ->
                    Models.AsLoanDoc.map(reader)
                }, reader.readFragment<Models.AsAppUser>(fields[7]) { reader ->
                    Models.AsAppUser.map(reader)
                }, reader.readFragment<Models.AsVerificationOrder>(fields[8]) { reader ->
                    Models.AsVerificationOrder.map(reader)
                }, reader.readFragment<Models.AsDisclosureAssignment>(fields[9]) { reader ->
                    Models.AsDisclosureAssignment.map(reader)
                }, reader.readFragment<Models.AsAppraisal>(fields[10]) { reader ->
                    Models.AsAppraisal.map(reader)
                }, reader.readFragment<Models.AsCreditReport>(fields[11]) { reader ->
                    Models.AsCreditReport.map(reader)
                })
            }
        }
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(fields[0], __typename)
                    writer.writeString(fields[1], className)
                    // A null property passes a null marshaller, so only the variants that were
                    // read contribute output.
                    writer.writeFragment(asUserLoanApp1?.marshaller())
                    writer.writeFragment(asLoan1?.marshaller)
                    writer.writeFragment(asRemoteLoan1?.marshaller)
                    writer.writeFragment(asActionArgumentText1?.marshaller)
                    writer.writeFragment(asLoanDoc1?.marshaller)
                    writer.writeFragment(asAppUser1?.marshaller)
                    writer.writeFragment(asVerificationOrder1?.marshaller)
                    writer.writeFragment(asDisclosureAssignment1?.marshaller)
                    writer.writeFragment(asAppraisal1?.marshaller())
                    writer.writeFragment(asCreditReport1?.marshaller())
                }
            }

        /**
         * The comparison order has no effect on the result. Every property is checked, and the
         * same set feeds hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Argument2) {
                return false
            } else {
                val that = other
                if (this.__typename != that.__typename) {
                    return false
                } else if (this.className != that.className) {
                    return false
                } else if (this.asUserLoanApp1 != that.asUserLoanApp1) {
                    return false
                } else if (this.asLoan1 != that.asLoan1) {
                    return false
                } else if (this.asRemoteLoan1 != that.asRemoteLoan1) {
                    return false
                } else if (this.asActionArgumentText1 != that.asActionArgumentText1) {
                    return false
                } else if (this.asLoanDoc1 != that.asLoanDoc1) {
                    return false
                } else if (this.asAppUser1 != that.asAppUser1) {
                    return false
                } else if (this.asVerificationOrder1 != that.asVerificationOrder1) {
                    return false
                } else if (this.asDisclosureAssignment1 != that.asDisclosureAssignment1) {
                    return false
                } else if (this.asAppraisal1 != that.asAppraisal1) {
                    return false
                } else {
                    return this.asCreditReport1 == that.asCreditReport1
                }
            }
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            // Null variants each add 0, so an object with only one variant set hashes by its
            // typename, its className and that single variant.
            result = result * 31 + (className.hashCode())
            result = result * 31 + (asUserLoanApp1.hashCode())
            result = result * 31 + (asLoan1.hashCode())
            result = result * 31 + (asRemoteLoan1.hashCode())
            result = result * 31 + (asActionArgumentText1.hashCode())
            result = result * 31 + (asLoanDoc1.hashCode())
            result = result * 31 + (asAppUser1.hashCode())
            result = result * 31 + (asVerificationOrder1.hashCode())
            result = result * 31 + (asDisclosureAssignment1.hashCode())
            result = result * 31 + (asAppraisal1.hashCode())
            result = result * 31 + (asCreditReport1.hashCode())
            return result
        }

        override fun toString(): String {
            return "Argument1(__typename=${__typename}, className=${className}, asUserLoanApp1=${asUserLoanApp1}, asLoan1=${asLoan1}, asRemoteLoan1=${asRemoteLoan1}, asActionArgumentText1=${asActionArgumentText1}, asLoanDoc1=${asLoanDoc1}, asAppUser1=${asAppUser1}, asVerificationOrder1=${asVerificationOrder1}, asDisclosureAssignment1=${asDisclosureAssignment1}, asAppraisal1=${asAppraisal1}, asCreditReport1=${asCreditReport1})"
        }
    }
    /**
     * Model for the Appraisal variant. It carries its guid plus an optional nested page of
     * appraisal histories.
     */
    class AsAppraisal(
            val __typename: String,
            val className: String?,
            val guid: String,
            val appraisal_histories: Models.AppraisalHistories2?
    ) {
        companion object AppraisalMapper {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    ResponseField.forObject("appraisal_histories", "appraisal_histories",
                            mapOf("first" to "10", "after" to ""), true, null))

            /**
             * Reads fields in declaration order and fails with a NullPointerException if
             * __typename or guid is null.
             */
            fun map(reader: ResponseReader): Models.AsAppraisal {
                val `__typename` = reader.readString(fields[0])!!
                val className = reader.readString(fields[1])
                val guid = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
                return Models.AsAppraisal(
                        `__typename`,
                        className,
                        guid,
                        reader.readObject<Models.AppraisalHistories2>(fields[3]) { reader ->
                            Models.AppraisalHistories2.map(reader)
                        })
            }
        }
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(fields[0], __typename)
                    writer.writeString(fields[1], className)
                    writer.writeCustom(fields[2] as ResponseField.CustomTypeField, guid)
                    // When appraisal_histories is null, a null marshaller is passed for fields[3].
                    writer.writeObject(fields[3], appraisal_histories?.marshaller())
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is AsAppraisal) {
                return false
            } else {
                val that = other
                if (this.__typename != that.__typename) {
                    return false
                } else if (this.className != that.className) {
                    return false
                } else if (this.guid != that.guid) {
                    return false
                } else {
                    return this.appraisal_histories == that.appraisal_histories
                }
            }
        }

        /**
         * Follows the same 31-multiplier scheme as the other variants. A null appraisal_histories
         * or className contributes 0 at its step.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + (className.hashCode())
            result = result * 31 + guid.hashCode()
            result = result * 31 + (appraisal_histories.hashCode())
            return result
        }

        override fun toString(): String {
            return "AsAppraisal1(__typename=${__typename}, className=${className}, guid=${guid}, appraisal_histories=${appraisal_histories})"
        }
    }

}
