/*
 * Names three kinds of load: reloading, paging and filtering.
 */
package chat

enum class LoadType {
    RELOADING, PAGING, FILTERING
}
