/*
 * Holds a base URL together with any number of command key strings, fixed at construction.
 */
package app.api2

class ApiConfig(
        val baseUrl: String,
        vararg val commandKeys: String
)
