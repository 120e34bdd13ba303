/*
 * Stopwatch that adds up milliseconds over repeated start/stop pairs and counts the starts. A
 * start while running is ignored and not counted, and getSeconds includes the span still in
 * progress.
 */
package app.scan2

class Timer {
    private var totalElapsed: Long = 0L
    private var startTime: Long = 0L
    private var running: Boolean = false
    private var count = 0
    private val scale: Double = 1000.0

    fun getSeconds(): Double {
        val elapsed: Long = if (running) { (totalElapsed + (System.currentTimeMillis() - startTime)) } else { totalElapsed }
        return elapsed / scale
    }

    /**
     * Starts per second of accumulated time, e.g. 30 starts over 1.5 seconds give 20.
     */
    fun getFPS() = 1 / (getSeconds() / count)

    fun reset() {
        running = false
        totalElapsed = 0L
        count = 0
    }

    fun start(restart: Boolean = false) {
        if (restart) { reset() }
        if (!running) {
            running = true
            startTime = System.currentTimeMillis()
            count++
        }
    }

    fun stop() {
        if (running) {
            running = false
            val stopTime = System.currentTimeMillis()
            val elapsed = stopTime - startTime
            totalElapsed += elapsed
        }
    }
}
