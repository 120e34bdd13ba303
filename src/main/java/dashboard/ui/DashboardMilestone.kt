/*
 * Renders one milestone row as a ConstraintLayout in which a full-width spacer anchors a 56 dp
 * step column, and the milestone's subtitle animates in beside that column. The expansion state
 * starts from whether the milestone is the current step, and taps toggle it only when the expanded
 * parameter is true. The step column draws either a progress circle or a check icon, along with
 * connector lines toward neighbouring steps.
 */
package dashboard.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import cards.CardModel

import com.ralmetia.loans.client.app.R

import ui.theme.AppTheme
import snui.ui.theme.ThemeColors
import ui.theme.typography

/**
 * The expanded parameter only enables tap toggling; it never sets the initial state, which comes
 * from currentStep.
 */
@Composable
fun DashboardMilestone(milestone: CardModel.Milestone, expanded: Boolean = false) {
    // The state is remembered without a key, so currentStep is read once; a later change to it at
    // the same call site does not reset the expansion.
    var isExpanded by remember { mutableStateOf(milestone.currentStep) }
    // Complete is checked first, so a milestone that is both complete and current is teal. The
    // colour is passed on as the step's border colour.
    val backgroundColor = when {
        milestone.complete -> ThemeColors.teal
        milestone.currentStep -> ThemeColors.coral
        else -> ThemeColors.darkBlue
    }
    AppTheme {
        // Tapping only toggles the description when the milestone is expandable
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().clickable { if (expanded) isExpanded = !isExpanded }
        ) {
            // The Spacer has no height, so header serves only as a full-width top anchor for the
            // step column.
            val (header, step, description) = createRefs()

            Spacer(modifier = Modifier.constrainAs(header, ConstrainToParentEdges))

            MilestoneStep(
                milestone,
                backgroundColor,
                Modifier.constrainAs(step, ConstrainBelowAnchor(header)),
                isExpanded
            )

            // The content is a MilestoneDescriptionText instance used as the composable lambda; it
            // appears only while isExpanded is true.
            AnimatedVisibility(
                visible = isExpanded,
                modifier = Modifier.constrainAs(description, ConstrainStepLabel(step)),
                content = MilestoneDescriptionText(milestone)
            )
        }
    }
}

/**
 * Lays out a 56 dp column, centred horizontally, with the status marker on top and the connector
 * to the next step beneath it; borderColor is the status colour chosen by DashboardMilestone.
 */
@Composable
private fun MilestoneStep(milestone: CardModel.Milestone, borderColor: Color, modifier: Modifier, isExpanded: Boolean = false) {
    Column(
        modifier = modifier.width(56.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Incomplete milestone: circle with step progress
        if (!milestone.complete) {
            // The current step gets a sand fill and light-blue text, while other incomplete steps
            // get a white fill and text in the border colour; step 2 of 5 shows "2/5".
            Box(
                modifier = Modifier
                    .background(if (milestone.currentStep) ThemeColors.sand else Color.White, CircleShape)
                    .border(1.dp, SolidColor(borderColor), CircleShape)
                    .size(32.dp)
            ) {
                Text(
                    "${milestone.stepNumber}/${milestone.totalSteps}",
                    modifier = Modifier.align(Alignment.Center),
                    color = if (milestone.currentStep) ThemeColors.lightBlue else borderColor,
                    style = typography.label
                )
            }
        } else {
            // Complete milestone: check icon between connector lines
            Box(modifier = Modifier.height(30.dp).fillMaxWidth()) {
                // Because && binds tighter than ||, the top line shows for any step but the first;
                // for step 1 it shows only when expanded and totalSteps is not 2. For example,
                // step 1 of 3 expanded draws it, and step 1 of 2 never does.
                if (milestone.stepNumber != 1 || milestone.totalSteps - milestone.stepNumber != 1 && isExpanded) {
                    Divider(
                        modifier = Modifier.width(1.dp).height(10.dp).align(Alignment.TopCenter),
                        color = ThemeColors.teal
                    )
                }
                // The description is read from a string resource through LocalContext, so it
                // follows the device locale.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.sn_icon_check_circle),
                    contentDescription = LocalContext.current.getString(R.string.milestone_complete_icon_description),
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 8.dp),
                    tint = ThemeColors.teal
                )
                // The 2 dp stub and the connector below appear only when a later step follows; for
                // the last step, where stepNumber equals totalSteps, both are left out.
                if (milestone.stepNumber != milestone.totalSteps) {
                    Divider(
                        modifier = Modifier.width(1.dp).height(2.dp).align(Alignment.BottomCenter),
                        color = ThemeColors.teal
                    )
                }
            }
        }
        // Connector towards the next step
        if (milestone.stepNumber != milestone.totalSteps) {
            // This line fills whatever height the column gets. It is teal for complete steps,
            // since borderColor is teal then, and dark blue otherwise.
            Divider(
                modifier = Modifier.width(1.dp).fillMaxHeight(),
                color = if (milestone.complete) borderColor else ThemeColors.darkBlue
            )
        }
    }
}
