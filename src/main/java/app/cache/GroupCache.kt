/*
 * Holds up to three CustomFormRequest values by string key, dropping the least recently used
 * first.
 */
package app.cache

import app.loanform.CustomFormRequest

class GroupCache(
    size: Int = 3,
) : LruStringCache<CustomFormRequest>(size)
