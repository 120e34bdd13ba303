/*
 * Models the loan list filters as a sealed set of four immutable data classes, each carrying a key
 * and a type string. Each kind builds itself from a JSONObject through its companion parser and
 * writes itself back out through toMap under the same snake_case keys. The top-level parser reads
 * "filter_type" first and hands the whole object to the matching kind's parser. The with* methods
 * return a new instance with only the user's selection replaced, so a filter is never changed in
 * place.
 */
package app.loan

import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject
import app.json2.optBoolean
import app.json2.optObjectMap
import app.json2.optString
import app.json2.optStringList

sealed class LoanFilter {

    /**
     * Identifies the filter, read from and written to "key_value".
     */
    abstract val keyValue: String
    /**
     * Names the kind of filter, read from and written to "filter_type"; the top-level parser
     * chooses the subclass from this value.
     */
    abstract val filterType: String
    /**
     * Produces a map that uses the same keys the matching parser reads, so a parsed filter can be
     * written back under the same names.
     */
    abstract fun toMap(): Map<String, Any>

    data class MilestoneLoanFilter(
        override val keyValue: String,
        override val filterType: String,
        val milestones: List<String>,
        val milestonesSelected: Map<String, Boolean>
    ) : LoanFilter() {

        // Keeps the offered milestones and swaps in only the selection map, which is keyed by
        // milestone name.
        fun withMilestonesSelected(milestonesSelected: Map<String, Boolean>): MilestoneLoanFilter {
            return MilestoneLoanFilter(keyValue, filterType, milestones, milestonesSelected)
        }

        override fun toMap(): Map<String, Any> {
            return mapOf(
                    "key_value" to keyValue,
                    "filter_type" to filterType,
                    "milestones" to milestones,
                    "milestones_selected" to milestonesSelected
            )
        }

        companion object {
            /**
             * Every entry of "milestones_selected" becomes a boolean through
             * JSONObject.optBoolean, so a value that is not a boolean becomes false rather than
             * failing the parse.
             */
            internal val parser: (JSONObject) -> MilestoneLoanFilter =
                    {
                        MilestoneLoanFilter(
                                keyValue = it.optString("key_value"),
                                filterType = it.optString("filter_type"),
                                milestones = it.optStringList("milestones"),
                                milestonesSelected = it.optObjectMap("milestones_selected", { key, map -> map.optBoolean(key, false) })
                        )
                    }

            private val responseParser: Converter<ResponseBody, MilestoneLoanFilter> =
                    jsonResponseConverter(parser)
        }

    }

    data class BoolLoanFilter(
        override val keyValue: String,
        override val filterType: String,
        val trueLabel: String,
        val falseLabel: String,
        val trueChecked: Boolean,
        val falseChecked: Boolean
    ) : LoanFilter() {


        /**
         * Keeps the key, type and labels and replaces both check states at once; the two flags are
         * independent, so both can be true.
         */
        fun withChecked(trueChecked: Boolean, falseChecked: Boolean): BoolLoanFilter {
            return BoolLoanFilter(
                    keyValue,
                    filterType,
                    trueLabel,
                    falseLabel,
                    trueChecked,
                    falseChecked)
        }

        /**
         * True when either option is checked. For example, (false, false) gives false, meaning
         * this boolean filter selects nothing.
         */
        fun isAnyChecked(): Boolean {
            return trueChecked || falseChecked
        }

        override fun toMap(): Map<String, Any> {
            return mapOf(
                    "key_value" to keyValue,
                    "filter_type" to filterType,
                    "true_label" to trueLabel,
                    "false_label" to falseLabel,
                    "true_checked" to trueChecked,
                    "false_checked" to falseChecked
            )
        }

        companion object {
            /**
             * A missing or non-boolean "true_checked" or "false_checked" reads as false, and
             * missing strings read as empty through JSONObject.optString.
             */
            internal val parser: (JSONObject) -> BoolLoanFilter = {
                BoolLoanFilter(
                        keyValue = it.optString("key_value"),
                        filterType = it.optString("filter_type"),
                        trueLabel = it.optString("true_label"),
                        falseLabel = it.optString("false_label"),
                        trueChecked = it.optBoolean("true_checked", false),
                        falseChecked = it.optBoolean("false_checked", false))
            }

            private val responseParser: Converter<ResponseBody, BoolLoanFilter> =
                    jsonResponseConverter(parser)
        }
    }

