/*
 * States a provider's finding can be in, from loading to finished or error.
 */
package mortgage.aus

enum class FindingStatus {
    LOADING,
    NOT_RUN,
    RUNNING,
    FINISHED,
    ERROR
}
