/*
 * Drives a local back end through the clients the app's dependency component builds. setUp starts
 * the server, lets the component apply the saved environment, subscribes to the sign-in flow and
 * waits for its first form. submit and signedIn walk that sign-in flow. The tests then cover a
 * refused password, a GraphQL query with variables, a mutation seen by a later query, and a
 * multipart upload read back by download. Answers are compared with the server's Store directly
 * rather than with hard-coded lists where possible.
 */
package app.api

import app.auth.SessionUtils
import app.document.DocUploadRequest
import auth.AuthenticationAttempt
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.Store
import unnamed.LoanDocFoldersForAppUserQuery
import unnamed.RenameLoanDocFolderMutation

/**
 * The stand-in back end (stubs/backend) through the app's own clients as the app builds them: the sign-in
 * client (SessionUtils over ApiService's /auth/v1/sync) and ServiceManager's ApolloClient, ApiService and
 * UploadApi, pointed at the `local` environment by the app's saved setting.
 */
@RunWith(RobolectricTestRunner::class)
class BackendClientsTest {
    private lateinit var store: Store
    private lateinit var services: ServiceManager
    private lateinit var signIn: SessionUtils
    @Volatile private var attempt: AuthenticationAttempt? = null

    @Before
    fun setUp() {
        // startBackend returns the Store the server answers from, so tests can check results and
        // side effects against it.
        store = startBackend()
        val component = GlobalApplication.component
        component.environmentManager()          // applies the saved environment ("local") to ServiceManager
        services = component.serviceManager()
        signIn = component.sessionUtils()
        // The subscription comes before the wait, so the first form the flow emits is captured.
        signIn.authAttempts.subscribe { attempt = it }
        waitUntil("the sign-in form") { attempt?.currentState == "auth_sign_in" }
    }

    @After fun stop() = BackendServer.stop()

    /** Fills the sign-in form's fields and sends its primary action, as the sign-in screen does. */
    private fun submit(email: String, password: String): AuthenticationAttempt {
        // submit needs the form from setUp or from an earlier answer; the !! fails fast if there
        // is none.
        val form = attempt!!
        val action = form.currentStateDefinition!!.primaryAction!!
        form.values["email"] = email
        form.values["password"] = password
        // The primary action's own key and value are sent with the fields, marking which action
        // the form submits.
        form.values[action.key] = action.value
        // Clearing attempt before publishing makes the wait below end only on a new emission, not
        // on the form already held.
        attempt = null
        signIn.publishRequestParams(form)
        waitUntil("the server's answer") { attempt != null }
        return attempt!!
    }

    private fun signedIn() {
        assertTrue(submit("jordan.reyes@example.com", "jordan-pass").session!!.isValid())
        // The session is stored after the answer arrives, so a second wait is needed before any
        // client call relies on it.
        waitUntil("the stored session") { signIn.isLoggedIn() }
    }

    @Test
    fun aWrongPasswordIsRefusedAndNoSessionIsStored() {
        val refused = submit("jordan.reyes@example.com", "not-the-password")
        // A refusal carries both a machine code and the message the form shows, and leaves no
        // session.
        assertEquals("invalid_credentials", refused.error)
        assertEquals("The email or password you entered is incorrect.", refused.currentStateDefinition!!.error)
        assertEquals(null, refused.session)
        assertFalse(signIn.isLoggedIn())
    }

    @Test
    fun aQueryWithVariablesReadsTheStoreThroughItsFragments() = runBlocking {
        signedIn()
        // Input.optional passes the app user guid as a query variable.
        val response = services.graphqlClient.query(LoanDocFoldersForAppUserQuery(Input.optional("au-1"))).await()
        assertFalse(response.errors.toString(), response.hasErrors())
        val folders = response.data!!.app_user!!.loan_doc_folders!!.map { it!!.fragments.loanDocFolderFragment }
        // This is list equality, so the server must return the folders in the Store's order as
        // well as the same set.
        assertEquals(store.where("LoanDocFolder", "owning_app_user_guid", "au-1").map { it["guid"] }, folders.map { it.guid })
        val payStubs = folders.first { it.guid == "f-0-0" }
        assertEquals("Pay stubs", payStubs.name)
        assertEquals(listOf("Pay stubs - April.pdf"), payStubs.loan_docs!!.map { it!!.fragments.loanDocFragment.name })
    }

    @Test
    fun aMutationsChangeIsSeenByALaterQuery() = runBlocking {
        signedIn()
        // The rename mutation must succeed before the query, or the later name check would not
        // tell us anything.
        val renamed = services.graphqlClient.mutate(RenameLoanDocFolderMutation("f-0-1", "Bank statements (March)")).await()
        assertFalse(renamed.errors.toString(), renamed.hasErrors())
        val folders = services.graphqlClient.query(LoanDocFoldersForAppUserQuery(Input.optional("au-1"))).await()
            .data!!.app_user!!.loan_doc_folders!!.map { it!!.fragments.loanDocFolderFragment }
        assertEquals("Bank statements (March)", folders.first { it.guid == "f-0-1" }.name)
    }

    @Test
    fun anUploadedDocumentCanBeDownloadedAgain() {
        signedIn()
        // A tiny PDF body, so the download can be compared with it byte for byte.
        val pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".toByteArray()
        val file = MultipartBody.Part.createFormData("file1", "Gift letter.pdf", pdf.toRequestBody("application/pdf".toMediaType()))
        val meta = MultipartBody.Part.createFormData("body", DocUploadRequest("device-1", "Gift letter", "2024-05-12", "ln-1", null, null,
            "", "f-0-1", null).toJson())
        // blockingAwait holds the test until the upload completes or throws.
        services.longService.uploadLoanDoc("upload-1", file, meta).blockingAwait()

        // single() fails if the upload created no document or more than one with this name.
        val doc = store.where("LoanDoc", "name", "Gift letter").single()
        assertEquals("f-0-1", doc["loan_doc_folder_guid"])
        // The stored image_url serves as the download path, tying the download to the uploaded
        // record.
        val download = services.service.downloadWithProgress(doc["image_url"] as String, "download-1").execute()
        assertEquals(200, download.code())
        assertEquals(String(pdf), String(download.body()!!.bytes()))
    }
}
