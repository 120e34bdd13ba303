package links

import android.content.Context
import app.contacts3.Link
import app.json2.openLink as openLinkIn

/** Opens [link] (app.json2's Context.openLink) in call style. */
fun openLink(context: Context, link: Link, withChromeTab: Boolean) = context.openLinkIn(link, withChromeTab)
