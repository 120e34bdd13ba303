/*
 * Runs the given lambda when a Picasso load succeeds and ignores errors.
 */
package app.loans

import com.squareup.picasso.Callback

/**
 * Lets loadInto's caller react only to successful loads.
 */
internal class LoadCallback(private val callback: () -> Unit) : Callback {
    override fun onSuccess() = callback()
    override fun onError() {}
}
