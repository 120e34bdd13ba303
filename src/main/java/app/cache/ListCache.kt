/*
 * Holds up to five LoanForm values by string key, dropping the least recently used first.
 */
package app.cache

import app.loanform.LoanForm

class ListCache(
    size: Int = 5,
) : LruStringCache<LoanForm>(size)
