/*
 * Checks FormValidatorRegistry: pages are keyed by index, a later validator replaces an earlier
 * one for the same page, and removing a page's validator empties the registry.
 */
package app.form

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The custom forms' page validation rules: a page validates through the validator registered for it. */
@RunWith(RobolectricTestRunner::class)
class FormValidatorRegistryRulesTest {

    @Test
    fun pageWithoutValidatorIsInvalidOnceAnyPageHasOne() {
        val registry = FormValidatorRegistry()
        assertTrue(registry.hasNoValidators())

        registry.addValidator(0) { true }

        assertTrue(registry.validate(0))
        // Page 1 has no validator, and once any page has one, that fails validation.
        assertFalse(registry.validate(1))
    }

    @Test
    fun laterValidatorReplacesEarlierOneAndRemovalForgetsIt() {
        val registry = FormValidatorRegistry()
        registry.addValidator(2) { true }
        // The second validator for page 2 replaces the first, so validation returns false.
        registry.addValidator(2) { false }

        assertFalse(registry.validate(2))

        registry.removeValidator(2)
        assertTrue(registry.hasNoValidators())
    }
}
