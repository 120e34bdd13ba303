// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by Maven Central): asks for
// runtime permissions through the platform's permission API (a headless fragment's requestPermissions) and
// reports the answers as Rx streams. Permissions already held are answered at once, without asking.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions private constructor(private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED

    /** Emits once: true when every permission is granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).toList().map { list -> list.all { it.granted } }.toObservable()

    /** Emits one [Permission] per permission, asking the user for those not yet granted. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val missing = permissions.filterNot { isGranted(it) }
        val held = Observable.fromIterable(permissions.filter { isGranted(it) }.map { Permission(it, true) })
        // Permissions already granted are emitted before the ones asked for, so the order can
        // differ from the arguments; RxPermissions emits in argument order.
        if (missing.isEmpty()) held else held.concatWith(fragment().ask(missing))
    }

    private fun fragment(): PermissionsFragment {
        val manager = activity().supportFragmentManager
        return manager.findFragmentByTag(TAG) as PermissionsFragment?
            ?: PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    class PermissionsFragment : Fragment() {
        private val answers = HashMap<String, PublishSubject<Permission>>()

        fun ask(permissions: List<String>): Observable<Permission> {
            val streams = permissions.map { answers.getOrPut(it) { PublishSubject.create() } }
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
            return Observable.concat(streams)
        }

        @Deprecated("platform callback")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, name ->
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                @Suppress("DEPRECATION")
                val rationale = !granted && shouldShowRequestPermissionRationale(name)
                answers.remove(name)?.apply { onNext(Permission(name, granted, rationale)); onComplete() }
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
