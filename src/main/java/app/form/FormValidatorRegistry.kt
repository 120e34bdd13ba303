/*
 * Keeps one validation callback per view id in a singleton map, and adding under an existing id
 * replaces the earlier callback. validate returns false when no validator is registered for that
 * id.
 */
package app.form

import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger

@Singleton
class FormValidatorRegistry @Inject constructor() {

    private val validators = mutableMapOf<Int, () -> Boolean>()

    fun hasNoValidators() = validators.isEmpty()

    fun removeValidator(id: Int) {
        validators.remove(id)
        Logger.log("REMOVED $id")
    }

    fun addValidator(id: Int, validator: () -> Boolean) {
        validators[id] = validator
        Logger.log("ADDED $id")
    }

    fun validate(viewId: Int) = validators[viewId]?.invoke() ?: false
}
