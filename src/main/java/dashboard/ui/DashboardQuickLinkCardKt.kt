/*
 * Builds a quick-link card: inside SNUITheme, i0.l_2.a gets the start value of the theme's custom
 * elevation and a column holding one quickLink row per entry of card.links, with a
 * DashboardDivider between neighbouring rows. Each row shows the link title and a chevron icon
 * described by a string resource, and hands x.h_2.e a lambda that calls onClick with that row's
 * link. In both functions every e(...) call is matched by an M() in the same branch, so adding or
 * removing a group call means changing its partner too.
 */
package dashboard.ui

import a0.f0_2
import a0.m0_2
import a0.n0_2
import a0.o0_2
import a0.p0_2

import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.y_2

import cards.CardModel

import com.ralmetia.loans.client.app.R

import i0.q0_2
import i0.t2_2
import i0.u0_2

import m0.h2_2
import m0.n1_2

import r1.u_2

import snui.ui.theme.CurrentTheme
import snui.ui.theme.SNUITheme
import snui.ui.theme.typography

/**
 * Only the 0x70 bits of changed reach each row. quickLink tests those same bits before calling
 * P(onClick), and since the 0xe bits always arrive as zero, it always calls P(link) itself.
 */
fun DashboardQuickLinkCard(card: CardModel.QuickLinkCard, onClick: (CardModel) -> Unit, composer: m0.i_2, changed: Int) {
    if (m0.k_2.O()) {
        m0.k_2.Z(2080409852, -1, -1, "com.ralmetia.borrower.obsaFen.ui.DashboardQuickLinkCard (DashboardQuickLinkCard.kt:25)")
    }
    val restartComposer = composer.p(2080409852)
    SNUITheme(
        false,
        t0.c_2.b(restartComposer, -1156731478, true, { themeComposer: m0.i_2, themeChanged: Int ->
            if ((themeChanged and 0xb) == 2 && themeComposer.s()) {
                // Reached only when themeChanged masked with 0xb is exactly 2 and s() is true. A
                // themeChanged of 2 gives 2 and lands here, while 3 gives 3 and the card is
                // composed.
                themeComposer.B()
            } else {
                val elevation = CurrentTheme.getCustomElevation(themeComposer, 8).start
                i0.l_2.a(
                    p0_2.n(y0.f_2.k1, 0f, 1, null),
                    null,
                    0L,
                    0L,
                    null,
                    elevation,
                    t0.c_2.b(themeComposer, -1346632793, true, { columnComposer: m0.i_2, columnChanged: Int ->
                        if ((columnChanged and 0xb) == 2 && columnComposer.s()) {
                            columnComposer.B()
                        } else {
                            columnComposer.e(-483455358)
                            val columnModifier = y0.f_2.k1
                            val measurePolicy = a0.k_2.a(a0.c_2.a.e(), y0.a_2.a.k(), columnComposer, 0)
                            columnComposer.e(-1323940314)
                            val density = columnComposer.D(j0_2.e())
                            val layoutDirection = columnComposer.D(j0_2.j())
                            val viewConfiguration = columnComposer.D(j0_2.n())
                            val node = t1.a_2.i1
                            val factory = node.a()
                            val content = u_2.b(columnModifier)
                            if (columnComposer.v() !is m0.e_2) {
                                m0.h_2.c()
                            }
                            columnComposer.r()
                            if (columnComposer.m()) {
                                columnComposer.A(factory)
                            } else {
                                columnComposer.H()
                            }
                            columnComposer.u()
                            val updater = h2_2.a(columnComposer)
                            h2_2.c(updater, measurePolicy, node.d())
                            h2_2.c(updater, density, node.b())
                            h2_2.c(updater, layoutDirection, node.c())
                            h2_2.c(updater, viewConfiguration, node.f())
                            columnComposer.h()
                            content.A(n1_2.a(n1_2.b(columnComposer)), columnComposer, 0)
                            columnComposer.e(2058660585)
                            columnComposer.e(-1163856341)
                            // One row per link, separated by dividers
                            card.links.forEachIndexed { index, link ->
                                quickLink(link, onClick, columnComposer, changed and 0x70)
                                // Dividers go only between rows: three links give three rows and
                                // two dividers, one link gives no divider, and an empty list emits
                                // neither rows nor dividers.
                                if (index != card.links.lastIndex) {
                                    DashboardDivider(null, columnComposer, 0, 1)
                                }
                            }
                            // These four M() calls balance the four e(...) calls opened in this
                            // lambda, with N() placed after the first two.
                            columnComposer.M()
                            columnComposer.M()
                            columnComposer.N()
                            columnComposer.M()
                            columnComposer.M()
                        }
                    }),
                    themeComposer,
                    1572870,
                    30,
                )
            }
        }),
        restartComposer,
        48,
        1,
    )
    // When y() returns null no lambda is registered, so nothing re-invokes this card by itself.
    // Otherwise the re-run passes changed with its lowest bit set, so 0x10 becomes 0x11.
    val scope = restartComposer.y()
    if (scope != null) {
        // Recomposes this card with the same arguments
        scope.a { scopeComposer: m0.i_2, _: Int ->
            DashboardQuickLinkCard(card, onClick, scopeComposer, changed or 1)
        }
    }
    if (m0.k_2.O()) {
        m0.k_2.Y()
    }
}

