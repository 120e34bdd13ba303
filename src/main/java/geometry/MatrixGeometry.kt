package geometry

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.hypot

/**
 * A new matrix undoing [matrix] (view to image coordinates when [matrix] maps image to view);
 * null when [matrix] can't be inverted. [matrix] itself is left unchanged.
 */
fun copyMatrix(matrix: Matrix): Matrix? = Matrix().takeIf { matrix.invert(it) }

/** True when [a] and [b] are at most [tolerance] apart. */
fun isNear(a: PointF, b: PointF, tolerance: Float): Boolean = hypot(a.x - b.x, a.y - b.y) <= tolerance
