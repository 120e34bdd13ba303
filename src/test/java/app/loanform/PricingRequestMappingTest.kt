/*
 * Checks the pricing form's mapping into vendor search inputs. The fixture's stored answers go
 * through the remote_mapping of the products field, and each mapper answers only for its own
 * vendor name.
 */
package app.loanform

import app.loanform.LoanForm.Companion.mapMortechRequest
import app.loanform.LoanForm.Companion.mapSupremeRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pricing form's answers go to the search input fields of the keys they were read from. */
@RunWith(RobolectricTestRunner::class)
class PricingRequestMappingTest {

    /**
     * The products choices carry a remote_mapping, so c30 and f15 are sent as CONF30 and FHA15.
     */
    private val form = LoanForm.FROM_JSON(JSONObject("""
        {
          "name": "pricing",
          "structure": [{"instructions": "", "fields": ["products"]}],
          "fields": [{"key": "products", "type": "multi_choice", "remote_mapping": {"c30": "CONF30", "f15": "FHA15"}}],
          "values": {"products": ["c30", "f15"], "appraisedValue": "350000", "loanAmount": "280000",
                     "propertyZip": "90210", "fico": "740", "firstTimeHomeBuyer": "true", "propertyValue": "360000"}
        }
    """.trimIndent()))

    @Test
    fun mortechTakesTheFormAnswers() {
        // "Mortech" is accepted while "supreme" and null are refused below, and "SUPREME" is
        // accepted for the other mapper, so the vendor name matches ignoring case.
        val params = form.mapMortechRequest("Mortech")!!
        // loanAmount is a plain Double, while the other fields are optional inputs read through
        // value.
        assertEquals(280000.0, params.loanAmount, 0.0)
        assertEquals(350000.0, params.appraisedValue.value!!, 0.0)
        assertEquals(listOf("CONF30", "FHA15"), params.productCode.value)
        assertEquals("90210", params.propertyZip.value)
        // The text "740" becomes the Int 740, and "true" becomes the Boolean true.
        assertEquals(740, params.fico.value)
        assertEquals(true, params.firstTimeHomeBuyer.value)
    }

    @Test
    fun otherVendorsGetNoRequest() {
        assertNull(form.mapMortechRequest("supreme"))
        assertNull(form.mapMortechRequest(null))
        assertNull(form.mapSupremeRequest("mortech"))
        // propertyValue 360000 reaches the Supreme request, while the Mortech one takes
        // appraisedValue 350000.
        assertEquals(360000.0, form.mapSupremeRequest("SUPREME")!!.propertyValue.value!!, 0.0)
    }
}
