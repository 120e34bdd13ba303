/*
 * Converts one Loan object of a GraphQL response to and from typed Kotlin values through the
 * Apollo response reader and writer API. The companion's invoke walks a fixed array of 53 field
 * descriptors in index order, reading each scalar, list or nested object and building an immutable
 * FullLoanFragment. marshaller() writes the same values back through the same descriptors and
 * indexes. Most nested wrapper classes keep their own descriptor array plus a Fragments holder
 * that delegates to a separately defined fragment type. The descriptor order, the index used when
 * reading and the index used when writing must stay in step, and each required value is unwrapped
 * with !!, so a missing one throws out of invoke.
 */
package app.fragments

import fragments.LoanBorrowerFragment
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

/**
 * Each property's nullability follows the optional flag of its descriptor: non-optional
 * descriptors such as id, updated_at, allow_prequal or loan_milestones map to non-null types, and
 * optional ones map to nullable types. Because this is a data class, equals, hashCode and copy
 * compare or copy every one of the 53 properties, nested wrappers included.
 */
data class FullLoanFragment (
    val __typename :  String,
    val id :  String,
    val loan_guid :  String,
    val loan_app_guid :  String?,
    val updated_at :  Date,
    val created_at :  Date,
    val loan_number :  String?,
    val loan_program :  String?,
    val loan_purpose :  String?,
    val loan_amount :  Double?,
    val active :  Boolean?,
    val loan_term :  Int?,
    val loan_type :  String?,
    val amortization_type :  String?,
    val allow_credit_order :  Boolean?,
    val has_credit_reports :  Boolean?,
    val has_loan_docs :  Boolean?,
    val allow_loan_app_access :  Boolean,
    val prequal_letter_sent :  Boolean?,
    val allow_pre_approval :  Boolean?,
    val allow_voa_order :  Boolean?,
    val allow_prequal :  Boolean,
    val allow_ob_search :  Boolean?,
    val partner_can_view_doc_status_section :  Boolean?,
    val partner_can_view_milestones :  Boolean?,
    val dynamic_letters_enabled :  Boolean?,
    val partner_loan_task_count :  Partner_loan_task_count?,
    val loan_milestones :  List<Loan_milestone?>,
    val loan_folder :  String?,
    val loan_doc_folders :  List<Loan_doc_folder?>?,
    val loan_property :  Loan_property?,
    val rate_lock_enabled :  Boolean?,
    val rate_locked :  Boolean?,
    val rate_lock_color :  String?,
    val rate_expiration_time :  Date?,
    val ob_loan :  Ob_loan?,
    val can_view_du_findings :  Boolean,
    val can_request_du_findings :  Boolean,
    val has_custom_form_requests :  Boolean,
    val has_disclosure_packages :  Boolean?,
    val disclosure_alert_count :  Int?,
    val buyer_agent :  Buyer_agent?,
    val seller_agent :  Seller_agent?,
    val allow_request_loan_info_access :  Boolean?,
    val is_last_completed_milestone_visible :  Boolean?,
    val loan_details :  List<Loan_detail?>?,
    val has_voa_order :  Boolean?,
    val pending_voa_orders :  Int?,
    val needing_report_approval_voa_orders :  Int?,
    val allowable_custom_form_requests :  List<Allowable_custom_form_request?>?,
    val borrower_pairs :  List<Borrower_pair?>?,
    val borrower :  Borrower?,
    val servicer_profile :  Servicer_profile?
) {
    // Nothing is written when this method is called. It returns a marshaller whose lambda captures
    // this instance and writes all 53 fields, in descriptor order, only when marshal is later
    // invoked with a ResponseWriter.
    fun marshaller(): ResponseFieldMarshaller {
        // Every write below pairs a value with RESPONSE_FIELDS at the same index that invoke reads
        // from, so moving a descriptor in the array without renumbering both places writes a value
        // under the wrong response name.
        return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // writeCustom needs a CustomTypeField. The cast holds because index 1 is built
                // with forCustomType and scalar type CustomScalar.ID. Pointing it at a descriptor
                // built with forString would throw ClassCastException when marshal runs.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, loan_guid)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, loan_app_guid)
                // updated_at and created_at are Date values carried by the ISO8601DATETIME custom
                // scalar, so the writer turns them back into the scalar's wire form through its
                // scalar adapters rather than writing a plain string.
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, updated_at)
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, created_at)
                writer.writeString(RESPONSE_FIELDS[6], loan_number)
                writer.writeString(RESPONSE_FIELDS[7], loan_program)
                writer.writeString(RESPONSE_FIELDS[8], loan_purpose)
                // The typed writers accept null, so optional values such as loan_amount or
                // loan_term are written as null when absent instead of being skipped.
                writer.writeDouble(RESPONSE_FIELDS[9], loan_amount)
                writer.writeBoolean(RESPONSE_FIELDS[10], active)
                writer.writeInt(RESPONSE_FIELDS[11], loan_term)
                writer.writeString(RESPONSE_FIELDS[12], loan_type)
                writer.writeString(RESPONSE_FIELDS[13], amortization_type)
                writer.writeBoolean(RESPONSE_FIELDS[14], allow_credit_order)
                writer.writeBoolean(RESPONSE_FIELDS[15], has_credit_reports)
                writer.writeBoolean(RESPONSE_FIELDS[16], has_loan_docs)
                writer.writeBoolean(RESPONSE_FIELDS[17], allow_loan_app_access)
                writer.writeBoolean(RESPONSE_FIELDS[18], prequal_letter_sent)
                writer.writeBoolean(RESPONSE_FIELDS[19], allow_pre_approval)
                writer.writeBoolean(RESPONSE_FIELDS[20], allow_voa_order)
                writer.writeBoolean(RESPONSE_FIELDS[21], allow_prequal)
                writer.writeBoolean(RESPONSE_FIELDS[22], allow_ob_search)
                writer.writeBoolean(RESPONSE_FIELDS[23], partner_can_view_doc_status_section)
                writer.writeBoolean(RESPONSE_FIELDS[24], partner_can_view_milestones)
                writer.writeBoolean(RESPONSE_FIELDS[25], dynamic_letters_enabled)
                // A null partner_loan_task_count yields a null marshaller through the safe call,
                // and the field is written as null. Otherwise the nested class's own marshaller
                // writes complete and total inside the sub-object.
                writer.writeObject(RESPONSE_FIELDS[26], partner_loan_task_count?.let {
                    it.marshaller()
                })
                // writeList hands the list back to this lambda. Each element is written in order,
                // and a null element writes a null object, so positions are kept. For example,
                // [m1, null, m2] is written as three entries with the middle one null.
                writer.writeList(RESPONSE_FIELDS[27], loan_milestones) { items, listItemWriter ->
                    items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeString(RESPONSE_FIELDS[28], loan_folder)
                // loan_doc_folders is itself nullable. When it is null, items is null and the safe
                // call skips the loop, so the list field carries no entries.
                writer.writeList(RESPONSE_FIELDS[29], loan_doc_folders) { items, listItemWriter ->
                    items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[30], loan_property?.let {
                    it.marshaller()
                })
                writer.writeBoolean(RESPONSE_FIELDS[31], rate_lock_enabled)
                writer.writeBoolean(RESPONSE_FIELDS[32], rate_locked)
                writer.writeString(RESPONSE_FIELDS[33], rate_lock_color)
                // rate_expiration_time is the only optional Date. It goes through the same
                // ISO8601DATETIME custom-type path as the two timestamps, and null is written when
                // it is absent.
                writer.writeCustom(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField, rate_expiration_time)
                writer.writeObject(RESPONSE_FIELDS[35], ob_loan?.let {
                    it.marshaller()
                })
                // These three flags are non-null Booleans, matching descriptors marked optional =
                // false, so the marshaller always writes true or false for them.
                writer.writeBoolean(RESPONSE_FIELDS[36], can_view_du_findings)
                writer.writeBoolean(RESPONSE_FIELDS[37], can_request_du_findings)
                writer.writeBoolean(RESPONSE_FIELDS[38], has_custom_form_requests)
                writer.writeBoolean(RESPONSE_FIELDS[39], has_disclosure_packages)
                writer.writeInt(RESPONSE_FIELDS[40], disclosure_alert_count)
                // buyer_agent and seller_agent are written at separate indexes with separate
                // wrapper types, even though both wrappers delegate to LoanPartnerFragment.
                writer.writeObject(RESPONSE_FIELDS[41], buyer_agent?.let {
                    it.marshaller()
                })
                writer.writeObject(RESPONSE_FIELDS[42], seller_agent?.let {
                    it.marshaller()
                })
                writer.writeBoolean(RESPONSE_FIELDS[43], allow_request_loan_info_access)
                writer.writeBoolean(RESPONSE_FIELDS[44], is_last_completed_milestone_visible)
                // The same per-element pattern as the other lists applies: each Loan_detail writes
                // its __typename and then its fragment fields into its own list slot.
                writer.writeList(RESPONSE_FIELDS[45], loan_details) { items, listItemWriter ->
                    items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeBoolean(RESPONSE_FIELDS[46], has_voa_order)
                writer.writeInt(RESPONSE_FIELDS[47], pending_voa_orders)
                writer.writeInt(RESPONSE_FIELDS[48], needing_report_approval_voa_orders)
                writer.writeList(RESPONSE_FIELDS[49], allowable_custom_form_requests) { items, listItemWriter ->
                    items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // Each Borrower_pair element delegates to its own Fragments holder for everything
                // except __typename.
                writer.writeList(RESPONSE_FIELDS[50], borrower_pairs) { items, listItemWriter ->
                    items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[51], borrower?.let {
                    it.marshaller()
                })
                // servicer_profile is written last, at index 52, which is the final descriptor.
                // Any field added after it needs a new trailing index in the descriptor array, in
                // invoke and here.
                writer.writeObject(RESPONSE_FIELDS[52], servicer_profile?.let {
                    it.marshaller()
                })
            }
        }

    // One of the two nested types that read plain fields with no fragment delegation. Both counts
    // are required, and no relation between them is checked. complete 3 and total 5 are stored
    // exactly as read.
    data class Partner_loan_task_count (
        val __typename :  String,
        val complete :  Int,
        val total :  Int
    ) {
        /**
         * Writes the three values at indexes 0 to 2 of this class's own private descriptor array,
         * not the outer FullLoanFragment array.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], complete)
                    writer.writeInt(RESPONSE_FIELDS[2], total)
                }
            }

        companion object {
            /**
             * Private to this nested class, so index 1 here means complete, not the outer id. The
             * responseName strings are the JSON keys looked up in the sub-object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "complete",
                    fieldName = "complete",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forInt(
                    responseName = "total",
                    fieldName = "total",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Reads __typename, complete and total in order, and each one is unwrapped with !!. A
             * null total throws before any object is built, so a partial Partner_loan_task_count
             * is never returned.
             */
            operator fun invoke(reader : ResponseReader): Partner_loan_task_count {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val complete = reader.readInt(RESPONSE_FIELDS[1])!!
                val total = reader.readInt(RESPONSE_FIELDS[2])!!
                return Partner_loan_task_count(
                    __typename = __typename,
                    complete = complete,
                    total = total
                )
            }
        }
    }

    // Keeps the element's __typename next to a Fragments holder that carries the fields supplied
    // by LoanMilestoneFragment. Loan_doc_folder, Loan_property, Ob_loan, the two agents,
    // Loan_detail, Allowable_custom_form_request, Borrower_pair and Borrower repeat this shape
    // with a different fragment type.
    data class Loan_milestone (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        /**
         * Writes __typename and then runs the fragment's marshaller against the same writer. The
         * fragment's fields therefore land in the same JSON object as __typename, not in a nested
         * one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // marshaller() only builds the fragment marshaller; calling marshal(writer) on
                    // it is what writes the fields now, inside this lambda.
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            /**
             * Index 0 describes the required __typename that invoke reads and marshaller writes
             * for this wrapper.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * The same reader that produced __typename is passed to Fragments, so the fragment
             * reads its fields from the same response object rather than from a child.
             */
            operator fun invoke(reader : ResponseReader): Loan_milestone {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments.invoke is reached through the companion operator, so this call parses
                // the fragment rather than calling the data class constructor.
                val fragments = Fragments(reader)
                return Loan_milestone(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Holds exactly one fragment value, and it is non-null. Fragments.invoke throws if the
         * fragment cannot be read, so a Loan_milestone always carries its fragment.
         */
        data class Fragments (
            val loanMilestoneFragment :  LoanMilestoneFragment
        ) {
            /**
             * writeFragment takes the fragment's own marshaller, which decides which fields the
             * fragment contributes to the current object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanMilestoneFragment.marshaller()) }
            }

            companion object {
                /**
                 * A forFragment descriptor has no arguments or optional flag. It only serves as
                 * the key readFragment uses to locate the spread.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // readFragment calls the lambda with a reader for the fragment and returns
                    // what it builds. The !! turns a null result into a thrown exception, which
                    // stops the parse of the enclosing loan.
                    val loanMilestoneFragment = reader.readFragment<LoanMilestoneFragment>(RESPONSE_FIELDS[0]) { LoanMilestoneFragment(reader = it) }!!
                    return Fragments(
                        loanMilestoneFragment = loanMilestoneFragment
                    )
                }
            }
        }
    }

    // Element type of the nullable loan_doc_folders list. Its __typename is required, and its
    // other data comes through LoanDocFolderFragment.
    data class Loan_doc_folder (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Same two-step read as the other wrappers: required __typename first, then the
             * fragment from the same reader.
             */
            operator fun invoke(reader : ResponseReader): Loan_doc_folder {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Loan_doc_folder(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val loanDocFolderFragment :  LoanDocFolderFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanDocFolderFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // The read follows the same path as the other Fragments holders; only the
                    // factory call on the fragment type differs, and its result is unwrapped with
                    // !!.
                    val loanDocFolderFragment = reader.readFragment<LoanDocFolderFragment>(RESPONSE_FIELDS[0]) { LoanDocFolderFragment.parse(it) }!!
                    return Fragments(
                        loanDocFolderFragment = loanDocFolderFragment
                    )
                }
            }
        }
    }

    // Wrapper for the single optional loan_property object. When the response holds null for it,
    // invoke is never reached and the outer property stays null.
    data class Loan_property (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Reached only when loan_property is present, because the outer readObject calls this
             * lambda only for a non-null object.
             */
            operator fun invoke(reader : ResponseReader): Loan_property {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Loan_property(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val loanPropertyFragment :  LoanPropertyFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanPropertyFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // Builds LoanPropertyFragment from the fragment reader. A null result throws
                    // instead of leaving the required fragments property empty.
                    val loanPropertyFragment = reader.readFragment<LoanPropertyFragment>(RESPONSE_FIELDS[0]) { LoanPropertyFragment.map(it) }!!
                    return Fragments(
                        loanPropertyFragment = loanPropertyFragment
                    )
                }
            }
        }
    }

    // Wrapper for the optional ob_loan object, delegating its fields to OBLoanFragment in the same
    // __typename-plus-fragment layout.
    data class Ob_loan (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Ob_loan {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Ob_loan(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val oBLoanFragment :  OBLoanFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(oBLoanFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // The fragment is built from the reader that readFragment supplies. A missing
                    // spread throws through !!, so Ob_loan never holds a partial value.
                    val oBLoanFragment = reader.readFragment<OBLoanFragment>(RESPONSE_FIELDS[0]) { OBLoanFragment(reader = it) }!!
                    return Fragments(
                        oBLoanFragment = oBLoanFragment
                    )
                }
            }
        }
    }

    // Buyer_agent and Seller_agent have the same layout and both hold LoanPartnerFragment, but
    // they are separate data classes, so one of each is never equal even when their contents
    // match.
    data class Buyer_agent (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Buyer_agent {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Buyer_agent(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val loanPartnerFragment :  LoanPartnerFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanPartnerFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // Both agent wrappers build their fragment through the same
                    // LoanPartnerFragment.fromReader call, so any change to it affects both the
                    // buyer and the seller read.
                    val loanPartnerFragment = reader.readFragment<LoanPartnerFragment>(RESPONSE_FIELDS[0]) { LoanPartnerFragment.fromReader(it) }!!
                    return Fragments(
                        loanPartnerFragment = loanPartnerFragment
                    )
                }
            }
        }
    }

    // Mirror of Buyer_agent for the seller_agent field at outer index 42. Reading and writing
    // follow the same steps.
    data class Seller_agent (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Seller_agent {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Seller_agent(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val loanPartnerFragment :  LoanPartnerFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanPartnerFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // Same fragment factory as in Buyer_agent.Fragments. A null fragment throws
                    // here just as it does for the buyer.
                    val loanPartnerFragment = reader.readFragment<LoanPartnerFragment>(RESPONSE_FIELDS[0]) { LoanPartnerFragment.fromReader(it) }!!
                    return Fragments(
                        loanPartnerFragment = loanPartnerFragment
                    )
                }
            }
        }
    }

    // Element type of the optional loan_details list. Each element keeps its own __typename and
    // the LoanDetailFragment data.
    data class Loan_detail (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Loan_detail {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Loan_detail(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val loanDetailFragment :  LoanDetailFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanDetailFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // The fragment comes from LoanDetailFragment.map, and its result is forced
                    // non-null with !! like every other fragment read in this class.
                    val loanDetailFragment = reader.readFragment<LoanDetailFragment>(RESPONSE_FIELDS[0]) { LoanDetailFragment.map(it) }!!
                    return Fragments(
                        loanDetailFragment = loanDetailFragment
                    )
                }
            }
        }
    }

    // Element type of allowable_custom_form_requests. It holds a required __typename and an
    // AllowableCustomFormRequestsFragment.
    data class Allowable_custom_form_request (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Allowable_custom_form_request {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Allowable_custom_form_request(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val allowableCustomFormRequestsFragment :  AllowableCustomFormRequestsFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(allowableCustomFormRequestsFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // Built with the named reader argument. A missing fragment raises an exception
                    // out of the whole list read.
                    val allowableCustomFormRequestsFragment = reader.readFragment<AllowableCustomFormRequestsFragment>(RESPONSE_FIELDS[0]) { AllowableCustomFormRequestsFragment(reader = it) }!!
                    return Fragments(
                        allowableCustomFormRequestsFragment = allowableCustomFormRequestsFragment
                    )
                }
            }
        }
    }

    // Element type of the optional borrower_pairs list, with its content held in
    // BorrowerPairFragment.
    data class Borrower_pair (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader : ResponseReader): Borrower_pair {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Borrower_pair(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments (
            val borrowerPairFragment :  BorrowerPairFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(borrowerPairFragment.marshaller) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // Builds BorrowerPairFragment from the fragment reader. Like the other
                    // holders, it cannot return a Fragments without a fragment, because of the !!.
                    val borrowerPairFragment = reader.readFragment<BorrowerPairFragment>(RESPONSE_FIELDS[0]) { BorrowerPairFragment.parse(it) }!!
                    return Fragments(
                        borrowerPairFragment = borrowerPairFragment
                    )
                }
            }
        }
    }

    // Wrapper for the single borrower. Its content is held as a LoanBorrowerFragment.
    data class Borrower (
        val __typename :  String,
        val fragments :  Fragments
    ) {
        /**
         * Writes __typename and then the LoanBorrowerFragment fields into the same writer,
         * mirroring how invoke reads them from one reader.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Called only for a non-null borrower object. It reads the required __typename first
             * and then passes the same reader to Fragments.
             */
            operator fun invoke(reader : ResponseReader): Borrower {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Borrower(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Holds the one LoanBorrowerFragment value. Unlike the other fragment types here,
         * LoanBorrowerFragment is imported from the fragments package rather than being resolved
         * in this package.
         */
        data class Fragments (
            val loanBorrowerFragment :  LoanBorrowerFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(loanBorrowerFragment.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                operator fun invoke(reader : ResponseReader): Fragments {
                    // The spread is read into LoanBorrowerFragment, and a failure throws through
                    // `!!`.
                    val loanBorrowerFragment = reader.readFragment<LoanBorrowerFragment>(RESPONSE_FIELDS[0]) { LoanBorrowerFragment(reader = it) }!!
                    return Fragments(
                        loanBorrowerFragment = loanBorrowerFragment
                    )
                }
            }
        }
    }

    // The second nested type with inline fields and no fragment. id and guid are required ID
    // scalars kept as String, while name and last_name may be null.
    data class Servicer_profile (
        val __typename :  String,
        val id :  String,
        val guid :  String,
        val name :  String?,
        val last_name :  String?
    ) {
        /**
         * Writes the five descriptors in index order. id and guid go through writeCustom because
         * their descriptors are CustomTypeField instances.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                    // Servicer Profile Model Fields :
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast matches index 1 of this class's private array, built with
                    // forCustomType and CustomScalar.ID, not the outer array's id descriptor.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                    writer.writeString(RESPONSE_FIELDS[3], name)
                    writer.writeString(RESPONSE_FIELDS[4], last_name)
                }
            }

        /**
         * Private to Servicer_profile. Indexes 0 to 4 here are used only by this class's invoke
         * and marshaller.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forCustomType(
                    responseName = "id",
                    fieldName = "id",
                    arguments = null,
                    optional = false,
                    scalarType = CustomScalar.ID,
                    conditions = null
                ),
                ResponseField.forCustomType(
                    responseName = "guid",
                    fieldName = "guid",
                    arguments = null,
                    optional = false,
                    scalarType = CustomScalar.ID,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "name",
                    fieldName = "name",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "last_name",
                    fieldName = "last_name",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * Reads the five fields in descriptor order and builds the profile. A missing
             * __typename, id or guid throws, while a missing name or last_name is stored as null.
             */
            operator fun invoke(reader : ResponseReader): Servicer_profile {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The ID scalar is requested as String through readCustomType. The !! enforces the
                // non-optional descriptor, so an absent id throws a NullPointerException.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                // These descriptors are marked optional, so no !! is applied and null from the
                // response is kept as null.
                val name  = reader.readString(RESPONSE_FIELDS[3])
                val last_name  = reader.readString(RESPONSE_FIELDS[4])
                return Servicer_profile(
                    __typename = __typename,
                    id = id,
                    guid = guid,
                    name = name,
                    last_name = last_name
                )
            }
        }
    }

    // Holds the shared descriptor array, the fragment's GraphQL text and the invoke operator,
    // which is the parse entry point, so FullLoanFragment(reader) parses rather than constructs.
    companion object {
        /**
         * The position of each descriptor is the contract between reading and writing. For
         * example, index 26 is partner_loan_task_count, 27 is loan_milestones, 51 is borrower and
         * 52 is servicer_profile. Inserting a descriptor shifts every later index, so every
         * RESPONSE_FIELDS[n] in invoke and marshaller must be renumbered with it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
             ResponseField.forString(
        responseName = "__typename",
        fieldName = "__typename",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "id",
        fieldName = "id",
        arguments = null,
        optional = false,
        scalarType = CustomScalar.ID,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "loan_guid",
        fieldName = "loan_guid",
        arguments = null,
        optional = false,
        scalarType = CustomScalar.ID,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "loan_app_guid",
        fieldName = "loan_app_guid",
        arguments = null,
        optional = true,
        scalarType = CustomScalar.ID,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "updated_at",
        fieldName = "updated_at",
        arguments = null,
        optional = false,
        scalarType = CustomScalar.ISO8601DATETIME,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "created_at",
        fieldName = "created_at",
        arguments = null,
        optional = false,
        scalarType = CustomScalar.ISO8601DATETIME,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "loan_number",
        fieldName = "loan_number",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "loan_program",
        fieldName = "loan_program",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "loan_purpose",
        fieldName = "loan_purpose",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forDouble(
        responseName = "loan_amount",
        fieldName = "loan_amount",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "active",
        fieldName = "active",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forInt(
        responseName = "loan_term",
        fieldName = "loan_term",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "loan_type",
        fieldName = "loan_type",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "amortization_type",
        fieldName = "amortization_type",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_credit_order",
        fieldName = "allow_credit_order",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "has_credit_reports",
        fieldName = "has_credit_reports",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "has_loan_docs",
        fieldName = "has_loan_docs",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_loan_app_access",
        fieldName = "allow_loan_app_access",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "prequal_letter_sent",
        fieldName = "prequal_letter_sent",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_pre_approval",
        fieldName = "allow_pre_approval",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_voa_order",
        fieldName = "allow_voa_order",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_prequal",
        fieldName = "allow_prequal",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_ob_search",
        fieldName = "allow_ob_search",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "partner_can_view_doc_status_section",
        fieldName = "partner_can_view_doc_status_section",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "partner_can_view_milestones",
        fieldName = "partner_can_view_milestones",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "dynamic_letters_enabled",
        fieldName = "dynamic_letters_enabled",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "partner_loan_task_count",
        fieldName = "partner_loan_task_count",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forList(
        responseName = "loan_milestones",
        fieldName = "loan_milestones",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "loan_folder",
        fieldName = "loan_folder",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forList(
        responseName = "loan_doc_folders",
        fieldName = "loan_doc_folders",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "loan_property",
        fieldName = "loan_property",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "rate_lock_enabled",
        fieldName = "rate_lock_enabled",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "rate_locked",
        fieldName = "rate_locked",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forString(
        responseName = "rate_lock_color",
        fieldName = "rate_lock_color",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forCustomType(
        responseName = "rate_expiration_time",
        fieldName = "rate_expiration_time",
        arguments = null,
        optional = true,
        scalarType = CustomScalar.ISO8601DATETIME,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "ob_loan",
        fieldName = "ob_loan",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "can_view_du_findings",
        fieldName = "can_view_du_findings",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "can_request_du_findings",
        fieldName = "can_request_du_findings",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "has_custom_form_requests",
        fieldName = "has_custom_form_requests",
        arguments = null,
        optional = false,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "has_disclosure_packages",
        fieldName = "has_disclosure_packages",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forInt(
        responseName = "disclosure_alert_count",
        fieldName = "disclosure_alert_count",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "buyer_agent",
        fieldName = "buyer_agent",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "seller_agent",
        fieldName = "seller_agent",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "allow_request_loan_info_access",
        fieldName = "allow_request_loan_info_access",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "is_last_completed_milestone_visible",
        fieldName = "is_last_completed_milestone_visible",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forList(
        responseName = "loan_details",
        fieldName = "loan_details",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forBoolean(
        responseName = "has_voa_order",
        fieldName = "has_voa_order",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forInt(
        responseName = "pending_voa_orders",
        fieldName = "pending_voa_orders",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forInt(
        responseName = "needing_report_approval_voa_orders",
        fieldName = "needing_report_approval_voa_orders",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forList(
        responseName = "allowable_custom_form_requests",
        fieldName = "allowable_custom_form_requests",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forList(
        responseName = "borrower_pairs",
        fieldName = "borrower_pairs",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "borrower",
        fieldName = "borrower",
        arguments = null,
        optional = true,
        conditions = null
    ),
            ResponseField.forObject(
        responseName = "servicer_profile",
        fieldName = "servicer_profile",
        arguments = null,
        optional = true,
        conditions = null
    )
        )
        /**
         * GraphQL fragment text on the Loan type whose selections match the descriptor array field
         * for field, including the nested selections for partner_loan_task_count and
         * servicer_profile. The spreads such as ...LoanMilestoneFragment refer to other fragment
         * definitions by name, and GraphQL requires each spread fragment to be defined in any
         * document that uses this text. It is public, unlike RESPONSE_FIELDS.
         */
        val QUERY_DEFINITION :  String = "fragment FullLoanFragment on Loan {\n  __typename\n  id\n  loan_guid\n  loan_app_guid\n  updated_at\n  created_at\n  loan_number\n  loan_program\n  loan_purpose\n  loan_amount\n  active\n  loan_term\n  loan_type\n  amortization_type\n  allow_credit_order\n  has_credit_reports\n  has_loan_docs\n  allow_loan_app_access\n  prequal_letter_sent\n  allow_pre_approval\n  allow_voa_order\n  allow_prequal\n  allow_ob_search\n  partner_can_view_doc_status_section\n  partner_can_view_milestones\n  dynamic_letters_enabled\n  partner_loan_task_count {\n    __typename\n    complete\n    total\n  }\n  loan_milestones {\n    __typename\n    ...LoanMilestoneFragment\n  }\n  loan_folder\n  loan_doc_folders {\n    __typename\n    ...LoanDocFolderFragment\n  }\n  loan_property {\n    __typename\n    ...LoanPropertyFragment\n  }\n  rate_lock_enabled\n  rate_locked\n  rate_lock_color\n  rate_expiration_time\n  ob_loan {\n    __typename\n    ...OBLoanFragment\n  }\n  can_view_du_findings\n  can_request_du_findings\n  has_custom_form_requests\n  has_disclosure_packages\n  disclosure_alert_count\n  buyer_agent {\n    __typename\n    ...LoanPartnerFragment\n  }\n  seller_agent {\n    __typename\n    ...LoanPartnerFragment\n  }\n  allow_request_loan_info_access\n  is_last_completed_milestone_visible\n  loan_details {\n    __typename\n    ...LoanDetailFragment\n  }\n  has_voa_order\n  pending_voa_orders\n  needing_report_approval_voa_orders\n  allowable_custom_form_requests {\n    __typename\n    ...AllowableCustomFormRequestsFragment\n  }\n  borrower_pairs {\n    __typename\n    ...BorrowerPairFragment\n  }\n  borrower {\n    __typename\n    ...LoanBorrowerFragment\n  }\n  servicer_profile {\n    __typename\n    id\n    guid\n    name\n    last_name\n  }\n}"

        /**
         * Reads the 53 fields strictly from index 0 to 52 into locals and then calls the
         * constructor once. Any required value that comes back null throws partway through, and no
         * FullLoanFragment is returned.
         */
        operator fun invoke(reader : ResponseReader): FullLoanFragment {
            // __typename is required, so a response without it fails here, before any other field
            // is read.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // The ID scalar is read as String. Both id and loan_guid use descriptors marked
            // optional = false, which is why each one is forced with !!.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val loan_guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
            // loan_app_guid is the only optional ID at this level, so it is read without !! and
            // may be null.
            val loan_app_guid = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
            // The ISO8601DATETIME scalar is turned into Date by the reader's scalar adapters. The
            // !! on updated_at and created_at matches their non-null Date properties.
            val updated_at = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
            val created_at = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
            val loan_number = reader.readString(RESPONSE_FIELDS[6])
            val loan_program = reader.readString(RESPONSE_FIELDS[7])
            val loan_purpose = reader.readString(RESPONSE_FIELDS[8])
            val loan_amount = reader.readDouble(RESPONSE_FIELDS[9])
            val active = reader.readBoolean(RESPONSE_FIELDS[10])
            val loan_term = reader.readInt(RESPONSE_FIELDS[11])
            val loan_type = reader.readString(RESPONSE_FIELDS[12])
            val amortization_type = reader.readString(RESPONSE_FIELDS[13])
            val allow_credit_order = reader.readBoolean(RESPONSE_FIELDS[14])
            val has_credit_reports = reader.readBoolean(RESPONSE_FIELDS[15])
            val has_loan_docs = reader.readBoolean(RESPONSE_FIELDS[16])
            // allow_loan_app_access is required: a response value of false is kept as false, while
            // null throws. Optional flags like prequal_letter_sent just stay null.
            val allow_loan_app_access = reader.readBoolean(RESPONSE_FIELDS[17])!!
            val prequal_letter_sent = reader.readBoolean(RESPONSE_FIELDS[18])
            val allow_pre_approval = reader.readBoolean(RESPONSE_FIELDS[19])
            val allow_voa_order = reader.readBoolean(RESPONSE_FIELDS[20])
            // allow_prequal follows the same required rule, since its descriptor at index 21 is
            // marked optional = false.
            val allow_prequal = reader.readBoolean(RESPONSE_FIELDS[21])!!
            val allow_ob_search = reader.readBoolean(RESPONSE_FIELDS[22])
            val partner_can_view_doc_status_section = reader.readBoolean(RESPONSE_FIELDS[23])
            val partner_can_view_milestones = reader.readBoolean(RESPONSE_FIELDS[24])
            val dynamic_letters_enabled = reader.readBoolean(RESPONSE_FIELDS[25])
            // readObject calls the lambda only when the object is present and returns null
            // otherwise, so partner_loan_task_count is null when the field is null and no nested
            // invoke runs.
            val partner_loan_task_count = reader.readObject<Partner_loan_task_count>(RESPONSE_FIELDS[26]) { Partner_loan_task_count(it) }
            // The list itself is required and forced with !!, but each element comes from
            // readObject and may be null. A response of [a, null] gives a two-element list whose
            // second entry is null.
            val loan_milestones = reader.readList<Loan_milestone>(RESPONSE_FIELDS[27]) { listItemReader ->
                listItemReader.readObject<Loan_milestone> { itemReader -> Loan_milestone(itemReader) }
            }!!
            val loan_folder = reader.readString(RESPONSE_FIELDS[28])
            // loan_doc_folders is optional, so the list may be null. Each present element is
            // parsed by Loan_doc_folder.invoke with its own item reader.
            val loan_doc_folders = reader.readList<Loan_doc_folder>(RESPONSE_FIELDS[29]) { listItemReader ->
                listItemReader.readObject<Loan_doc_folder> { itemReader -> Loan_doc_folder(itemReader) }
            }
            val loan_property = reader.readObject<Loan_property>(RESPONSE_FIELDS[30]) { Loan_property(it) }
            val rate_lock_enabled = reader.readBoolean(RESPONSE_FIELDS[31])
            val rate_locked = reader.readBoolean(RESPONSE_FIELDS[32])
            val rate_lock_color = reader.readString(RESPONSE_FIELDS[33])
            // The one optional timestamp, read through the same Date custom type as updated_at but
            // left nullable.
            val rate_expiration_time = reader.readCustomType<Date>(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField)
            val ob_loan = reader.readObject<Ob_loan>(RESPONSE_FIELDS[35]) { Ob_loan(it) }
            // can_view_du_findings, can_request_du_findings and has_custom_form_requests are the
            // remaining required flags at this level. Each one throws when null.
            val can_view_du_findings = reader.readBoolean(RESPONSE_FIELDS[36])!!
            val can_request_du_findings = reader.readBoolean(RESPONSE_FIELDS[37])!!
            val has_custom_form_requests = reader.readBoolean(RESPONSE_FIELDS[38])!!
            val has_disclosure_packages = reader.readBoolean(RESPONSE_FIELDS[39])
            val disclosure_alert_count = reader.readInt(RESPONSE_FIELDS[40])
            // The buyer and seller agents are parsed into different wrapper types, although both
            // wrappers build LoanPartnerFragment from their fragment reader.
            val buyer_agent = reader.readObject<Buyer_agent>(RESPONSE_FIELDS[41]) { Buyer_agent(it) }
            val seller_agent = reader.readObject<Seller_agent>(RESPONSE_FIELDS[42]) { Seller_agent(it) }
            val allow_request_loan_info_access = reader.readBoolean(RESPONSE_FIELDS[43])
            val is_last_completed_milestone_visible = reader.readBoolean(RESPONSE_FIELDS[44])
            // loan_details, allowable_custom_form_requests and borrower_pairs below are optional
            // lists with nullable elements, each parsed by the matching nested invoke.
            val loan_details = reader.readList<Loan_detail>(RESPONSE_FIELDS[45]) { listItemReader ->
                listItemReader.readObject<Loan_detail> { itemReader -> Loan_detail(itemReader) }
            }
            val has_voa_order = reader.readBoolean(RESPONSE_FIELDS[46])
            val pending_voa_orders = reader.readInt(RESPONSE_FIELDS[47])
            val needing_report_approval_voa_orders = reader.readInt(RESPONSE_FIELDS[48])
            val allowable_custom_form_requests = reader.readList<Allowable_custom_form_request>(RESPONSE_FIELDS[49]) { listItemReader ->
                listItemReader.readObject<Allowable_custom_form_request> { itemReader -> Allowable_custom_form_request(itemReader) }
            }
            val borrower_pairs = reader.readList<Borrower_pair>(RESPONSE_FIELDS[50]) { listItemReader ->
                listItemReader.readObject<Borrower_pair> { itemReader -> Borrower_pair(itemReader) }
            }
            // The descriptor at index 51 is the last object field before servicer_profile. The
            // Borrower wrapper reads its fragment as LoanBorrowerFragment.
            val borrower = reader.readObject<Borrower>(RESPONSE_FIELDS[51]) { Borrower(it) }
            // servicer_profile is read last and parsed by Servicer_profile.invoke, whose own
            // required id and guid can still throw inside this optional object.
            val servicer_profile = reader.readObject<Servicer_profile>(RESPONSE_FIELDS[52]) { Servicer_profile(it) }
            // Named arguments tie each local to its property by name, so the argument order here
            // does not matter. The read order above is still what decides which descriptor index
            // feeds each local.
            return FullLoanFragment(
                __typename = __typename,
                id = id,
                loan_guid = loan_guid,
                loan_app_guid = loan_app_guid,
                updated_at = updated_at,
                created_at = created_at,
                loan_number = loan_number,
                loan_program = loan_program,
                loan_purpose = loan_purpose,
                loan_amount = loan_amount,
                active = active,
                loan_term = loan_term,
                loan_type = loan_type,
                amortization_type = amortization_type,
                allow_credit_order = allow_credit_order,
                has_credit_reports = has_credit_reports,
                has_loan_docs = has_loan_docs,
                allow_loan_app_access = allow_loan_app_access,
                prequal_letter_sent = prequal_letter_sent,
                allow_pre_approval = allow_pre_approval,
                allow_voa_order = allow_voa_order,
                allow_prequal = allow_prequal,
                allow_ob_search = allow_ob_search,
                partner_can_view_doc_status_section = partner_can_view_doc_status_section,
                partner_can_view_milestones = partner_can_view_milestones,
                dynamic_letters_enabled = dynamic_letters_enabled,
                partner_loan_task_count = partner_loan_task_count,
                loan_milestones = loan_milestones,
                loan_folder = loan_folder,
                loan_doc_folders = loan_doc_folders,
                loan_property = loan_property,
                rate_lock_enabled = rate_lock_enabled,
                rate_locked = rate_locked,
                rate_lock_color = rate_lock_color,
                rate_expiration_time = rate_expiration_time,
                ob_loan = ob_loan,
                can_view_du_findings = can_view_du_findings,
                can_request_du_findings = can_request_du_findings,
                has_custom_form_requests = has_custom_form_requests,
                has_disclosure_packages = has_disclosure_packages,
                disclosure_alert_count = disclosure_alert_count,
                buyer_agent = buyer_agent,
                seller_agent = seller_agent,
                allow_request_loan_info_access = allow_request_loan_info_access,
                is_last_completed_milestone_visible = is_last_completed_milestone_visible,
                loan_details = loan_details,
                has_voa_order = has_voa_order,
                pending_voa_orders = pending_voa_orders,
                needing_report_approval_voa_orders = needing_report_approval_voa_orders,
                allowable_custom_form_requests = allowable_custom_form_requests,
                borrower_pairs = borrower_pairs,
                borrower = borrower,
                servicer_profile = servicer_profile
            )
        }
    }

}
