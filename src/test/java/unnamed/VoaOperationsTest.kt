package unnamed

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

/**
 * The VOA operations the loan screens send (app/loans/LoanOrderLinker): finding a loan's verification order and
 * resubmitting an order, through an ApolloClient against a GraphQL endpoint served by the test (as ApolloOperationsTest).
 */
class VoaOperationsTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private var reply = ""
    private lateinit var client: ApolloClient

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { ex ->
            requests += ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        client = ApolloClient.builder()
            .serverUrl("http://127.0.0.1:${server.address.port}/graphql")
            .okHttpClient(OkHttpClient())
            .build()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun verificationOrderGuidQueryAsksForTheLoanAndReadsItsOrder() = runBlocking {
        reply = """{"data":{"loan":{"__typename":"Loan","verification_orders":[{"__typename":"VerificationOrder","guid":"vo-1"}]}}}"""

        val response = client.query(FetchVerificationOrderGuidQuery(true, false, "loan-9")).await()

        assertFalse(response.hasErrors())
        assertEquals("vo-1", response.data!!.loan!!.verificationOrders!!.first()!!.guid)
        assertNull(response.data!!.userLoanApp)
        val sent = requests.single()
        assertTrue(sent, sent.contains("\"operationName\":\"fetchVerificationOrderGuid\""))
        assertTrue(sent, sent.contains("\"isLoan\":true"))
        assertTrue(sent, sent.contains("\"isLoanApp\":false"))
        assertTrue(sent, sent.contains("\"ownerGuid\":\"loan-9\""))
    }

    @Test
    fun refreshVoaSendsTheChosenAccountsOrNone() = runBlocking {
        reply = """{"data":{"voa_resubmit_request":{"__typename":"VoaResubmitRequest","success":true}}}"""

        val all = client.mutate(RefreshVoaMutation("o-1")).await()
        val some = client.mutate(RefreshVoaMutation("o-1", Input.optional(listOf("a1", "a2")))).await()

        assertEquals(true, all.data!!.voa_resubmit_request!!.success)
        assertEquals(true, some.data!!.voa_resubmit_request!!.success)
        val (sentAll, sentSome) = requests
        assertTrue(sentAll, sentAll.contains("\"operationName\":\"refreshVoa\""))
        assertTrue(sentAll, sentAll.contains("\"variables\":{\"order_guid\":\"o-1\"}"))
        assertTrue(sentSome, sentSome.contains("\"variables\":{\"order_guid\":\"o-1\",\"selected_accounts\":[\"a1\",\"a2\"]}"))
    }
}
