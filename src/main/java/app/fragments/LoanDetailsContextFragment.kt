package app.fragments

import f6.q_2
import h6.n_2
import h6.o_2
import h6.p_2
import types.CustomType

data class LoanDetailsContextFragment(
    val __typename: String,
    val loanDetailsContext: LoanDetailsContext
) {

    companion object {
        private val FIELDS: Array<q_2> = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.h("loanDetailsContext", "loanDetailsContext", null, false, null)
        )

        /**
         * The selection set here must stay in step with the FIELDS arrays of both classes, because
         * the response is parsed against those descriptors.
         */
        private val QUERY_DOCUMENT =
            "fragment LoanDetailsContextFragment on LoanDetailsResult {\n" + "  __typename\n" + "  loanDetailsContext {\n" + "    __typename\n" + "    appUserGuid\n" + "    loanGuid\n" + "    loanAppGuid\n" + "    loanDocFolderGuid\n" + "    canUploadDocs\n" + "  }\n" + "}"

        fun read(reader: o_2): LoanDetailsContextFragment {
            val __typename = reader.a(FIELDS[0])!!
            // The nested object is required, and a null response value fails here with a
            // NullPointerException.
            val loanDetailsContext = reader.i(FIELDS[1]) { LoanDetailsContext.read(it) }!!
            return LoanDetailsContextFragment(__typename = __typename, loanDetailsContext = loanDetailsContext);
        }
    }

    val marshaller: n_2
        get() = n_2 { writer: p_2 ->
            writer.h(FIELDS[0], __typename)
            writer.a(FIELDS[1], loanDetailsContext.marshaller)
        }

    /**
     * Only __typename and canUploadDocs are required. Each of the four IDs may be absent.
     */
    data class LoanDetailsContext(
        val __typename: String,
        val appUserGuid: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val loanDocFolderGuid: String?,
        val canUploadDocs: Boolean
    ) {

        companion object {
            /**
             * The cast to q_2.d_2 in read and marshaller depends on indices 1 to 4 being built
             * with q_2.b and CustomType.ID. Reordering this array breaks those casts.
             */
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.i("__typename", "__typename", null, false, null),
                q_2.b("appUserGuid", "appUserGuid", null, true, CustomType.ID, null),
                q_2.b("loanGuid", "loanGuid", null, true, CustomType.ID, null),
                q_2.b("loanAppGuid", "loanAppGuid", null, true, CustomType.ID, null),
                q_2.b("loanDocFolderGuid", "loanDocFolderGuid", null, true, CustomType.ID, null),
                q_2.a("canUploadDocs", "canUploadDocs", null, false, null)
            )

            fun read(reader: o_2): LoanDetailsContext {
                val __typename = reader.a(FIELDS[0])!!
                // The ID fields are custom scalars, so they are read through the custom-type path
                // and cast to String. A null ID stays null.
                val appUserGuid = reader.c(FIELDS[1] as q_2.d_2) as String?
                val loanGuid = reader.c(FIELDS[2] as q_2.d_2) as String?
                val loanAppGuid = reader.c(FIELDS[3] as q_2.d_2) as String?
                val loanDocFolderGuid = reader.c(FIELDS[4] as q_2.d_2) as String?
                val canUploadDocs = reader.f(FIELDS[5])!!

                return LoanDetailsContext(
                    __typename = __typename,
                    appUserGuid = appUserGuid,
                    loanGuid = loanGuid,
                    loanAppGuid = loanAppGuid,
                    loanDocFolderGuid = loanDocFolderGuid,
                    canUploadDocs = canUploadDocs
                );
            }
        }

        val marshaller: n_2
            get() = n_2 { writer: p_2 ->
                writer.h(FIELDS[0], __typename)
                // The writes follow the same FIELDS order as read, so both sides must change
                // together when a field is added.
                writer.i(FIELDS[1] as q_2.d_2, appUserGuid)
                writer.i(FIELDS[2] as q_2.d_2, loanGuid)
                writer.i(FIELDS[3] as q_2.d_2, loanAppGuid)
                writer.i(FIELDS[4] as q_2.d_2, loanDocFolderGuid)
                writer.d(FIELDS[5], canUploadDocs)
            }
    }

}
