/*
 * Checks that generated GraphQL operations produce the expected request body and parse canned
 * replies into their data classes, fragments included. setUp starts a local HTTP server and builds
 * the client before each test. Each test then assigns `reply`, awaits one operation, and asserts
 * on both the parsed response and the single body the handler appended to `requests`. The handler
 * reads `reply` only when a request arrives, so a test must set it before sending.
 */
package unnamed

import app.fragments.AppraisalHistoryData
import app.hermes.types.BorrowerRole
import app.hermes.types.OrderInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

/**
 * Operations of unnamed/ sent through an ApolloClient built as app/api/ServiceManager builds it
 * (`<environment>/graphql` on an OkHttpClient), against a GraphQL endpoint served by the test on
 * 127.0.0.1 that records each request body and answers with a fixed response.
 */
class ApolloOperationsTest {
    private lateinit var server: HttpServer
    /**
     * Raw request bodies in arrival order. The tests call single() on it, which fails the test
     * unless exactly one request was sent.
     */
    private val requests = mutableListOf<String>()
    private var reply = ""
    private lateinit var client: ApolloClient

    @Before
    fun setUp() {
        // Port 0 makes the OS pick a free port, so tests never clash on a fixed one. A backlog of
        // 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { ex ->
            requests += ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact byte length gives a fixed-length response rather than a chunked one.
            // Headers must be sent before anything is written to responseBody.
            ex.sendResponseHeaders(200, body.size.toLong())
            // Closing the stream ends the exchange, so without use the client would wait for more
            // bytes.
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Built after start() so that server.address.port is the port actually bound, not the 0
        // that was asked for.
        client = ApolloClient.builder()
            .serverUrl("http://127.0.0.1:${server.address.port}/graphql")
            .okHttpClient(OkHttpClient())
            .build()
    }

    @After
    fun tearDown() {
        // A delay of 0 stops at once. Every exchange has already finished, because each test
        // awaits its response before asserting.
        server.stop(0)
    }

    @Test
    fun queryReadsNestedFragmentsAndLists() = runBlocking {
        // The second folder has a null status and an empty loan_docs list, and the second document
        // has a null image_url and can_view false, so nullable fields and empty lists are parsed
        // too.
        reply = """{"data":{"app_user":{"__typename":"AppUser","loan_doc_folders":[
            {"__typename":"LoanDocFolder","guid":"f-1","name":"Income","status":"open","status_message":null,
             "borrower_complete_count":1,"borrower_marked_completed_at":null,"loan_docs":[
               {"__typename":"LoanDoc","id":"11","guid":"d-11","borrower_completed_at":null,"image_url":"https://files/11.png",
                "name":"W-2","status":"complete","notes":"2024","can_view":true},
               {"__typename":"LoanDoc","id":"12","guid":"d-12","borrower_completed_at":null,"image_url":null,
                "name":"Pay stub","status":"requested","notes":null,"can_view":false}]},
            {"__typename":"LoanDocFolder","guid":"f-2","name":"Assets","status":null,"status_message":"empty",
             "borrower_complete_count":0,"borrower_marked_completed_at":null,"loan_docs":[]}]}}}"""

        val response = client.query(LoanDocFoldersForAppUserQuery(Input.optional("au-7"))).await()

        assertFalse(response.hasErrors())
        // Generated fields are nullable. Each !! turns a missing value into a NullPointerException
        // that fails the test.
        val folders = response.data!!.app_user!!.loan_doc_folders!!.map { it!!.fragments.loanDocFolderFragment }
        assertEquals(listOf("f-1", "f-2"), folders.map { it.guid })
        assertEquals(listOf("Income", "Assets"), folders.map { it.name })
        assertEquals("empty", folders[1].status_message)
        // An empty JSON array must come back as an empty list, not as null.
        assertEquals(emptyList<Any>(), folders[1].loan_docs)
        val docs = folders[0].loan_docs!!.map { it!!.fragments.loanDocFragment }
        assertEquals(listOf("d-11", "d-12"), docs.map { it.guid })
        assertEquals(listOf("W-2", "Pay stub"), docs.map { it.name })
        assertEquals(listOf(true, false), docs.map { it.can_view })
        assertEquals("https://files/11.png", docs[0].image_url)
        val sent = requests.single()
        // These substring checks depend on the request JSON having no spaces between keys and
        // values.
        assertTrue(sent, sent.contains("\"operationName\":\"loanDocFoldersForAppUser\""))
        assertTrue(sent, sent.contains("\"variables\":{\"appUserGuid\":\"au-7\"}"))
    }

