/*
 * Maps one GraphQL Loan object, read through Apollo's ResponseReader, into a Kotlin value with
 * read-only properties, and writes that value back out through a ResponseFieldMarshaller. The
 * companion map reads 37 top-level fields by their index in the private FIELDS array. It hands
 * nested objects and list items to the companion map of the matching nested class. Wrappers such
 * as LoanMilestone then pass the same reader to a Fragments class, which reads the spread fragment
 * from that same JSON object. marshaller() retraces this path with a writer, using the same
 * indices, and equals, hashCode and toString cover every property.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date
import app.hermes.types.CustomScalar

/**
 * Parameter order is the order map passes values in. Non-null parameters correspond to FIELDS
 * entries marked not optional and to reads ending in !!, so changing one property's nullability
 * means changing all three places. createdAt, updatedAt and rateExpirationTime come from the
 * ISO8601DATETIME custom scalar as Date. id, guid and loanAppGuid come from the ID scalar as
 * String. loanMilestones is the only list that cannot be null, though its items can be.
 */
class BottomSheetLoanFragment(
        val typename: String,
        val id: String,
        val guid: String,
        val loanAppGuid: String?,
        val active: Boolean?,
        val allowLoanAppAccess: Boolean,
        val loanAmount: Double?,
        val loanProgram: String?,
        val createdAt: Date,
        val updatedAt: Date,
        val loanNumber: String?,
        val hasDisclosurePackages: Boolean?,
        val hasCreditReports: Boolean?,
        val allowCreditOrder: Boolean?,
        val allowVoaOrder: Boolean?,
        val hasVoaOrder: Boolean?,
        val pendingVoaOrders: Int?,
        val needingReportApprovalVoaOrders: Int?,
        val allowPrequal: Boolean,
        val allowPreApproval: Boolean?,
        val canRequestDuFindings: Boolean,
        val canViewDuFindings: Boolean,
        val allowRequestLoanInfoAccess: Boolean?,
        val partnerCanViewDocStatusSection: Boolean?,
        val partnerCanViewMilestones: Boolean?,
        val dynamicLettersEnabled: Boolean?,
        val partnerLoanTaskCount: PartnerLoanTaskCount?,
        val rateLockEnabled: Boolean?,
        val rateLocked: Boolean?,
        val rateExpirationTime: Date?,
        val obLoan: ObLoan?,
        val borrower: Borrower?,
        val borrowerPairs: List<BorrowerPair?>?,
        val appraisals: List<Appraisal?>?,
        val loanMilestones: List<LoanMilestone?>,
        val loanDocFolders: List<LoanDocFolder?>?,
        val allowableCustomFormRequests: List<AllowableCustomFormRequest?>?
) {
    // One entry of an appraisal history's nodes list, holding its type name and the servicer_read
    // flag; both are required, so map throws when either is missing or null.
    class Node(
            val typename: String,
            val servicerRead: Boolean
    ) {
        /**
         * Writes __typename then servicer_read, using the same FIELDS indices that map reads from;
         * the returned marshaller captures this instance and can be run more than once.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeBoolean(FIELDS[1], servicerRead)
        }

        /**
         * Equal only when both the type name and the flag match; a Node never equals an object of
         * another class, even one holding the same values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Node) {
                return false
            }
            val that: Node = other
            return typename == that.typename
                    && servicerRead == that.servicerRead
        }

        /**
         * Starts from the type name's hash and folds in the flag as 1 or 0; for a type name
         * hashing to 100 with servicerRead true, the result is 100 * 31 + 1 = 3101.
         */
        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + (if (servicerRead) 1 else 0)
            return h
        }

        override fun toString(): String {
            return "Node(__typename=$typename, servicer_read=$servicerRead)"
        }

        /**
         * FIELDS is shared by every Node and is only read, never changed after class
         * initialisation.
         */
        companion object {
            /**
             * Both entries are marked not optional (the fourth argument is false), matching the
             * non-null properties and the !! reads in map.
             */
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("servicer_read", "servicer_read", null, false, null)
            )

            /**
             * Reads in FIELDS order and builds a Node; the !! on each read turns a missing value
             * into a NullPointerException instead of a Node holding null.
             */
            fun map(reader: ResponseReader): Node {
                val typename = reader.readString(FIELDS[0])!!
                val servicerRead = reader.readBoolean(FIELDS[1])!!
                return Node(typename, servicerRead)
            }
        }
    }

    // Wrapper for one loan_milestones item: keeps the item's __typename and, in fragments, the
    // LoanMilestoneFragment spread into the same response object.
    class LoanMilestone(
            val typename: String,
            val fragments: LoanMilestoneFragments
    ) {
        /**
         * Writes __typename, then lets the fragments marshaller write into the same writer, so the
         * fragment's fields land beside __typename rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // fragments.marshaller() builds a marshaller that is run at once with this writer;
            // running it before the __typename write would change the order of output fields.
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanMilestone) {
                return false
            }
            val that: LoanMilestone = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        /**
         * Combines the hashes as typename * 31 + fragments; Int overflow wraps silently, which
         * only changes how hash values spread, not equality.
         */
        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Loan_milestone(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then passes the same reader, still on this object, to
             * LoanMilestoneFragments.map, because the spread fragment's fields belong to this
             * object in the response.
             */
            fun map(reader: ResponseReader): LoanMilestone {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = LoanMilestoneFragments.map(reader)
                return LoanMilestone(typename, fragments)
            }
        }

        /**
         * Holds the single fragment spread into a loan milestone item; it reads no __typename of
         * its own, and equality and printing treat the fragment as one value.
         */
        class LoanMilestoneFragments(
                val loanMilestoneFragment: LoanMilestoneFragment
        ) {
            /**
             * writeFragment receives the fragment's own marshaller and writes the fragment's
             * fields into the enclosing item.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(loanMilestoneFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is LoanMilestoneFragments) {
                    return false
                }
                val that: LoanMilestoneFragments = other
                return loanMilestoneFragment == that.loanMilestoneFragment
            }

            override fun hashCode(): Int {
                return loanMilestoneFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanMilestoneFragment=$loanMilestoneFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment through LoanMilestoneFragment.invoke; the !! means a null
                 * result from readFragment raises a NullPointerException, so each non-null
                 * milestone item must carry the fragment.
                 */
                fun map(reader: ResponseReader): LoanMilestoneFragments {
                    val loanMilestoneFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        LoanMilestoneFragment.invoke(reader)
                    })!!
                    return LoanMilestoneFragments(loanMilestoneFragment)
                }
            }
        }
    }

    // The partner_loan_task_count object with required complete and total counts; the code sets no
    // bound on either and does not relate complete to total.
    class PartnerLoanTaskCount(
            val typename: String,
            val complete: Int,
            val total: Int
    ) {
        /**
         * Writes the type name, complete and total in FIELDS order; each write uses the index that
         * map reads the same value from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeInt(FIELDS[1], complete)
            writer.writeInt(FIELDS[2], total)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PartnerLoanTaskCount) {
                return false
            }
            val that: PartnerLoanTaskCount = other
            return typename == that.typename
                    && complete == that.complete
                    && total == that.total
        }

        /**
         * Folds typename, complete and total with the factor 31. Int.hashCode is the value itself,
         * so with complete 3 and total 5 the result is (typename * 31 + 3) * 31 + 5, that is
         * typename * 961 + 98.
         */
        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + complete.hashCode()
            h = h * 31 + total.hashCode()
            return h
        }

        override fun toString(): String {
            return "Partner_loan_task_count(__typename=$typename, complete=$complete, total=" +
                    "$total)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("complete", "complete", null, false, null),
                    ResponseField.forInt("total", "total", null, false, null)
            )

            /**
             * All three values are required; a response missing complete or total fails here with
             * a NullPointerException from !!.
             */
            fun map(reader: ResponseReader): PartnerLoanTaskCount {
                val typename = reader.readString(FIELDS[0])!!
                val complete = reader.readInt(FIELDS[1])!!
                val total = reader.readInt(FIELDS[2])!!
                return PartnerLoanTaskCount(typename, complete, total)
            }
        }
    }

    // Wrapper for one loan_doc_folders item, pairing its __typename with the LoanDocFolderFragment
    // spread into the same object.
    class LoanDocFolder(
            val typename: String,
            val fragments: LoanDocFolderFragments
    ) {
        /**
         * Writes __typename, then the folder fragment's fields into the same writer; this order
         * matches map, which reads __typename before the fragment.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanDocFolder) {
                return false
            }
            val that: LoanDocFolder = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Loan_doc_folder(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then lets LoanDocFolderFragments.map read the spread fragment from
             * the same object through the same reader.
             */
            fun map(reader: ResponseReader): LoanDocFolder {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = LoanDocFolderFragments.map(reader)
                return LoanDocFolder(typename, fragments)
            }
        }

        /**
         * Holds the folder fragment read from one loan_doc_folders item; equals and hashCode
         * delegate entirely to that fragment.
         */
        class LoanDocFolderFragments(
                val loanDocFolderFragment: LoanDocFolderFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(loanDocFolderFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is LoanDocFolderFragments) {
                    return false
                }
                val that: LoanDocFolderFragments = other
                return loanDocFolderFragment == that.loanDocFolderFragment
            }

            override fun hashCode(): Int {
                return loanDocFolderFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanDocFolderFragment=$loanDocFolderFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Builds the fragment with LoanDocFolderFragment.parse and requires a non-null
                 * result through !!. A folder item without the fragment throws, and that exception
                 * propagates out of the whole BottomSheetLoanFragment.map call.
                 */
                fun map(reader: ResponseReader): LoanDocFolderFragments {
                    val loanDocFolderFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        LoanDocFolderFragment.parse(reader)
                    })!!
                    return LoanDocFolderFragments(loanDocFolderFragment)
                }
            }
        }
    }

    // Wrapper for one borrower_pairs item, keeping __typename and the BorrowerPairFragment spread
    // into that item.
    class BorrowerPair(
            val typename: String,
            val fragments: BorrowerPairFragments
    ) {
        /**
         * Writes __typename and then the pair fragment into the same writer, mirroring the read
         * order in map.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BorrowerPair) {
                return false
            }
            val that: BorrowerPair = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Borrower_pair(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename before handing the same reader to BorrowerPairFragments.map, so the
             * type name and the spread fragment both come from one response object.
             */
            fun map(reader: ResponseReader): BorrowerPair {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = BorrowerPairFragments.map(reader)
                return BorrowerPair(typename, fragments)
            }
        }

        /**
         * Holds the BorrowerPairFragment of one pair; equals, hashCode and toString all go through
         * that single value.
         */
        class BorrowerPairFragments(
                val borrowerPairFragment: BorrowerPairFragment
        ) {
            /**
             * Passes the fragment's marshaller property to writeFragment, which writes the pair
             * fragment's fields into the enclosing item.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(borrowerPairFragment.marshaller)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is BorrowerPairFragments) {
                    return false
                }
                val that: BorrowerPairFragments = other
                return borrowerPairFragment == that.borrowerPairFragment
            }

            override fun hashCode(): Int {
                return borrowerPairFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(borrowerPairFragment=$borrowerPairFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Uses BorrowerPairFragment.parse as the fragment reader; the !! rejects a null
                 * fragment with a NullPointerException.
                 */
                fun map(reader: ResponseReader): BorrowerPairFragments {
                    val borrowerPairFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        BorrowerPairFragment.parse(reader)
                    })!!
                    return BorrowerPairFragments(borrowerPairFragment)
                }
            }
        }
    }

    // The appraisal_histories object: a type name plus a nodes list that may itself be null and
    // may contain null entries, each other entry being a Node.
    class AppraisalHistories(
            val typename: String,
            val nodes: List<Node?>?
    ) {
        /**
         * Writes __typename, then the nodes list; the list and each element go through the list
         * callback below, in list order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // values?.forEach keeps the callback from failing on a null list. Each Node writes
            // itself through its own marshaller, and a null entry is passed as writeObject(null)
            // rather than being skipped.
            writer.writeList(FIELDS[1], nodes) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AppraisalHistories) {
                return false
            }
            val that: AppraisalHistories = other
            return typename == that.typename
                    && nodes == that.nodes
        }

        /**
         * A null nodes list contributes 0; a non-null list contributes List.hashCode, which
         * depends on every element's hash and on their order.
         */
        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + (nodes?.hashCode() ?: 0)
            return h
        }

        override fun toString(): String {
            return "Appraisal_histories(__typename=$typename, nodes=$nodes)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * Reads nodes with readList, mapping each element through readObject and Node.map.
             * There is no !!, so a null list stays null and null elements stay null, matching
             * List<Node?>?.
             */
            fun map(reader: ResponseReader): AppraisalHistories {
                val typename = reader.readString(FIELDS[0])!!
                val nodes = reader.readList(FIELDS[1]) { reader0 ->
                    reader0.readObject { reader ->
                        Node.map(reader)
                    }
                }
                return AppraisalHistories(typename, nodes)
            }
        }
    }

    // Wrapper for one allowable_custom_form_requests item with its __typename and the spread
    // AllowableCustomFormRequestsFragment.
    class AllowableCustomFormRequest(
            val typename: String,
            val fragments: AllowableCustomFormRequestFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AllowableCustomFormRequest) {
                return false
            }
            val that: AllowableCustomFormRequest = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Allowable_custom_form_request(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then the fragment through the same reader, matching the write
             * order in marshaller.
             */
            fun map(reader: ResponseReader): AllowableCustomFormRequest {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = AllowableCustomFormRequestFragments.map(reader)
                return AllowableCustomFormRequest(typename, fragments)
            }
        }

        /**
         * Holds the fragment read from one custom form request item; equality, hashing and
         * printing all go through that one value.
         */
        class AllowableCustomFormRequestFragments(val allowableCustomFormRequestsFragment: AllowableCustomFormRequestsFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(allowableCustomFormRequestsFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AllowableCustomFormRequestFragments) {
                    return false
                }
                val that: AllowableCustomFormRequestFragments = other
                return allowableCustomFormRequestsFragment == that.allowableCustomFormRequestsFragment
            }

            override fun hashCode(): Int {
                return allowableCustomFormRequestsFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(allowableCustomFormRequestsFragment=$allowableCustomFormRequestsFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Uses AllowableCustomFormRequestsFragment.invoke to read the fragment; !! makes a
                 * missing fragment fail the mapping with a NullPointerException.
                 */
                fun map(reader: ResponseReader): AllowableCustomFormRequestFragments {
                    val allowableCustomFormRequestsFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        AllowableCustomFormRequestsFragment.invoke(reader)
                    })!!
                    return AllowableCustomFormRequestFragments(allowableCustomFormRequestsFragment)
                }
            }
        }
    }

    // The borrower's app_user object: its __typename and a LoanAppUserFragment spread into the
    // same object.
    class AppUser(
            val typename: String,
            val fragments: AppUserFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AppUser) {
                return false
            }
            val that: AppUser = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "App_user(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then passes the same reader on so that AppUserFragments.map reads
             * the user fragment from this object.
             */
            fun map(reader: ResponseReader): AppUser {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = AppUserFragments.map(reader)
                return AppUser(typename, fragments)
            }
        }

        /**
         * Keeps the LoanAppUserFragment of one app user; all comparison and hashing go through it.
         */
        class AppUserFragments(
                val loanAppUserFragment: LoanAppUserFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(loanAppUserFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AppUserFragments) {
                    return false
                }
                val that: AppUserFragments = other
                return loanAppUserFragment == that.loanAppUserFragment
            }

            override fun hashCode(): Int {
                return loanAppUserFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanAppUserFragment=$loanAppUserFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment with LoanAppUserFragment.map. The Borrower's app_user field
                 * is optional, but once an app user is present this fragment is not, so !! throws
                 * when it is absent.
                 */
                fun map(reader: ResponseReader): AppUserFragments {
                    val loanAppUserFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        LoanAppUserFragment.map(reader)
                    })!!
                    return AppUserFragments(loanAppUserFragment)
                }
            }
        }
    }

    // Wrapper for the ob_loan object, pairing its __typename with the spread OBLoanFragment.
    class ObLoan(
            val typename: String,
            val fragments: ObLoanFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ObLoan) {
                return false
            }
            val that: ObLoan = other
            return typename == that.typename
                    && fragments == that.fragments
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return "Ob_loan(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then hands the same reader to ObLoanFragments.map for the spread
             * fragment.
             */
            fun map(reader: ResponseReader): ObLoan {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = ObLoanFragments.map(reader)
                return ObLoan(typename, fragments)
            }
        }

        /**
         * Holds the OBLoanFragment of ob_loan; equality and hashing delegate to it alone.
         */
        class ObLoanFragments(
                val obLoanFragment: OBLoanFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(obLoanFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is ObLoanFragments) {
                    return false
                }
                val that: ObLoanFragments = other
                return obLoanFragment == that.obLoanFragment
            }

            override fun hashCode(): Int {
                return obLoanFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(oBLoanFragment=$obLoanFragment)"
            }

            companion object {
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Builds the fragment through OBLoanFragment.invoke and requires it to be
                 * non-null, throwing NullPointerException otherwise.
                 */
                fun map(reader: ResponseReader): ObLoanFragments {
                    val obLoanFragment = (reader.readFragment(FIELDS[0]) { reader ->
                        OBLoanFragment.invoke(reader)
                    })!!
                    return ObLoanFragments(obLoanFragment)
                }
            }
        }
    }

    // The borrower object, holding __typename and an optional app_user; a borrower with no app
    // user is valid and keeps null.
    class Borrower(
            val typename: String,
            val appUser: AppUser?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // A null appUser passes null to writeObject in place of a marshaller; otherwise
            // AppUser writes its type name and fragment.
            writer.writeObject(FIELDS[1], appUser?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Borrower) {
                return false
            }
            val that: Borrower = other
            return typename == that.typename
                    && appUser == that.appUser
        }

        /**
         * A null appUser contributes 0; otherwise the AppUser hash is used, which itself folds the
         * type name and fragment hashes.
         */
        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + (appUser?.hashCode() ?: 0)
            return h
        }

        override fun toString(): String {
            return "Borrower(__typename=$typename, app_user=$appUser)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("app_user", "app_user", null, true, null)
            )

            /**
             * Reads app_user through readObject and AppUser.map; with no !!, a missing or null
             * app_user yields a Borrower whose appUser is null.
             */
            fun map(reader: ResponseReader): Borrower {
                val typename = reader.readString(FIELDS[0])!!
                val appUser = reader.readObject(FIELDS[1]) { reader ->
                    AppUser.map(reader)
                }
                return Borrower(typename, appUser)
            }
        }
    }

    // One appraisals item with __typename and an optional appraisal_histories object.
    class Appraisal(
            val typename: String,
            val appraisalHistories: AppraisalHistories?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            // A null appraisalHistories passes null in place of a nested marshaller; otherwise the
            // nested marshaller writes the type name and nodes list.
            writer.writeObject(FIELDS[1], appraisalHistories?.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Appraisal) {
                return false
            }
            val that: Appraisal = other
            return typename == that.typename
                    && appraisalHistories == that.appraisalHistories
        }

        override fun hashCode(): Int {
            var h = typename.hashCode()
            h = h * 31 + (appraisalHistories?.hashCode() ?: 0)
            return h
        }

        override fun toString(): String {
            return "Appraisal(__typename=$typename, appraisal_histories=$appraisalHistories)"
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("appraisal_histories", "appraisal_histories", null, true, null
                    )
            )

            /**
             * Reads appraisal_histories through readObject and AppraisalHistories.map; the result
             * is null when the response has no such object.
             */
            fun map(reader: ResponseReader): Appraisal {
                val typename = reader.readString(FIELDS[0])!!
                val appraisalHistories = reader.readObject(FIELDS[1]) { reader ->
                    AppraisalHistories.map(reader)
                }
                return Appraisal(typename, appraisalHistories)
            }
        }
    }

    // Writes all 37 top-level fields in FIELDS index order, each with the writer method matching
    // the field's kind. Nested objects and lists delegate to the nested classes' marshallers,
    // producing the same shape that map reads.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], typename)
        // The cast is needed because FIELDS is typed as an array of ResponseField. It succeeds
        // only while the entry at this index was built with forCustomType, so moving entries in
        // FIELDS without updating these indices throws ClassCastException.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, guid)
        writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, loanAppGuid)
        writer.writeBoolean(FIELDS[4], active)
        writer.writeBoolean(FIELDS[5], allowLoanAppAccess)
        // Nullable values such as loanAmount are passed straight through; the writer receives null
        // for a missing amount rather than a default such as 0.0.
        writer.writeDouble(FIELDS[6], loanAmount)
        writer.writeString(FIELDS[7], loanProgram)
        writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, updatedAt)
        writer.writeString(FIELDS[10], loanNumber)
        writer.writeBoolean(FIELDS[11], hasDisclosurePackages)
        writer.writeBoolean(FIELDS[12], hasCreditReports)
        writer.writeBoolean(FIELDS[13], allowCreditOrder)
        writer.writeBoolean(FIELDS[14], allowVoaOrder)
        writer.writeBoolean(FIELDS[15], hasVoaOrder)
        writer.writeInt(FIELDS[16], pendingVoaOrders)
        writer.writeInt(FIELDS[17], needingReportApprovalVoaOrders)
        writer.writeBoolean(FIELDS[18], allowPrequal)
        writer.writeBoolean(FIELDS[19], allowPreApproval)
        writer.writeBoolean(FIELDS[20], canRequestDuFindings)
        writer.writeBoolean(FIELDS[21], canViewDuFindings)
        writer.writeBoolean(FIELDS[22], allowRequestLoanInfoAccess)
        writer.writeBoolean(FIELDS[23], partnerCanViewDocStatusSection)
        writer.writeBoolean(FIELDS[24], partnerCanViewMilestones)
        writer.writeBoolean(FIELDS[25], dynamicLettersEnabled)
        // partnerLoanTaskCount is optional, so a null count passes null in place of its
        // marshaller.
        writer.writeObject(FIELDS[26], partnerLoanTaskCount?.marshaller())
        writer.writeBoolean(FIELDS[27], rateLockEnabled)
        writer.writeBoolean(FIELDS[28], rateLocked)
        writer.writeCustom(FIELDS[29] as ResponseField.CustomTypeField, rateExpirationTime)
        writer.writeObject(FIELDS[30], obLoan?.marshaller())
        writer.writeObject(FIELDS[31], borrower?.marshaller())
        // Each list write uses a callback that writes every item through its own marshaller; null
        // items go through as writeObject(null), and values?. guards a null list.
        writer.writeList(FIELDS[32], borrowerPairs) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.writeList(FIELDS[33], appraisals) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        // loanMilestones is never null on this class, but it uses the same null-tolerant callback
        // as the optional lists.
        writer.writeList(FIELDS[34], loanMilestones) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.writeList(FIELDS[35], loanDocFolders) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.writeList(FIELDS[36], allowableCustomFormRequests) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    // Compares all 37 properties with ==, which treats two nulls as equal for the nullable ones.
    // Lists are compared element by element in order, and Date values by their time in
    // milliseconds.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BottomSheetLoanFragment) {
            return false
        }
        val that: BottomSheetLoanFragment = other
        // Comparison order follows the constructor; && stops at the first mismatch, so the String
        // and Boolean checks run before the nested objects and lists.
        return typename == that.typename
                && id == that.id
                && guid == that.guid
                && loanAppGuid == that.loanAppGuid
                && active == that.active
                && allowLoanAppAccess == that.allowLoanAppAccess
                && loanAmount == that.loanAmount
                && loanProgram == that.loanProgram
                && createdAt == that.createdAt
                && updatedAt == that.updatedAt
                && loanNumber == that.loanNumber
                && hasDisclosurePackages == that.hasDisclosurePackages
                && hasCreditReports == that.hasCreditReports
                && allowCreditOrder == that.allowCreditOrder
                && allowVoaOrder == that.allowVoaOrder
                && hasVoaOrder == that.hasVoaOrder
                && pendingVoaOrders == that.pendingVoaOrders
                && needingReportApprovalVoaOrders == that.needingReportApprovalVoaOrders
                && allowPrequal == that.allowPrequal
                && allowPreApproval == that.allowPreApproval
                && canRequestDuFindings == that.canRequestDuFindings
                && canViewDuFindings == that.canViewDuFindings
                && allowRequestLoanInfoAccess == that.allowRequestLoanInfoAccess
                && partnerCanViewDocStatusSection == that.partnerCanViewDocStatusSection
                && partnerCanViewMilestones == that.partnerCanViewMilestones
                && dynamicLettersEnabled == that.dynamicLettersEnabled
                && partnerLoanTaskCount == that.partnerLoanTaskCount
                && rateLockEnabled == that.rateLockEnabled
                && rateLocked == that.rateLocked
                && rateExpirationTime == that.rateExpirationTime
                && obLoan == that.obLoan
                && borrower == that.borrower
                && borrowerPairs == that.borrowerPairs
                && appraisals == that.appraisals
                && loanMilestones == that.loanMilestones
                && loanDocFolders == that.loanDocFolders
                && allowableCustomFormRequests == that.allowableCustomFormRequests
    }

    // Folds each property into h as h * 31 + part, in constructor order. Required booleans add 1
    // or 0, while nullable Booleans use Boolean.hashCode, so active true adds 1231, false adds
    // 1237 and null adds 0. Example: with typename hashing to 7 and id hashing to 2, the first two
    // steps give 7 * 31 + 2 = 219.
    override fun hashCode(): Int {
        var h = typename.hashCode()
        h = h * 31 + id.hashCode()
        h = h * 31 + guid.hashCode()
        h = h * 31 + (loanAppGuid?.hashCode() ?: 0)
        h = h * 31 + (active?.hashCode() ?: 0)
        h = h * 31 + (if (allowLoanAppAccess) 1 else 0)
        h = h * 31 + (loanAmount?.hashCode() ?: 0)
        h = h * 31 + (loanProgram?.hashCode() ?: 0)
        h = h * 31 + createdAt.hashCode()
        h = h * 31 + updatedAt.hashCode()
        h = h * 31 + (loanNumber?.hashCode() ?: 0)
        h = h * 31 + (hasDisclosurePackages?.hashCode() ?: 0)
        h = h * 31 + (hasCreditReports?.hashCode() ?: 0)
        h = h * 31 + (allowCreditOrder?.hashCode() ?: 0)
        h = h * 31 + (allowVoaOrder?.hashCode() ?: 0)
        h = h * 31 + (hasVoaOrder?.hashCode() ?: 0)
        h = h * 31 + (pendingVoaOrders?.hashCode() ?: 0)
        h = h * 31 + (needingReportApprovalVoaOrders?.hashCode() ?: 0)
        h = h * 31 + (if (allowPrequal) 1 else 0)
        h = h * 31 + (allowPreApproval?.hashCode() ?: 0)
        h = h * 31 + (if (canRequestDuFindings) 1 else 0)
        h = h * 31 + (if (canViewDuFindings) 1 else 0)
        h = h * 31 + (allowRequestLoanInfoAccess?.hashCode() ?: 0)
        h = h * 31 + (partnerCanViewDocStatusSection?.hashCode() ?: 0)
        h = h * 31 + (partnerCanViewMilestones?.hashCode() ?: 0)
        h = h * 31 + (dynamicLettersEnabled?.hashCode() ?: 0)
        h = h * 31 + (partnerLoanTaskCount?.hashCode() ?: 0)
        h = h * 31 + (rateLockEnabled?.hashCode() ?: 0)
        h = h * 31 + (rateLocked?.hashCode() ?: 0)
        h = h * 31 + (rateExpirationTime?.hashCode() ?: 0)
        h = h * 31 + (obLoan?.hashCode() ?: 0)
        h = h * 31 + (borrower?.hashCode() ?: 0)
        h = h * 31 + (borrowerPairs?.hashCode() ?: 0)
        h = h * 31 + (appraisals?.hashCode() ?: 0)
        // loanMilestones is required, so its hash is taken directly, without the null fallback
        // used for the optional lists.
        h = h * 31 + loanMilestones.hashCode()
        h = h * 31 + (loanDocFolders?.hashCode() ?: 0)
        h = h * 31 + (allowableCustomFormRequests?.hashCode() ?: 0)
        return h
    }

    // Prints each property under its response name in snake_case; nested values print through
    // their own toString, and nulls print as null.
    override fun toString(): String {
        return "BottomSheetLoanFragment(" +
                "__typename=$typename, " +
                "id=$id, " +
                "guid=$guid, " +
                "loan_app_guid=$loanAppGuid, " +
                "active=$active, " +
                "allow_loan_app_access=$allowLoanAppAccess, " +
                "loan_amount=$loanAmount, " +
                "loan_program=$loanProgram, " +
                "created_at=$createdAt, " +
                "updated_at=$updatedAt, " +
                "loan_number=$loanNumber, " +
                "has_disclosure_packages=$hasDisclosurePackages, " +
                "has_credit_reports=$hasCreditReports, " +
                "allow_credit_order=$allowCreditOrder, " +
                "allow_voa_order=$allowVoaOrder, " +
                "has_voa_order=$hasVoaOrder, " +
                "pending_voa_orders=$pendingVoaOrders, " +
                "needing_report_approval_voa_orders=$needingReportApprovalVoaOrders, " +
                "allow_prequal=$allowPrequal, " +
                "allow_pre_approval=$allowPreApproval, " +
                "can_request_du_findings=$canRequestDuFindings, " +
                "can_view_du_findings=$canViewDuFindings, " +
                "allow_request_loan_info_access=$allowRequestLoanInfoAccess, " +
                "partner_can_view_doc_status_section=$partnerCanViewDocStatusSection, " +
                "partner_can_view_milestones=$partnerCanViewMilestones, " +
                "dynamic_letters_enabled=$dynamicLettersEnabled, " +
                "partner_loan_task_count=$partnerLoanTaskCount, " +
                "rate_lock_enabled=$rateLockEnabled, " +
                "rate_locked=$rateLocked, " +
                "rate_expiration_time=$rateExpirationTime, " +
                "ob_loan=$obLoan, " +
                "borrower=$borrower, " +
                "borrower_pairs=$borrowerPairs, " +
                "appraisals=$appraisals, " +
                "loan_milestones=$loanMilestones, " +
                "loan_doc_folders=$loanDocFolders, " +
                "allowable_custom_form_requests=$allowableCustomFormRequests" +
                ")"
    }

    // Holds the field table and the map entry point; FIELDS is shared by every instance and never
    // modified.
    companion object {
        /**
         * Each entry gives the response name, the field name, no arguments, the optional flag and
         * no conditions, plus a CustomScalar for the custom types. The optional flag matches the
         * Kotlin nullability of the property at the same index. These indices are the ones
         * marshaller and map use, so inserting an entry shifts every later index in both methods.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("loan_app_guid", "loan_app_guid", null, true, CustomScalar.ID, null),
            ResponseField.forBoolean("active", "active", null, true, null),
            ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, false, null),
            ResponseField.forDouble("loan_amount", "loan_amount", null, true, null),
            ResponseField.forString("loan_program", "loan_program", null, true, null),
            ResponseField.forCustomType("created_at", "created_at", null, false, CustomScalar.ISO8601DATETIME, null),
            ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomScalar.ISO8601DATETIME, null),
            ResponseField.forString("loan_number", "loan_number", null, true, null),
            ResponseField.forBoolean("has_disclosure_packages", "has_disclosure_packages", null, true, null),
            ResponseField.forBoolean("has_credit_reports", "has_credit_reports", null, true, null),
            ResponseField.forBoolean("allow_credit_order", "allow_credit_order", null, true, null),
            ResponseField.forBoolean("allow_voa_order", "allow_voa_order", null, true, null),
            ResponseField.forBoolean("has_voa_order", "has_voa_order", null, true, null),
            ResponseField.forInt("pending_voa_orders", "pending_voa_orders", null, true, null),
            ResponseField.forInt("needing_report_approval_voa_orders", "needing_report_approval_voa_orders", null, true, null),
            ResponseField.forBoolean("allow_prequal", "allow_prequal", null, false, null),
            ResponseField.forBoolean("allow_pre_approval", "allow_pre_approval", null, true, null),
            ResponseField.forBoolean("can_request_du_findings", "can_request_du_findings", null, false, null),
            ResponseField.forBoolean("can_view_du_findings", "can_view_du_findings", null, false, null),
            ResponseField.forBoolean("allow_request_loan_info_access", "allow_request_loan_info_access", null, true, null),
            ResponseField.forBoolean("partner_can_view_doc_status_section", "partner_can_view_doc_status_section", null, true, null),
            ResponseField.forBoolean("partner_can_view_milestones", "partner_can_view_milestones", null, true, null),
            ResponseField.forBoolean("dynamic_letters_enabled", "dynamic_letters_enabled", null, true, null),
            ResponseField.forObject("partner_loan_task_count", "partner_loan_task_count", null, true, null),
            ResponseField.forBoolean("rate_lock_enabled", "rate_lock_enabled", null, true, null),
            ResponseField.forBoolean("rate_locked", "rate_locked", null, true, null),
            ResponseField.forCustomType("rate_expiration_time", "rate_expiration_time", null, true, CustomScalar.ISO8601DATETIME, null),
            ResponseField.forObject("ob_loan", "ob_loan", null, true, null),
            ResponseField.forObject("borrower", "borrower", null, true, null),
            ResponseField.forList("borrower_pairs", "borrower_pairs", null, true, null),
            ResponseField.forList("appraisals", "appraisals", null, true, null),
            ResponseField.forList("loan_milestones", "loan_milestones", null, false, null),
            ResponseField.forList("loan_doc_folders", "loan_doc_folders", null, true, null),
            ResponseField.forList("allowable_custom_form_requests", "allowable_custom_form_requests", null, true, null)
        )

        // GraphQL source of this fragment
        private val FRAGMENT_DEFINITION: String = "fragment BottomSheetLoanFragment on Loan {\n  __typename\n  id\n  guid\n  loan_app_guid\n  active\n  allow_loan_app_access\n  loan_amount\n  loan_program\n  created_at\n  updated_at\n  loan_number\n  has_disclosure_packages\n  has_credit_reports\n  allow_credit_order\n  allow_voa_order\n  has_voa_order\n  pending_voa_orders\n  needing_report_approval_voa_orders\n  allow_prequal\n  allow_pre_approval\n  can_request_du_findings\n  can_view_du_findings\n  allow_request_loan_info_access\n  partner_can_view_doc_status_section\n  partner_can_view_milestones\n  dynamic_letters_enabled\n  partner_loan_task_count {\n    __typename\n    complete\n    total\n  }\n  rate_lock_enabled\n  rate_locked\n  rate_expiration_time\n  ob_loan {\n    __typename\n    ...OBLoanFragment\n  }\n  borrower {\n    __typename\n    app_user {\n      __typename\n      ...LoanAppUserFragment\n    }\n  }\n  borrower_pairs {\n    __typename\n    ...BorrowerPairFragment\n  }\n  appraisals {\n    __typename\n    appraisal_histories {\n      __typename\n      nodes {\n        __typename\n        servicer_read\n      }\n    }\n  }\n  loan_milestones {\n    __typename\n    ...LoanMilestoneFragment\n  }\n  loan_doc_folders {\n    __typename\n    ...LoanDocFolderFragment\n  }\n  allowable_custom_form_requests {\n    __typename\n    ...AllowableCustomFormRequestsFragment\n  }\n}"

        /**
         * Reads the top-level fields in FIELDS order into locals, then calls the constructor once.
         * Required fields use !!, so a response missing any of them throws NullPointerException
         * and no partial object is returned. Optional fields keep null, and nested objects and
         * list items are read through each nested class's map.
         */
        fun map(reader: ResponseReader): BottomSheetLoanFragment {
            val typename = reader.readString(FIELDS[0])!!
            // readCustomType returns the value for the CustomScalar.ID field, read here as a
            // String; the !! makes id required.
            val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
            val loanAppGuid = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)
            val active = reader.readBoolean(FIELDS[4])
            // allow_loan_app_access is required, so a null or missing value throws instead of
            // defaulting to false.
            val allowLoanAppAccess = reader.readBoolean(FIELDS[5])!!
            val loanAmount = reader.readDouble(FIELDS[6])
            val loanProgram = reader.readString(FIELDS[7])
            // createdAt is required and read as a Date from the ISO8601DATETIME scalar; updatedAt
            // on the next line follows the same rule.
            val createdAt = reader.readCustomType<Date>(FIELDS[8] as ResponseField.CustomTypeField)!!
            val updatedAt = reader.readCustomType<Date>(FIELDS[9] as ResponseField.CustomTypeField)!!
            val loanNumber = reader.readString(FIELDS[10])
            val hasDisclosurePackages = reader.readBoolean(FIELDS[11])
            val hasCreditReports = reader.readBoolean(FIELDS[12])
            val allowCreditOrder = reader.readBoolean(FIELDS[13])
            val allowVoaOrder = reader.readBoolean(FIELDS[14])
            val hasVoaOrder = reader.readBoolean(FIELDS[15])
            val pendingVoaOrders = reader.readInt(FIELDS[16])
            val needingReportApprovalVoaOrders = reader.readInt(FIELDS[17])
            val allowPrequal = reader.readBoolean(FIELDS[18])!!
            val allowPreApproval = reader.readBoolean(FIELDS[19])
            val canRequestDuFindings = reader.readBoolean(FIELDS[20])!!
            val canViewDuFindings = reader.readBoolean(FIELDS[21])!!
            val allowRequestLoanInfoAccess = reader.readBoolean(FIELDS[22])
            val partnerCanViewDocStatusSection = reader.readBoolean(FIELDS[23])
            val partnerCanViewMilestones = reader.readBoolean(FIELDS[24])
            val dynamicLettersEnabled = reader.readBoolean(FIELDS[25])
            // partnerLoanTaskCount has no !!, so it stays null when the response has no such
            // object; otherwise PartnerLoanTaskCount.map reads its three fields.
            val partnerLoanTaskCount = reader.readObject(FIELDS[26]) { reader ->
                PartnerLoanTaskCount.map(reader)
            }
            val rateLockEnabled = reader.readBoolean(FIELDS[27])
            val rateLocked = reader.readBoolean(FIELDS[28])
            // Uses the same date scalar as createdAt but is optional, so a loan without an expiry
            // time keeps null.
            val rateExpirationTime = reader.readCustomType<Date>(FIELDS[29] as ResponseField.CustomTypeField)
            val obLoan = reader.readObject(FIELDS[30]) { reader ->
                ObLoan.map(reader)
            }
            val borrower = reader.readObject(FIELDS[31]) { reader ->
                Borrower.map(reader)
            }
            // readList maps each element through readObject and the nested map; the result may be
            // null and may hold null items, matching List<BorrowerPair?>?.
            val borrowerPairs = reader.readList(FIELDS[32]) { reader0 ->
                reader0.readObject { reader ->
                    BorrowerPair.map(reader)
                }
            }
            val appraisals = reader.readList(FIELDS[33]) { reader0 ->
                reader0.readObject { reader ->
                    Appraisal.map(reader)
                }
            }
            // Same list read as the others, but the !! requires loan_milestones to be present;
            // individual items can still be null.
            val loanMilestones = (reader.readList(FIELDS[34]) { reader0 ->
                reader0.readObject { reader ->
                    LoanMilestone.map(reader)
                }
            })!!
            val loanDocFolders = reader.readList(FIELDS[35]) { reader0 ->
                reader0.readObject { reader ->
                    LoanDocFolder.map(reader)
                }
            }
            val allowableCustomFormRequests = reader.readList(FIELDS[36]) { reader0 ->
                reader0.readObject { reader ->
                    AllowableCustomFormRequest.map(reader)
                }
            }
            // Arguments are positional, so their order must match the constructor exactly. Many
            // neighbouring parameters share the Boolean? type, so swapping two of them would still
            // compile and would silently mix up the flags.
            return BottomSheetLoanFragment(typename, id, guid, loanAppGuid, active,
                    allowLoanAppAccess, loanAmount, loanProgram, createdAt, updatedAt, loanNumber,
                    hasDisclosurePackages, hasCreditReports, allowCreditOrder, allowVoaOrder,
                    hasVoaOrder, pendingVoaOrders, needingReportApprovalVoaOrders, allowPrequal,
                    allowPreApproval, canRequestDuFindings, canViewDuFindings,
                    allowRequestLoanInfoAccess, partnerCanViewDocStatusSection,
                    partnerCanViewMilestones, dynamicLettersEnabled, partnerLoanTaskCount,
                    rateLockEnabled, rateLocked, rateExpirationTime, obLoan, borrower,
                    borrowerPairs, appraisals, loanMilestones, loanDocFolders,
                    allowableCustomFormRequests)
        }
    }
}
