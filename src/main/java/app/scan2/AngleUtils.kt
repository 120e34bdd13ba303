/*
 * Angle helpers in radians: normalizeAngle folds any angle into [0, 2π), and isAngleInRange
 * normalizes all three values before testing membership in a range that may wrap past zero.
 */
package app.scan2

import org.opencv.core.Point
import org.opencv.core.Point as Point2
import kotlin.math.PI
import kotlin.math.sqrt

fun Double.isAngleInRange(minThetaIn: Double, maxThetaIn: Double): Boolean {
    var minTheta = minThetaIn.normalizeAngle()
    var maxTheta = maxThetaIn.normalizeAngle()
    val angle = this.normalizeAngle()

    if (minTheta < maxTheta) {
        return minTheta <= angle && angle <= maxTheta
    } else { // wrap around
        return (0.0 <= angle && angle <= maxTheta) || (minTheta <= angle && angle <= 2 * PI)
    }
}

fun Point2.length() = sqrt(dot(this))

/**
 * Normalizes the angle to be 0 to 2*PI
 * It takes and returns radians.
 */
fun Double.normalizeAngle(): Double {
    val modded = this % (2 * PI)
    val positive = if (modded < 0.0) (modded + 2 * PI) else modded
    // Under IEEE comparison -0.0 equals 0.0, so a remainder of either zero comes back as plain
    // 0.0.
    return if (positive == -0.0) 0.0 else positive
}
