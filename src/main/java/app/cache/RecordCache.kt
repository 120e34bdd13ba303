/*
 * Holds up to five AbstractLoan models, each stored under its own key().
 */
package app.cache

import app.loan.AbstractLoan

class RecordCache(
    size: Int = 5,
) : LruModelCache<AbstractLoan>(size)
