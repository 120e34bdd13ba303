/*
 * Holds up to twenty AssignmentsResponse values by string key, dropping the least recently used
 * first.
 */
package app.cache

import app.loan.AssignmentsResponse

class NodeCache(
    size: Int = 20,
) : LruStringCache<AssignmentsResponse>(size)
