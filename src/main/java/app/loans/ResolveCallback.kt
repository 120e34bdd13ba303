/*
 * Bridges a Picasso callback to an Rx Completable emitter. It completes on success and signals a
 * generic RuntimeException on error.
 */
package app.loans

import com.squareup.picasso.Callback
import io.reactivex.CompletableEmitter

internal class ResolveCallback(private val emitter: CompletableEmitter) : Callback {
    override fun onError() { emitter.onError(RuntimeException("Unknown image error")) }
    override fun onSuccess() { emitter.onComplete() }
}
