/*
 * Builds and holds the Retrofit and Apollo clients for one API environment. On construction it
 * builds all four clients from EnvironmentManager.defaultEnv. updateEnvironment rebuilds all four
 * from a new ApiConfig and replaces the fields. The standard clients share the injected
 * OkHttpClient, and the long variants use a copy with 240-second connect, write and read timeouts
 * for slow uploads and queries. Callers that keep a client reference instead of reading the
 * property again go on using the old base URL after a switch.
 */
package app.api

import javax.inject.Inject
import javax.inject.Singleton
import com.apollographql.apollo.ApolloClient
import app.api2.ApiConfig
import errors.ErrorHandlingFactory
import app.hermes.types.CustomScalar
import io.reactivex.schedulers.Schedulers
import app.json.ConverterFactory
import app.mapper.DateAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.auth.EnvironmentManager
import java.util.concurrent.TimeUnit

/**
 * A single instance per injection scope, so every caller sees the same fields and each environment
 * switch.
 */
@Singleton
open class ServiceManager @Inject constructor(open val httpClient: OkHttpClient) {


    /**
     * The four fields are vars because updateEnvironment replaces them; the alias getters below
     * read them on every access.
     */
    var service: ApiService
    var longService: UploadApi
    var graphqlClient: ApolloClient
    var graphqlLongClient: ApolloClient

    /** The REST client under the name some callers use. */
    val snService: ApiService get() = service

    /** The GraphQL client under the name some callers use. */
    val apolloClient: ApolloClient get() = graphqlClient

    /**
     * This property and the functions below are aliases that return whatever client the field
     * holds when they are called.
     */
    val loanService: ApolloClient get() = graphqlClient

    fun loanService(): ApolloClient = graphqlClient

    fun apollo(): ApolloClient = graphqlClient

    val apiService: ApiService get() = service

    /**
     * Runs after the constructor has set httpClient, which every builder below needs, and must
     * assign all four non-null vars.
     */
    init {
        // grab the default value from enviroment manager
        service = createService(EnvironmentManager.defaultEnv)

        longService =
            createLongService(EnvironmentManager.defaultEnv)

        graphqlClient = createGraphqlClient(EnvironmentManager.defaultEnv)
        graphqlLongClient = createGraphqlLongClient(EnvironmentManager.defaultEnv)
    }

    private fun createGraphqlClient(env: ApiConfig): ApolloClient {
        return ApolloClient.builder()
            .serverUrl(env.baseUrl + "/graphql")
            .okHttpClient(httpClient)
            .addCustomTypeAdapter(CustomScalar.ISO8601DATETIME, DateAdapter())
            .build()

    }

    /**
     * newBuilder shares the original client's connection pool, dispatcher and interceptors,
     * changing only the timeouts.
     */
    private fun createGraphqlLongClient(env: ApiConfig): ApolloClient {
        val longApiClient = httpClient.newBuilder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()

        return ApolloClient.builder()
            .serverUrl(env.baseUrl + "/graphql")
            .okHttpClient(longApiClient)
            .addCustomTypeAdapter(CustomScalar.ISO8601DATETIME, DateAdapter())
            .build()
    }

    /**
     * Unlike createService, it does not register ErrorHandlingFactory, so error bodies on the
     * upload API are not handled by that converter.
     */
    private fun createLongService(env: ApiConfig): UploadApi {
        val longApiClient = httpClient.newBuilder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()


        return Retrofit.Builder()
            .baseUrl(env.baseUrl)
            .addConverterFactory(ConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(longApiClient)
            .build()
            .create(UploadApi::class.java)
    }

    /**
     * Retrofit uses the first converter factory that accepts a type, so ConverterFactory is asked
     * before ErrorHandlingFactory. baseUrl throws if the path of env.baseUrl does not end with a
     * slash.
     */
    private fun createService(env: ApiConfig): ApiService {
        return Retrofit.Builder()
            .baseUrl(env.baseUrl)
            .addConverterFactory(ConverterFactory())
            .addConverterFactory(ErrorHandlingFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(httpClient)
            .build()
            .create(ApiService::class.java)
    }

    open fun updateEnvironment(env: ApiConfig) {
        service = createService(env)
        longService = createLongService(env)
        graphqlClient = createGraphqlClient(env)
        graphqlLongClient = createGraphqlLongClient(env)

    }
}
