/*
 * Defines every navigation destination as a singleton in a sealed class, each holding its route
 * pattern. Objects whose pattern has a {placeholder} offer createRoute to build a concrete path. A
 * title string resource id is optional and defaults to null.
 */
package obsaFen.screens

import androidx.annotation.StringRes
import app.loan.Assignment
import com.ralmetia.loans.client.app.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Route(val route: String, @StringRes private val titleRes: Int? = null) {
    object MainRoute : Route("main")
    object CompletedTasksRoute : Route("completed_tasks", R.string.completed_tasks)
    object LoanProgressRoute : Route("loan_progress", R.string.progress)
    object LoanDetailsRoute : Route("loan_details", R.string.loan_details)
    /**
     * The folderGuid is inserted without encoding, so it must not contain '/' or the path would
     * gain extra segments.
     */
    object FolderRoute : Route("folder/{folderGuid}") {
        fun createRoute(folderGuid: String): String = "folder/${folderGuid}"
    }
    object LoanAppRoute : Route("loan_app")
    object BorrowerTaskRoute : Route("borrower_task")
    object WebViewRoute : Route("web_view/{url}") {
        fun createRoute(url: String): String =
            "web_view/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}"
    }
    /**
     * The {assignment} placeholder is filled with the assignment's guid, not the whole object.
     */
    object DisclosureRoute : Route("disclosure/{assignment}") {
        fun createRoute(assignment: Assignment): String =
            "disclosure/${assignment.guid}"
    }
    object AddDocRoute : Route("add_doc")
    object EditDraftRoute : Route("edit_draft/{timestamp}") {
        fun createRoute(timestamp: String): String = "edit_draft/${timestamp}"
    }
}
