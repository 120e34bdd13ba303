/*
 * Composes one milestone row as a function object over a layout scope: a ProgressIndicator, a
 * status label and the title, then either the description when expanded or a placeholder sized
 * with 24f, and a chevron when showIcon is set. Each element gets one of the five references from
 * the scope's helpers, plus a constraint lambda cached through f() and I() that is rebuilt only
 * when its anchor references change. scope.b() is sampled before composing and again after, and
 * onLayoutChanged runs when the two values differ.
 */
package dashboard.ui

import a0.p0_2

import androidx.compose.ui.platform.y_2

import cards.CardModel

import com.ralmetia.loans.client.app.R

import i0.q0_2
import i0.t2_2
import i0.u0_2

import snui.ui.theme.typography

/**
 * All inputs are fixed per instance. expanded is read through isExpanded at each use, so the
 * description branch, the chevron icon and the chevron text all follow its value at the moment
 * they compose.
 */
class MilestoneRowContent(
    private val scope: m2.l_2,
    private val outerChanged: Int,
    private val onLayoutChanged: () -> Unit,
    private val milestone: CardModel.Milestone,
    private val color: Long,
    private val flags: Int,
    private val showIcon: Boolean,
    private val expanded: m0.s0_2<Boolean>,
) : (m0.i_2, Int) -> Unit {

    override fun invoke(composer: m0.i_2, changed: Int) {
        // (changed and 0xb) xor 2 is zero exactly when the masked value is 2, which is the same
        // test the card functions write with ==.
        if (((changed and 0xb) xor 2) == 0 && composer.s()) {
            composer.B()
        } else {
            // ref must be read before scope.c() and the composition below, because the check at
            // the end compares against the value from before this pass.
            val ref = scope.b()
            scope.c()
            val layoutScope = scope
            val dirty = (outerChanged shr 3) and 0x70 or 8
            if (((if ((dirty and 0xe) == 0) dirty or (if (composer.P(layoutScope)) 4 else 2) else dirty) and 0x5b) == 18 && composer.s()) {
                composer.B()
            } else {
                // The mapping below gives the second argument to layoutScope.d and then the
                // anchors its constraint is built from. start goes to the indicator. topBarrier
                // goes to the label, anchored on start. bottom goes to the title, anchored on
                // topBarrier and descriptionRef. descriptionRef goes to the description or the
                // spacer, anchored on bottom. expandToggle goes to the chevron, anchored on
                // topBarrier and bottom.
                val helpers = layoutScope.f()
                val start = helpers.a()
                val topBarrier = helpers.b()
                val bottom = helpers.c()
                val descriptionRef = helpers.d()
                val expandToggle = helpers.e()
                val companion = y0.f_2.k1
                ProgressIndicator(milestone, color, layoutScope.d(companion, start, ConstrainToParentEdges), false, composer, flags and 0xe, 8)

                // Status label: complete, current step or upcoming
                val stepLabel = composer.D(y_2.g()).getString(
                    if (milestone.complete) R.string.milestone_complete
                    else if (milestone.currentStep) R.string.milestone_current_step
                    else R.string.milestone_upcoming
                )
                val labelStyle = typography.overline1
                // Constraint lambdas are cached. A true P(start), or an f() result equal to
                // m0.i_2.a.a(), builds a new ConstrainBelowAnchor and stores it with I();
                // otherwise the earlier one is reused.
                composer.e(1157296644)
                val labelInvalid = composer.P(start)
                var constrainLabel = composer.f()
                if (labelInvalid || constrainLabel == m0.i_2.a.a()) {
                    constrainLabel = ConstrainBelowAnchor(start)
                    composer.I(constrainLabel)
                }
                composer.M()
                val labelModifier = layoutScope.d(companion, topBarrier, constrainLabel as (Any?) -> Unit)
                t2_2.b(stepLabel, labelModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, labelStyle, composer, 0, 0, 32760)

                val title = milestone.title ?: ""
                val titleStyle = typography.body1
                val titleColor = u0_2.a.a(composer, 8).g()
                composer.e(511388516)
                // or evaluates both P calls on every pass, so neither anchor's check is skipped.
                val titleInvalid = composer.P(topBarrier) or composer.P(descriptionRef)
                var constrainTitle = composer.f()
                if (titleInvalid || constrainTitle == m0.i_2.a.a()) {
                    constrainTitle = ConstrainBetweenAnchors(topBarrier, descriptionRef)
                    composer.I(constrainTitle)
                }
                composer.M()
                t2_2.b(title, layoutScope.d(companion, bottom, constrainTitle as (Any?) -> Unit), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32760)

                if (isExpanded(expanded)) {
                    composer.e(2045782303)
                    val visible = isExpanded(expanded)
                    composer.e(1157296644)
                    val descriptionInvalid = composer.P(bottom)
                    var constrainDescription = composer.f()
                    if (descriptionInvalid || constrainDescription == m0.i_2.a.a()) {
                        constrainDescription = ConstrainStepLabel(bottom)
                        composer.I(constrainDescription)
                    }
                    composer.M()
                    v.c_2.d(
                        visible,
                        layoutScope.d(companion, descriptionRef, constrainDescription as (Any?) -> Unit),
                        null,
                        null,
                        null,
                        t0.c_2.b(composer, 419094696, true, MilestoneDescriptionText(milestone)),
                        composer,
                        196608,
                        28,
                    )
                    composer.M()
                } else {
                    composer.e(2045783006)
                    // Collapsed rows keep a fixed-height placeholder instead of the description
                    val spacerModifier = p0_2.o(companion, k2.g_2.g(24f))
                    composer.e(1157296644)
                    // descriptionRef goes to layoutScope.d in this branch just as in the expanded
                    // one. This way the title's constraint, which is built from descriptionRef,
                    // has an element carrying that reference in both states.
                    val spacerInvalid = composer.P(bottom)
                    var constrainSpacer = composer.f()
                    if (spacerInvalid || constrainSpacer == m0.i_2.a.a()) {
                        constrainSpacer = ConstrainIconEdges(bottom)
                        composer.I(constrainSpacer)
                    }
                    composer.M()
                    a0.s0_2.a(layoutScope.d(spacerModifier, descriptionRef, constrainSpacer as (Any?) -> Unit), composer, 0)
                    composer.M()
                }

                // With showIcon false no chevron is composed, and expandToggle is left unused.
                if (showIcon) {
                    val chevron = w1.g_2.b(
                        h1.c_2.j,
                        if (isExpanded(expanded)) R.drawable.sn_icon_chevron_up_small else R.drawable.sn_icon_chevron_down_small,
                        composer,
                        8,
                    )
                    // The icon and the text flip together: expanded gives the up chevron with
                    // milestone_close_description, and collapsed gives the down chevron with
                    // milestone_expand_description.
                    val chevronDescription = composer.D(y_2.g()).getString(
                        if (isExpanded(expanded)) R.string.milestone_close_description else R.string.milestone_expand_description
                    )
                    composer.e(511388516)
                    val chevronInvalid = composer.P(topBarrier) or composer.P(bottom)
                    var constrainChevron = composer.f()
                    if (chevronInvalid || constrainChevron == m0.i_2.a.a()) {
                        constrainChevron = ConstrainConnector(topBarrier, bottom)
                        composer.I(constrainChevron)
                    }
                    composer.M()
                    q0_2.b(chevron, chevronDescription, layoutScope.d(companion, expandToggle, constrainChevron as (Any?) -> Unit), 0L, composer, 0, 8)
                }
            }
            // The constraint helpers changed while composing, so the layout has to be redone
            if (scope.b() != ref) {
                onLayoutChanged()
            }
        }
    }
}
