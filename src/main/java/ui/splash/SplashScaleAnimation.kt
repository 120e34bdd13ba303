/*
 * An Animation that grows the splash view's shape scale linearly from zero to the target values,
 * requesting layout on each frame.
 */
package ui.splash

import android.view.animation.Animation
import android.view.animation.Transformation
import com.ralmetia.auth.views.ThemedSplashView

class SplashScaleAnimation(
  private val splashView: ThemedSplashView,
  private val newScaleX: Float,
  private val newScaleY: Float,
) : Animation() {

  override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
    // At interpolatedTime 0.5 with newScaleX 2 the scale is 1; the starting scale is ignored, so
    // it begins at 0.
    splashView.shapeScaleX = newScaleX * interpolatedTime
    splashView.shapeScaleY = newScaleY * interpolatedTime
    splashView.requestLayout()
  }
}