    @Test
    fun mutationSendsInputTypeAndVariablesAndParsesData() = runBlocking {
        reply = """{"data":{"verificationVoieOrderReport":{"__typename":"VerificationVoieOrderReport","success":true}}}"""
        val form = OrderInput(
            email = "ann@example.com", first_name = "Ann", last_name = "Lee", ssn = "123-45-6789",
            dob = "1980-02-03", street1 = "1 Main St", street2 = Input.absent(), city = "Springfield",
            state = "IL", zip = "62701", phone = "5550100"
        )
        // The enum value is sent as its constant name, as the check on CO_BORROWER below confirms.
        val mutation = OrderVOIEMutation("sp-1", "loan-9", "ula-3", BorrowerRole.CO_BORROWER, Input.optional(form))

        val response = client.mutate(mutation).await()

        assertFalse(response.hasErrors())
        // Data-class equality compares both __typename and success, so a wrong typename also
        // fails.
        assertEquals(OrderVOIEMutation.VerificationVoieOrderReport("VerificationVoieOrderReport", true),
            response.data!!.verificationVoieOrderReport)
        val sent = requests.single()
        assertTrue(sent, sent.contains("\"operationName\":\"orderVOIE\""))
        assertTrue(sent, sent.contains("\"loanGuid\":\"loan-9\""))
        assertTrue(sent, sent.contains("\"borrowerType\":\"CO_BORROWER\""))
        // This also checks that the input object is written in field order, with email first and
        // first_name second.
        assertTrue(sent, sent.contains("\"orderForm\":{\"email\":\"ann@example.com\",\"first_name\":\"Ann\""))
        // street2 was left absent, so the input object carries no key for it
        assertFalse(sent, sent.contains("street2"))
    }

    @Test
    fun activityArgumentsAreReadByTheirTypename() = runBlocking {
        // The three arguments carry the typenames LoanDoc, Appraisal and one the schema does not
        // know, so each branch of the Argument type is read once.
        val actions = listOf(
            """{"__typename":"Actions","action":"open_doc","action_name":"Open","text":"View","icon":"eye","argument":
               {"__typename":"LoanDoc","className":"LoanDoc","id":"11","status":"complete","name":"W-2","guid":"d-11",
                "title":null,"notes":null,"image_url":null,"borrower_completed_at":null,"can_view":true}}""",
            """{"__typename":"Actions","action":"open_appraisal","action_name":null,"text":null,"icon":null,"argument":
               {"__typename":"Appraisal","className":"Appraisal","guid":"ap-1","appraisal_histories":{"__typename":"AppraisalHistories",
                "pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":"c-1"},"edges":[{"__typename":"AppraisalHistoriesEdge",
                "node":{"__typename":"AppraisalHistory","appraisal_history_guid":"h-1","servicer_read":false,"event_ts":null,
                "status":"ordered","status_description":"Ordered","viewable":true,"image_url":null}}]}}}""",
            """{"__typename":"Actions","action":"none","action_name":null,"text":null,"icon":null,"argument":{"__typename":"Widget","className":"X"}}""")
        // The actions are spliced into the task's actions array in list order. The destructuring
        // below depends on that order.
        reply = """{"data":{"servicer_profile":{"__typename":"ServicerProfile","unresolved_loan_tasks_count":1,
            "unresolved_loan_tasks_icons":["doc"],"loan_tasks":{"__typename":"LoanTasks","edges":[{"__typename":"LoanTasksEdges",
            "loan_task":{"__typename":"LoanTask","eventId":"e-1","eventName":"doc_uploaded","verb":"uploaded",
            "activityActor":{"__typename":"ActivityActor","class_name":"AppUser","guid":"au-1"},"activityObject":null,
            "title":"W-2 uploaded","subtitle":null,"actions":[${actions.joinToString(",")}],"icon":"doc",
            "guid":"lt-1","created_at":"2024-01-02","viewed_at":null,"completed_at":null}}]}}}}"""

        val response = client.query(ActivityFeedLoanTaskHomeScreenQuery("sp-1")).await()

        assertFalse(response.hasErrors())
        val task = response.data!!.servicer_profile!!.loan_tasks!!.edges!!.single()!!.loan_task!!.fragments.completeActivityDetails!!
        assertEquals("au-1", task.activityActor!!.guid)
        assertEquals("lt-1", task.asLoanTask!!.guid)
        // Destructuring needs at least three actions. doc, appraisal and other follow the order of
        // the actions list.
        val (doc, appraisal, other) = task.actions!!.map { it.argument }
        assertEquals("d-11", (doc as AppraisalHistoryData.Argument.AsLoanDoc).guid)
        val history = (appraisal as AppraisalHistoryData.Argument.AsAppraisal).appraisalHistories!!.edges!!.single()!!.node!!
        // The snake_case JSON key appraisal_history_guid is read through the camelCase property
        // appraisalHistoryGuid.
        assertEquals("h-1", history.appraisalHistoryGuid)
        assertEquals(true, history.viewable)
        // An unrecognised typename such as Widget falls back to Some, which keeps only that
        // typename.
        assertEquals(AppraisalHistoryData.Argument.Some("Widget"), other)
    }
}