    data class FolderLoanFilter(
        override val keyValue: String,
        override val filterType: String,
        val folders: List<String>,
        val foldersSelected: Map<String, Boolean>
    ) : LoanFilter() {


        /**
         * Keeps the folder list and replaces only the map from folder name to selected state.
         */
        fun withFoldersSelected(foldersSelected: Map<String, Boolean>): FolderLoanFilter {
            return FolderLoanFilter(keyValue, filterType, folders, foldersSelected)
        }

        /**
         * Folders are written under "loan_folders" and "loan_folders_selected", not "folders", to
         * match the keys the parser reads.
         */
        override fun toMap(): Map<String, Any> {
            return mapOf(
                    "key_value" to keyValue,
                    "filter_type" to filterType,
                    "loan_folders" to folders,
                    "loan_folders_selected" to foldersSelected
            )
        }

        companion object {
            internal val parser: (JSONObject) -> FolderLoanFilter =
                    {
                        FolderLoanFilter(
                                keyValue = it.optString("key_value"),
                                filterType = it.optString("filter_type"),
                                folders = it.optStringList("loan_folders"),
                                foldersSelected = it.optObjectMap("loan_folders_selected", { key, map ->
                                    map.optBoolean(key, false)
                                }))
                    }

            private val responseParser: Converter<ResponseBody, FolderLoanFilter> =
                    jsonResponseConverter(parser)
        }


    }

    data class SortingFilter(
        override val keyValue: String,
        override val filterType: String,
        val labelName: String,
        val sortType: String
    ) : LoanFilter() {

        /**
         * Replaces only the sort direction string; the key, type and label stay the same.
         */
        fun withSortType(sortType: String): SortingFilter {
            return SortingFilter(
                    keyValue,
                    filterType,
                    labelName,
                    sortType)
        }

        override fun toMap(): Map<String, Any> {
            return mapOf(
                    "key_value" to keyValue,
                    "filter_type" to filterType,
                    "label_name" to labelName,
                    "sort_type" to sortType
            )
        }

        companion object {
            internal val parser: (JSONObject) -> SortingFilter = {
                SortingFilter(
                        keyValue = it.optString("key_value"),
                        filterType = it.optString("filter_type"),
                        labelName = it.optString("label_name"),
                        sortType = it.optString("sort_type"))
            }

            private val responseParser: Converter<ResponseBody, SortingFilter> =
                    jsonResponseConverter(parser)
        }
    }

    companion object {

        /**
         * Picks a parser by the exact, case-sensitive type string and runs it on the same object.
         * For example, {"filter_type":"Sorting"} becomes a SortingFilter. A missing type reads as
         * the empty string, falls to the else branch and becomes a BoolLoanFilter.
         */
        internal val parser: (JSONObject) -> LoanFilter = {
            when (it.optString("filter_type")) {
                "Bool" -> BoolLoanFilter.parser
                "Loan Folder" -> FolderLoanFilter.parser
                "Milestone" -> MilestoneLoanFilter.parser
                "Sorting" -> SortingFilter.parser
                // Unknown filter types are read as boolean filters
                else -> BoolLoanFilter.parser
            }.invoke(it)
        }

        /**
         * Wraps the dispatching parser as a Retrofit converter, so a response body holding any
         * filter kind becomes the matching subclass.
         */
        private val responseParser: Converter<ResponseBody, LoanFilter> = jsonResponseConverter(parser)
    }
}
