/*
 * Runs the handler on a view's clicks, ignoring repeats within 300 ms of a click that got through;
 * dispose the result to stop.
 */
package app.json2

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.subscribeClicks(handler: () -> Unit): Disposable
{
    return clicks().throttleFirst(
            300, TimeUnit.MILLISECONDS
                                        ).subscribe { handler() }
}