internal fun quickLink(link: CardModel.QuickLink, onClick: (CardModel) -> Unit, composer: m0.i_2, changed: Int) {
    var dirty = changed
    if (m0.k_2.O()) {
        m0.k_2.Z(1635089316, -1, -1, "com.ralmetia.borrower.obsaFen.ui.quickLink (DashboardQuickLinkCard.kt:44)")
    }
    val restartComposer = composer.p(1635089316)
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.P(link)) 4 else 2) or changed
    }
    // Worked case: changed 0 with P(link) and P(onClick) both false gives dirty 2, then 2 or 16 =
    // 18, and 18 and 0x5b = 18, so if s() is true only B() runs. With P(link) true, dirty is 4 or
    // 16 = 20, 20 and 0x5b = 16, and the row is composed.
    if (((if ((changed and 0x70) == 0) dirty or (if (restartComposer.P(onClick)) 32 else 16) else dirty) and 0x5b) == 18 && restartComposer.s()) {
        restartComposer.B()
    } else {
        val verticalAlignment = y0.a_2.a.i()
        val companion = y0.f_2.k1
        val fillWidth = p0_2.n(companion, 0f, 1, null)
        restartComposer.e(511388516)
        // This uses or rather than ||, so both P calls run on every pass. The click lambda is
        // rebuilt and stored with I() when either is true or when f() returns m0.i_2.a.a();
        // otherwise the lambda returned by f() is reused.
        val invalid = restartComposer.P(onClick) or restartComposer.P(link)
        var onClickAction = restartComposer.f()
        if (invalid || onClickAction == m0.i_2.a.a()) {
            onClickAction = { onClick(link) }
            restartComposer.I(onClickAction)
        }
        restartComposer.M()
        // onClickAction takes its type from f(), so it is cast back to () -> Unit before going to
        // x.h_2.e together with fillWidth.
        val clickableModifier = x.h_2.e(fillWidth, false, null, null, onClickAction as () -> Unit, 7, null)
        restartComposer.e(693286680)
        val measurePolicy = m0_2.a(a0.c_2.a.d(), verticalAlignment, restartComposer, 48)
        restartComposer.e(-1323940314)
        val density = restartComposer.D(j0_2.e())
        val layoutDirection = restartComposer.D(j0_2.j())
        val viewConfiguration = restartComposer.D(j0_2.n())
        val node = t1.a_2.i1
        val factory = node.a()
        val content = u_2.b(clickableModifier)
        if (restartComposer.v() !is m0.e_2) {
            m0.h_2.c()
        }
        restartComposer.r()
        if (restartComposer.m()) {
            restartComposer.A(factory)
        } else {
            restartComposer.H()
        }
        restartComposer.u()
        val updater = h2_2.a(restartComposer)
        h2_2.c(updater, measurePolicy, node.d())
        h2_2.c(updater, density, node.b())
        h2_2.c(updater, layoutDirection, node.c())
        h2_2.c(updater, viewConfiguration, node.f())
        restartComposer.h()
        content.A(n1_2.a(n1_2.b(restartComposer)), restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(-678309503)
        val rowScope = o0_2.a
        // A null title composes as an empty string, so every row still emits its title text.
        val title = link.title ?: ""
        val titleStyle = typography.subhead1
        val materialTheme = u0_2.a
        val titleColor = materialTheme.a(restartComposer, 8).g()
        val weightedModifier = n0_2.a_2.a(rowScope, companion, 1f, false, 2, null)
        // horizontalPadding feeds both the title's first padding value and the chevron's third, so
        // one change here affects both.
        val horizontalPadding = 16f
        val startPadding = k2.g_2.g(horizontalPadding)
        val verticalPadding = 18f
        t2_2.b(
            title,
            f0_2.m(weightedModifier, startPadding, k2.g_2.g(verticalPadding), 0f, k2.g_2.g(verticalPadding), 4, null),
            titleColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            titleStyle,
            restartComposer,
            0,
            0,
            32760,
        )
        val chevron = w1.g_2.b(h1.c_2.j, R.drawable.sn_icon_chevron_right, restartComposer, 8)
        // The description string is looked up on every pass through the object returned by
        // D(y_2.g()). iconTint repeats the title's color lookup, so the title and the chevron
        // share one color.
        val iconDescription = restartComposer.D(y_2.g()).getString(R.string.quicklink_icon_description)
        val iconTint = materialTheme.a(restartComposer, 8).g()
        q0_2.b(chevron, iconDescription, f0_2.m(companion, 0f, 0f, k2.g_2.g(horizontalPadding), 0f, 11, null), iconTint, restartComposer, 384, 0)
        restartComposer.M()
        restartComposer.M()
        restartComposer.N()
        restartComposer.M()
        restartComposer.M()
    }
    val scope = restartComposer.y()
    if (scope != null) {
        // Recomposes this row with the same arguments
        scope.a { scopeComposer: m0.i_2, _: Int ->
            quickLink(link, onClick, scopeComposer, changed or 1)
        }
    }
    if (m0.k_2.O()) {
        m0.k_2.Y()
    }
}
