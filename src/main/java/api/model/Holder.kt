package api.model

/** A mutable box for one value, shared by the calls that read and advance it (e.g. a running count). */
class Holder<T>(var value: T)
