package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.style.TextAlign
import app.scaffold.rememberSNUIScaffoldState
import i0.t2_2

/**
 * Cached composable lambdas for [SNUIComposeDemo].
 *
 * Each lambda skips to the end of its group when its inputs are unchanged
 * and the composer is currently skipping.
 *
 * Usage:
 * ```kotlin
 * ComposableSingletons.header(composer, 0)
 * ```
 */
object ComposableSingletons {

    /**
     * Each lambda runs its body unless bits 0b1011 of changed equal exactly 0b0010 and the
     * composer is skipping; only then does it skip.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaHeader: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-650566069, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                // Passing 0 as changed gives the section no stable-input hints, so it decides
                // itself whether to recompose.
                SNUIComposeDemo.SNUITypography(composer, 0)
            } else {
                // Skipping must close the group so the slot table stays aligned with the previous
                // composition.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Each key passed to composableLambdaInstance is distinct; reusing one would make two lambdas
     * share remembered state.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaRowNine: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-533274238, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                SNUIComposeDemo.SNUIColors(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * The false argument leaves this lambda untracked, so its body is not recomposed on its own
     * when read state changes.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaRowFive: Function2<Composer, Int, Unit> =
        composableLambdaInstance(190016195, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                SNUIComposeDemo.SNUIShadows(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaRowSix: Function2<Composer, Int, Unit> =
        composableLambdaInstance(913306628, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                SNUIComposeDemo.SNUIButtons(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaRowSeven: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1636597061, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                SNUIComposeDemo.SNUIInputs(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * The five shadow labels differ only in their text and key; changing one call's argument list
     * does not change the others.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaShadowZero: Function2<Composer, Int, Unit> =
        composableLambdaInstance(18660571, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                // Arguments 6, 0 and 65022 are the changed and default masks for this call; they
                // must match the parameter list, so adding or moving an argument means recomputing
                // them.
                t2_2.b(
                    "Shadow 0", null, 0L, 0L, null, null, null, 0L, null, TextAlign.a(), 0L, 0, false, 0, null,
                    null, composer, 6, 0, 65022,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * The label text is a constant, so once composed this lambda only reruns when its caller's
     * changed bits force it.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaShadowOne: Function2<Composer, Int, Unit> =
        composableLambdaInstance(339650322, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                t2_2.b(
                    "Shadow 1", null, 0L, 0L, null, null, null, 0L, null, TextAlign.a(), 0L, 0, false, 0, null,
                    null, composer, 6, 0, 65022,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaShadowTwo: Function2<Composer, Int, Unit> =
        composableLambdaInstance(512064403, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                t2_2.b(
                    "Shadow 2", null, 0L, 0L, null, null, null, 0L, null, TextAlign.a(), 0L, 0, false, 0, null,
                    null, composer, 6, 0, 65022,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaShadowThree: Function2<Composer, Int, Unit> =
        composableLambdaInstance(684478484, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                t2_2.b(
                    "Shadow 3", null, 0L, 0L, null, null, null, 0L, null, TextAlign.a(), 0L, 0, false, 0, null,
                    null, composer, 6, 0, 65022,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaShadowFour: Function2<Composer, Int, Unit> =
        composableLambdaInstance(856892565, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                t2_2.b(
                    "Shadow 4", null, 0L, 0L, null, null, null, 0L, null, TextAlign.a(), 0L, 0, false, 0, null,
                    null, composer, 6, 0, 65022,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * The scaffold state is created inside the lambda, so it is remembered per composition of this
     * group rather than shared.
     */
    @Suppress("Unused", "UnusedPrivateProperty")
    val lambdaFooter: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1233165616, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                // 0x8 is the changed value given to SNUIDemo for the state argument; 127 in the
                // call before it is the default mask covering all seven preceding parameters.
                SNUIComposeDemo.SNUIDemo(
                    rememberSNUIScaffoldState(false, null, false, null, null, null, null, composer, 0, 127),
                    composer,
                    0x8,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Returns the cached lambda for [SNUIComposeDemo.SNUITypography].
     *
     * @return A composable function that emits the [SNUIComposeDemo.SNUITypography] section.
     */
    val header: Function2<Composer, Int, Unit>
        get() = lambdaHeader

    /**
     * Returns the cached lambda for [SNUIComposeDemo.SNUIColors].
     *
     * @return A composable function that emits the [SNUIComposeDemo.SNUIColors] section.
     */
    val rowNine: Function2<Composer, Int, Unit>
        get() = lambdaRowNine

    /**
     * Returns the cached lambda for [SNUIComposeDemo.SNUIShadows].
     *
     * @return A composable function that emits the [SNUIComposeDemo.SNUIShadows] section.
     */
    val rowFive: Function2<Composer, Int, Unit>
        get() = lambdaRowFive

    /**
     * Returns the cached lambda for [SNUIComposeDemo.SNUIButtons].
     *
     * @return A composable function that emits the [SNUIComposeDemo.SNUIButtons] section.
     */
    val rowSix: Function2<Composer, Int, Unit>
        get() = lambdaRowSix

    /**
     * Returns the cached lambda for [SNUIComposeDemo.SNUIInputs].
     *
     * @return A composable function that emits the [SNUIComposeDemo.SNUIInputs] section.
     */
    val rowSeven: Function2<Composer, Int, Unit>
        get() = lambdaRowSeven

    /**
     * Returns the cached lambda that labels **Shadow 0**.
     *
     * @return A composable function that emits the text label for shadow level 0.
     */
    val shadowZero: Function2<Composer, Int, Unit>
        get() = lambdaShadowZero

    /**
     * Returns the cached lambda that labels **Shadow 1**.
     *
     * @return A composable function that emits the text label for shadow level 1.
     */
    val shadowOne: Function2<Composer, Int, Unit>
        get() = lambdaShadowOne

    /**
     * Returns the cached lambda that labels **Shadow 2**.
     *
     * @return A composable function that emits the text label for shadow level 2.
     */
    val shadowTwo: Function2<Composer, Int, Unit>
        get() = lambdaShadowTwo

    /**
     * Returns the cached lambda that labels **Shadow 3**.
     *
     * @return A composable function that emits the text label for shadow level 3.
     */
    val shadowThree: Function2<Composer, Int, Unit>
        get() = lambdaShadowThree

    /**
     * Returns the cached lambda that labels **Shadow 4**.
     *
     * @return A composable function that emits the text label for shadow level 4.
     */
    val shadowFour: Function2<Composer, Int, Unit>
        get() = lambdaShadowFour
}
