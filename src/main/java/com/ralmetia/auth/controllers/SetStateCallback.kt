/*
 * Writes a nullable flag into a Compose state, treating null as false.
 */
package com.ralmetia.auth.controllers

import androidx.compose.runtime.MutableState

internal class SetStateCallback(
    private val state: MutableState<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        state.value = it == true
    }
}
