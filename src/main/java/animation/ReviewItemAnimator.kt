package animation

/** The review list's item animator: rows slide and fade in and out (app.animation). */
typealias ReviewItemAnimator = app.animation.SlideFadeItemAnimator
