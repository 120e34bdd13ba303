package util.invoke

import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Support the invocation of default methods defined on interfaces.
 */
abstract class DefaultMethodInvoker private constructor() {

	/**
	 * Variant used when java.util.Optional is unavailable; it supports no default methods.
	 */
	internal class LegacyInvoker : DefaultMethodInvoker()

	/**
	 * Variant that invokes default methods through a private [MethodHandles.Lookup].
	 */
	internal class HandleInvoker : DefaultMethodInvoker() {
		@Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
		override fun invokeDefault(
				method: Method,
				declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
			// Lookup's (Class, int) constructor is not public, so it is fetched by reflection and
			// made accessible.
			val constructor = MethodHandles.Lookup::class.java
					.getDeclaredConstructor(Class::class.java, Int::class.java)
			constructor.isAccessible = true
			// The access-mode argument -1 gives the lookup every mode, which unreflectSpecial
			// needs to call the interface's default body on the proxy without going through the
			// proxy's own dispatch.
			return constructor.newInstance(declaringClass, -1)
					.unreflectSpecial(method, declaringClass)
					.bindTo(proxy)
					.invokeWithArguments(args.flatten())
		}

		override fun isDefaultMethod(method: Method): Boolean {
			return method.isDefault
		}
	}

	@Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
	open fun invokeDefault(
		method: Method,
		declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
		throw UnsupportedOperationException()
	}

	open fun isDefaultMethod(method: Method): Boolean {
		return false
	}

	companion object {
		/**
		 * Built once when the companion object is first used.
		 */
		val instance = createInvoker()

		/**
		 * Create a `DefaultMethodInvoker` for the current JVM.
		 */
		private fun createInvoker(): DefaultMethodInvoker {
			try {
				// If java.util.Optional loads, the runtime is taken to support default methods.
				Class.forName("java.util.Optional")
				return HandleInvoker()
			} catch (ex: ClassNotFoundException) {
				// Otherwise the fallback reports no method as default and throws if one is
				// invoked.
				return LegacyInvoker()
			}

		}
	}
}
