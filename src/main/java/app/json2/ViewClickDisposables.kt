package app.json2

import android.view.View
import bb.a_2
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The caller must dispose the returned Disposable to stop click handling.
 */
fun View.subscribeClicks(handler: () -> Unit): Disposable
{
    return a_2.a(this).c0(
            300, TimeUnit.MILLISECONDS
                                        ).subscribe { handler() }
}
