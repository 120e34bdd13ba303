package navigation.material.sheet

/**
 * Accepts a duration and does nothing with it.
 */
internal object SheetDurationCallback : Function1<Long, Unit> {
    // The reported duration is ignored.
    override fun invoke(duration: Long) {}
}
