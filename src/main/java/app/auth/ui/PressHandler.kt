package app.auth.ui

import b1.f_2

internal class PressHandler(
    private val focusRequester: f_2
) : (c1.f_2) -> Unit {
    /**
     * The press offset is ignored; any press just calls the focus requester.
     */
    override fun invoke(offset: c1.f_2) {
        focusRequester.a()
    }
}
