package unnamed

import app.fragments.LoanDocFolderFragment

/**
 * Query for the loan doc folders of one loan app, identified by loanAppGuid.
 */
class LoanDocFoldersForLoanAppQuery(val loanAppGuid: String) :
    f6.o_2<LoanDocFoldersForLoanAppQuery.Data, LoanDocFoldersForLoanAppQuery.Data, f6.m_2.c_2> {
    companion object QueryMarker {
        private val OPERATION_NAME: f6.n_2 = object : f6.n_2 {
            override fun name(): String {
                return "loanDocFoldersForLoanApp"
            }
        }

        /**
         * The text must stay in step with the FIELDS arrays below, which read the same names.
         */
        private val QUERY_DOCUMENT: String =
            h6.k_2.a("query loanDocFoldersForLoanApp(\$loanAppGuid: ID!) {\n  user_loan_app(guid: \$loanAppGuid) {\n    __typename\n    loan_doc_folders {\n      __typename\n      ...LoanDocFolderFragment\n    }\n  }\n}\nfragment LoanDocFolderFragment on LoanDocFolder {\n  __typename\n  guid\n  name\n  status\n  status_message\n  borrower_complete_count\n  borrower_marked_completed_at\n  loan_docs {\n    __typename\n    ...LoanDocFragment\n  }\n}\nfragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}")
    }

    override fun a(): String {
        // Fixed identifier returned for this operation; it is tied to the query text, so change
        // both together.
        return "810e872197100ac84c2e8c78bfd98a712da8d73607e3179d7979071914a19519"
    }

    override fun c(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Serialization is delegated; the flags choose whether the query text and persisted-query data
     * are included.
     */
    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: f6.s_2): okio.f_2 {
        return h6.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Variables sent with the query: the loan app's guid
    @Transient
    private val variables: f6.m_2.c_2 = object : f6.m_2.c_2() {
        // The writer's variable name must match the "loanAppGuid" in the query text and in the map
        // below.
        override fun b(): h6.f_2 {
            return LoanAppGuidWriter(this@LoanDocFoldersForLoanAppQuery)
        }

        override fun c(): Map<String, Any?> {
            // LinkedHashMap keeps variables in insertion order.
            val map = LinkedHashMap<String, Any?>()
            map["loanAppGuid"] = loanAppGuid
            return map
        }
    }

    override fun f(): f6.m_2.c_2 {
        return variables
    }

    override fun b(): h6.m_2<Data> {
        return QueryResponseMapper()
    }

    override fun name(): f6.n_2 {
        return OPERATION_NAME
    }

    /**
     * Returns the data unchanged; no wrapping step is applied.
     */
    override fun d(data: Data?): Data? {
        return data
    }


    /**
     * Root of the response; userLoanApp is null when the server returns no loan app.
     */
    class Data(val userLoanApp: UserLoanApp?) : f6.m_2.b_2 {

        override fun a(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    val field: f6.q_2 = Data.getFields()[0]
                    writer.a(field, this@Data.userLoanApp?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The guid argument refers to the loanAppGuid variable rather than a literal, and the
             * field may be null.
             */
            private val FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.h("user_loan_app",
                    "user_loan_app",
                    mapOf(Pair("guid", mapOf(Pair("kind", "Variable"), Pair("variableName", "loanAppGuid")))),
                    true,
                    null))

            fun map(responseReader: h6.o_2): Data {
                val field: f6.q_2 = getFields()[0]
                // Index 0 must line up with the single FIELDS entry.
                return Data(responseReader.i(field, UserLoanAppReader))
            }

            fun getFields(): Array<f6.q_2> {
                return Data.FIELDS
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (userLoanApp != other.userLoanApp) {
                return false
            }
            return true
        }


        override fun hashCode(): Int {
            // A null userLoanApp hashes to 0, matching equals treating two nulls as equal.
            return userLoanApp?.hashCode() ?: 0
        }


        override fun toString(): String {
            return "Data(user_loan_app=" + userLoanApp + ")"
        }
    }


    /**
     * Only typename is required; loanDocFolders and its entries may each be null.
     */
    class UserLoanApp(val typename: String, val loanDocFolders: List<LoanDocFolder?>?) {
        fun marshaller(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.h(UserLoanApp.getFields()[0], this@UserLoanApp.typename)
                    // Fields are written in the same order map reads them: typename, then folders.
                    writer.b(UserLoanApp.getFields()[1], this@UserLoanApp.loanDocFolders,
                        LoanDocFolderListWriter)
                }
            }
        }

        companion object Companion {
            private val FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.i("__typename", "__typename", null, false, null),
                f6.q_2.g("loan_doc_folders", "loan_doc_folders", null, true, null))

            fun map(responseReader: h6.o_2): UserLoanApp {
                // The !! throws if __typename is absent, since it is declared non-null.
                val typename: String = responseReader.a(UserLoanApp.FIELDS[0])!!
                val loanDocFolders = responseReader.j(UserLoanApp.FIELDS[1], LoanDocFolderListReader)
                return UserLoanApp(typename, loanDocFolders)
            }

            fun getFields(): Array<f6.q_2> {
                return UserLoanApp.FIELDS
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UserLoanApp) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (loanDocFolders != other.loanDocFolders) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Same 31-multiplier combine as in equals' field order; null folders count as 0.
            return typename.hashCode() * 31 + (loanDocFolders?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "User_loan_app(__typename=" + typename + ", loan_doc_folders=" + loanDocFolders + ")"
        }
    }

    /**
     * A folder's data lives in the fragment; typename is kept alongside it.
     */
    class LoanDocFolder(val typename: String, val fragments: Fragments) {

        fun marshaller(): h6.n_2 {
            return object : h6.n_2 {
                override fun a(writer: h6.p_2) {
                    writer.h(LoanDocFolder.getFields()[0], this@LoanDocFolder.typename)
                    // The fragment writes its own fields into the same writer, after the typename.
                    fragments.marshaller().a(writer)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanDocFolder) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return typename.hashCode() * 31 + fragments.hashCode()
        }


        override fun toString(): String {
            return "Loan_doc_folder(__typename=" + typename + ", fragments=" + fragments + ")"
        }

        class Fragments(
            val loanDocFolderFragment: LoanDocFolderFragment,
        ) {

            fun marshaller(): h6.n_2 {
                return object : h6.n_2 {
                    override fun a(writer: h6.p_2) {
                        // Writes the fragment's fields inline into the enclosing object.
                        writer.f(loanDocFolderFragment.marshaller())
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (loanDocFolderFragment != other.loanDocFolderFragment) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return loanDocFolderFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(loanDocFolderFragment=" + loanDocFolderFragment + ")"
            }
            companion object {
                private val FIELDS: Array<f6.q_2> = arrayOf(
                    f6.q_2.e("__typename", "__typename", null))

                fun getFields(): Array<f6.q_2> {
                    return FIELDS
                }

                fun map(reader: h6.o_2): Fragments {
                    // The fragment is read from the current object; the !! throws if the reader
                    // yields null.
                    val folderFragment: LoanDocFolderFragment = reader.k(getFields()[0],
                        LoanDocFragmentReader)!!
                    return Fragments(
                        folderFragment)
                }
            }

        }

        companion object {
            /**
             * Only index 0 is read; both entries describe the same __typename field.
             */
            private val FIELDS: Array<f6.q_2> = arrayOf(
                f6.q_2.i("__typename", "__typename", null, false, null),
            f6.q_2.i("__typename", "__typename", null, false, null))

            fun getFields(): Array<f6.q_2> {
                return FIELDS
            }

            fun map(reader: h6.o_2): LoanDocFolder {
                // typename is read before the fragment, from the same reader.
                val typename: String = reader.a(LoanDocFolder.getFields()[0])!!
                val fragments: LoanDocFolder.Fragments = LoanDocFolder.Fragments.map(reader)
                return LoanDocFolder(typename, fragments)
            }
        }
    }

    /**
     * Two queries are equal when they ask for the same loanAppGuid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoanDocFoldersForLoanAppQuery) {
            return false
        }
        if (loanAppGuid != other.loanAppGuid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return loanAppGuid.hashCode()
    }

    override fun toString(): String {
        return "LoanDocFoldersForLoanAppQuery(loanAppGuid=" + loanAppGuid + ")"
    }
}
