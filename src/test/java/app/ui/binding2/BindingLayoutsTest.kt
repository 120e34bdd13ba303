/*
 * Finds every compiled view-binding class in a few directories under target/classes and creates
 * each one against a themed context. It then walks each binding's public final fields to report
 * any bound view that came back null. create prefers the static inflate overloads and falls back
 * to bind over a layout worked out from the class name. Failures are collected across all classes
 * and reported in one assertion, so one broken layout does not hide the others.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.s__27013.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every view-binding class of the build inflates its layout (inflate(LayoutInflater), or bind() over the
 * layout its class name implies) and finds all the views it binds, included bindings too.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * The app theme is applied so that theme attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * This depends on the working directory containing target/classes. A missing directory gives
     * no classes rather than an error, and the count check in the test then catches that.
     */
    private fun bindingClasses(): List<Class<*>> =
        listOf("app/ui/binding2", "app/layouts", "databinding").flatMap { dir ->
            (File("target/classes", dir).listFiles() ?: emptyArray())
                .filter { it.name.endsWith("Binding.class") || it.name.endsWith("Binding2.class") }
                .map { Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
        }

    /** The layout a bind-only class stands for: ToolbarBinding2 -> toolbar_2 (or toolbar), KeyValueBinding -> key_value. */
    private fun impliedLayout(cls: Class<*>): Int {
        // The lookbehind puts an underscore before each capital that follows a lowercase letter or
        // a digit, and the result is then lowercased. For example, KeyValue becomes Key_Value and
        // then key_value.
        val base = cls.simpleName.removeSuffix("2").removeSuffix("Binding")
            .replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()
        // Class names ending in 2 try the _2 layout first and fall back to the plain name.
        val names = if (cls.simpleName.endsWith("2")) listOf(base + "_2", base) else listOf(base)
        // getIdentifier returns 0 for an unknown name, so a result of 0 means no candidate layout
        // exists.
        return names.map { context.resources.getIdentifier(it, "layout", context.packageName) }.firstOrNull { it != 0 } ?: 0
    }

    private fun create(cls: Class<*>): Any {
        // The one-argument inflate is tried first. After that comes the three-argument form, with
        // no parent and without attaching.
        cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            ?.let { return it.invoke(null, inflater)!! }
        cls.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
        }?.let { return it.invoke(null, inflater, null, false)!! }
        val layout = impliedLayout(cls)
        assertTrue("no layout for ${cls.simpleName}", layout != 0)
        // A bind-only class gets the root view inflated from the layout it implies.
        return cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layout, null, false))!!
    }

    /**
     * Walks the public final instance fields recursively. A null field is a missing view, and a
     * View counts as found. Any other value, such as an included binding, is searched under a
     * dotted path.
     */
    private fun missingViews(binding: Any, path: String): List<String> =
        binding.javaClass.fields.filter { Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) }.flatMap { f ->
            when (val v = f.get(binding)) {
                null -> listOf("$path.${f.name}")
                is View -> emptyList()
                else -> missingViews(v, "$path.${f.name}")
            }
        }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val classes = bindingClasses()
        // Requiring more than 100 classes guards against the directory scan finding nothing and
        // the test passing with nothing checked.
        assertTrue("binding classes found: ${classes.size}", classes.size > 100)
        val failures = classes.mapNotNull { cls ->
            try {
                val binding = create(cls)
                if (binding is ViewBinding) assertTrue(binding.root is View)
                // Returns null when every view is found, so mapNotNull keeps only the lines for
                // failing classes.
                missingViews(binding, cls.simpleName).takeIf { it.isNotEmpty() }?.joinToString()
            } catch (e: Throwable) {
                // Layouts that host fragments (<fragment>, FragmentContainerView with android:name) inflate only
                // inside their FragmentActivity: their screens' job tests inflate those.
                if (generateSequence(e) { it.cause }.any { FRAGMENT_HOST.containsMatchIn(it.toString()) }) null
                else "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertTrue("bindings that failed:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    private companion object {
        /**
         * Matches either fragment-host message anywhere in the chain of causes, since the
         * inflation error may wrap it.
         */
        val FRAGMENT_HOST = Regex("must be within a FragmentActivity|ClassNotFoundException: android.view.fragment")
    }
}
