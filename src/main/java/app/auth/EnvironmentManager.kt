/*
 * Holds the backend base URL the app talks to, and lets text commands read or change it along with
 * a few stored settings. Base URLs are looked up by command key in a table of ApiConfig entries,
 * and the chosen key is stored under AppPrefKey.ENV and restored in init. applyEnvironment and
 * setFeatureEnvironment push each change to ServiceManager.updateEnvironment, and the feature
 * branch also updates currentEnvironment. The table can be extended with a server-supplied list or
 * have its feature entry replaced by a generated URL. executeCommand maps command strings to these
 * actions and returns a message plus whether a restart is needed.
 */
package app.auth

import javax.inject.Inject
import javax.inject.Singleton
import app.api.ServiceManager
import app.api2.ApiConfig
import app.prefs.AppPrefKey
import app.prefs.PrefKey
import app.prefs.Preferences
import api.model.ApiBaseUrlList
import com.ralmetia.GlobalApplication
import java.security.MessageDigest

@Singleton
class EnvironmentManager @Inject constructor(
    private val application: GlobalApplication,
    private val prefs: Preferences,
    private val serviceProvider: ServiceManager
) {
    /**
     * Replaced only by applyEnvironment or setFeatureEnvironment; currentEnvName reports its
     * baseUrl.
     */
    private var currentEnvironment = defaultEnv

    companion object {
        const val MAX_PASSCODE_LENGTH = 8

        private val PRODUCTION_ENV = ApiConfig("https://api.loanportal.example", "api", "prod")
        private val STAGING_ENV = ApiConfig("https://loanstaging.example", "staging")
        private val LOCAL_ENV = ApiConfig("http://localhost:3000", "local")

        private var featureEnvironment = ApiConfig("https://loanstaging.example", "feature")

        @JvmStatic
        val defaultEnv = PRODUCTION_ENV

        /**
         * Lookups take the first entry whose commandKeys contain the name, so where two entries
         * share a key the earlier one wins.
         */
        private val ENVIRONMENTS = arrayOf(
            defaultEnv,
            LOCAL_ENV,
            ApiConfig("https://api1.loanportal.example", "api1"),
            ApiConfig("https://api2.loanportal.example", "api2"),
            ApiConfig("https://api3.loanportal.example", "api3"),
            ApiConfig("https://app.loanportal.example", "www"),
            ApiConfig("https://app.loanportal.example", "app"),
            ApiConfig("https://www1.loanportal.example", "www1"),
            ApiConfig("https://www2.loanportal.example", "www2"),
            ApiConfig("https://www3.loanportal.example", "www3"),
            ApiConfig("https://staging1.loanportal.example", "staging1"),
            ApiConfig("https://staging2.loanportal.example", "staging2"),
            ApiConfig("http://10.0.2.2:3000", "emu"),
            featureEnvironment,
            STAGING_ENV
        )

        /**
         * Held in the companion, so every instance sees the latest table after
         * setFeatureEnvironment or updateEnvironments reassigns it.
         */
        private var availableEnvironments = ENVIRONMENTS
    }

    init {
        val env = prefs[AppPrefKey.ENV]
        if (!env.isNullOrBlank()) {
            applyEnvironment(env)
        }
    }

    private fun applyEnvironment(name: String) {
        // An unknown name returns without changing anything, so env.set still reports success with
        // the previous URL.
        val found = availableEnvironments.firstOrNull { name in it.commandKeys } ?: return

        // The feature entry takes its URL from the stored FEATURE_ENV value, so a generated
        // feature URL survives a restart; the fallback literal applies only when nothing is
        // stored.
        val env = if (found.commandKeys.first() == "feature") {
            ApiConfig(prefs[AppPrefKey.FEATURE_ENV] ?: "https://loanstaging.example", found.commandKeys.first())
        } else {
            found
        }

        currentEnvironment = env
        serviceProvider.updateEnvironment(currentEnvironment)
        // The first command key is stored rather than the name passed in, so any alias that
        // matched is saved as that entry's primary key.
        prefs[AppPrefKey.ENV] = currentEnvironment.commandKeys.first()
    }

    private fun setFeatureEnvironment(baseUrl: String) {
        val digest = MessageDigest.getInstance("SHA-1")
        val b = digest.digest(baseUrl.toByteArray())
        // The digest is turned into lowercase hex and cut to its first 6 characters, which gives
        // the same short tag for the same input.
        val branchName = b.fold("", { str, it -> str + "%02x".format(it) })
            .substring(0, 6)
        // For example "Feature/ABC_12" becomes "feature/abc_12" and then "feature-abc-12"; results
        // longer than 26 characters are cut to 26.
        val project = baseUrl.lowercase()
            .replace("[^a-z0-9]".toRegex(RegexOption.IGNORE_CASE), "-")
            .run {
                when {
                    length > 26 -> substring(0, 26)
                    else -> this
                }
            }

        val env = ApiConfig("https://tmp-$project-$branchName.loanstaging.example", "feature")

        serviceProvider.updateEnvironment(env)

        featureEnvironment = env
        // Any entry whose first key is "feature" is dropped and the new one is appended, so a
        // later applyEnvironment("feature") finds it at the end of the table.
        availableEnvironments = ENVIRONMENTS.filter { it.commandKeys.first() != "feature" }.toTypedArray() + featureEnvironment
        prefs[AppPrefKey.ENV] = featureEnvironment.commandKeys.first()
        prefs[AppPrefKey.FEATURE_ENV] = featureEnvironment.baseUrl
        currentEnvironment = featureEnvironment
    }

    private fun setLocalEnvironment(networkAddress: String) {
        val env = ApiConfig("http://$networkAddress", "staging")
        serviceProvider.updateEnvironment(env)
        prefs[AppPrefKey.ENV] = env.commandKeys.first()
    }

    fun updateEnvironments(envs: ApiBaseUrlList) {
        val newEnvironments = envs.values.map {
            ApiConfig(it.baseUrl, it.commandKey)
        }

        // Server entries come after the built-in table, so a built-in key still wins on lookup;
        // because the base is ENVIRONMENTS, an earlier feature replacement is not carried over.
        availableEnvironments = ENVIRONMENTS + newEnvironments
    }

    data class ExecutionResult(
        val successful: Boolean,
        val message: String? = null,
        val requiresRestart: Boolean = false
    )

    /**
     * Execute a command using the provided payload.
     * If successfully processed, a result is returned.
     */
    fun executeCommand(command: String, payload: String): ExecutionResult {
        /**
         * Every recognised command reports success, and an unknown one returns successful false
         * with no message; requiresRestart is set only for env.set, env.set.feature and
         * env.set.local.
         */
        when (command) {
            "env.get", "sn.env.get" -> {
                return ExecutionResult(true, "Env is $currentEnvName")
            }

            "env.set", "sn.env.set" -> {
                applyEnvironment(payload)
                return ExecutionResult(true, "Env set to $currentEnvName", true)
            }

            "sn.ac.clear", "sn.activation.clear", "ac.clear" -> {
                prefs[AppPrefKey.ACTIVATION_CODE] = null
                prefs[AppPrefKey.REGISTRATION_ACTIVATION_CODE] = null
                return ExecutionResult(true, "Activation has been cleared")
            }

            "sn.groupid.get", "groupid.get" -> {
                return ExecutionResult(true, "Group id is ${application.lazyComponent.effectiveId}")
            }

            "ac.get", "sn.activation.get", "sn.ac.get" -> {
                return ExecutionResult(true, "Activation code is ${prefs[AppPrefKey.ACTIVATION_CODE]}")
            }

            "ac.set", "sn.activation.set", "sn.ac.set" -> {
                prefs[AppPrefKey.ACTIVATION_CODE] = payload
                return ExecutionResult(true, "Activation code is ${prefs[AppPrefKey.ACTIVATION_CODE]}")
            }
            "env.set.feature" -> {
                setFeatureEnvironment(payload)
                return ExecutionResult(true, "Env set to feature branch $currentEnvName", true)
            }
            "env.set.local" -> {
                setLocalEnvironment(payload)
                return ExecutionResult(true, "Env set to local $currentEnvName", true)
            }
            "sn.dev.tools" -> {
                // Any payload other than exactly "enabled" stores false.
                prefs[PrefKey.DEV_TOOLS_ENABLED] = payload == "enabled"
                return ExecutionResult(true, "Dev Tools $payload")
            }
            "version.get", "sn.version.get" -> {
                return ExecutionResult(true, "App version is ${application.lazyComponent.versionName} (${application.lazyComponent.versionCode})")
            }
            else -> return ExecutionResult(false)
        }
    }

    val currentEnvName: String get() = currentEnvironment.baseUrl
}
