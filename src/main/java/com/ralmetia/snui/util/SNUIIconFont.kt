/*
 * Describes an icon font for the IconFont interface: each constant of the nested Icon2 enum pairs
 * a name with the single char that draws that glyph when text uses the font resource. The
 * characters map is built once from the enum on first use. iconCount and icons are both read from
 * that map, so they follow the enum's size and declaration order. getIcon skips the map and looks
 * the key up directly in the enum. The remaining properties return fixed metadata strings on every
 * read.
 */
package com.ralmetia.snui.util

import com.ralmetia.loans.client.s__27013.R
import android.graphics.Typeface
import app.icons.Icon
import app.icons.IconFont
import java.util.LinkedList

object SNUIIconFont : IconFont {
    /**
     * Built lazily on first read and then cached. associate keeps the enum's declaration order,
     * and because enum names are unique no entry is overwritten. Keys are full constant names with
     * the prefix included, such as _sn_icon_bank.
     */
    val characters: Map<String, Char> by lazy { Icon2.values().associate { it.name to it.char } }

    /**
     * Resource id of the font that the Icon2 chars are drawn with. The chars show the intended
     * glyphs only when text is rendered in this font.
     */
    override val fontRes get() = R.font.snui_icon_font

    override val rawTypeface: Typeface get() = typeface

    /**
     * Enum valueOf needs the exact constant name, including case and prefix, for example
     * "_sn_icon_bell". Any other key, such as "bell", throws IllegalArgumentException instead of
     * returning null.
     */
    override fun getIcon(key: String) = Icon2.valueOf(key)

    /**
     * Equals the number of Icon2 constants, because characters holds one entry per constant.
     */
    val iconCount get() = characters.size

    /**
     * A new LinkedList is copied from the key set on every read, so callers can change it without
     * affecting characters. Its order is the enum's declaration order.
     */
    val icons: List<String> get() = characters.keys.toCollection(LinkedList())

    /**
     * Like the other metadata getters below, this has no backing field and returns the same
     * constant string on each read.
     */
    val author get() = "Example Corp"

    val description get() = "The Example Corp UI design system"

    val fontName get() = "SNUIIconFont"

    val license get() = "Proprietary"

    val licenseUrl get() = "https://examplecorp.example"

    /**
     * Every Icon2 constant name begins with this prefix.
     */
    override val mappingPrefix get() = "_sn"

    val url get() = "https://examplecorp-dev.example/ui"

    val version get() = "1.0"

    /**
     * A constant's name is its lookup key in both characters and getIcon, and its char is the code
     * point placed in text to show the glyph. Renaming a constant changes its key, so lookups by
     * the old name stop finding it.
     */
    enum class Icon2(override val char: Char) : Icon {
        _sn_icon_airplane('\ue900'),
        _sn_icon_apartment('\ue901'),
        _sn_icon_arrow_around('\ue97e'),
        _sn_icon_arrow_down_circle('\ue976'),
        _sn_icon_arrow_left_circle('\ue977'),
        _sn_icon_arrow_right_circle('\ue978'),
        _sn_icon_arrow_up_circle('\ue979'),
        _sn_icon_bank('\ue902'),
        _sn_icon_bar_chart_rise('\ue903'),
        _sn_icon_bell('\ue904'),
        _sn_icon_box('\ue905'),
        _sn_icon_cake('\ue906'),
        _sn_icon_calculator('\ue907'),
        _sn_icon_calendar('\ue908'),
        _sn_icon_camera('\ue909'),
        _sn_icon_case('\ue90a'),
        _sn_icon_chat('\ue90b'),
        _sn_icon_check('\ue90e'),
        _sn_icon_check_circle('\ue90c'),
        _sn_icon_check_list('\ue90d'),
        _sn_icon_chevron_down('\ue910'),
        _sn_icon_chevron_down_small('\ue90f'),
        _sn_icon_chevron_left('\ue912'),
        _sn_icon_chevron_left_small('\ue911'),
        _sn_icon_chevron_right('\ue914'),
        _sn_icon_chevron_right_small('\ue913'),
        _sn_icon_chevron_up('\ue916'),
        _sn_icon_chevron_up_small('\ue915'),
        _sn_icon_circle('\ue917'),
        _sn_icon_city('\ue97a'),
        _sn_icon_clipboard('\ue918'),
        _sn_icon_conditional_split('\ue919'),
        _sn_icon_cone('\ue91a'),
        _sn_icon_credit_card('\ue91b'),
        _sn_icon_crosshairs('\ue937'),
        _sn_icon_dashboard('\ue97b'),
        _sn_icon_delete('\ue91c'),
        _sn_icon_document('\ue923'),
        _sn_icon_document_add('\ue91d'),
        _sn_icon_document_check('\ue91e'),
        _sn_icon_document_e_sign('\ue91f'),
        _sn_icon_document_image('\ue920'),
        _sn_icon_document_pdf('\ue921'),
        _sn_icon_document_sign('\ue922'),
        _sn_icon_dollar_bills('\ue924'),
        _sn_icon_dollar_house('\ue925'),
        _sn_icon_download('\ue97c'),
        _sn_icon_earth('\ue926'),
        _sn_icon_exit('\ue929'),
        _sn_icon_exit_circle('\ue927'),
        _sn_icon_exit_small('\ue928'),
        _sn_icon_expand_arrows('\ue92a'),
        _sn_icon_export('\ue92b'),
        _sn_icon_external_link('\ue92c'),
        _sn_icon_eye('\ue92d'),
        _sn_icon_facebook('\ue92e'),
        _sn_icon_filters('\ue92f'),
        _sn_icon_flame('\ue981'),
        _sn_icon_folder('\ue97f'),
        _sn_icon_gauge('\ue930'),
        _sn_icon_google_plus('\ue931'),
        _sn_icon_heart('\ue932'),
        _sn_icon_home_door('\ue933'),
        _sn_icon_home_finance('\ue935'),
        _sn_icon_home_finance_arrow('\ue934'),
        _sn_icon_home_search('\ue982'),
        _sn_icon_house('\ue936'),
        _sn_icon_inbox('\ue938'),
        _sn_icon_instagram('\ue939'),
        _sn_icon_laptop('\ue93a'),
        _sn_icon_link('\ue93b'),
        _sn_icon_linkedin('\ue93c'),
        _sn_icon_list('\ue93d'),
        _sn_icon_loading('\ue93e'),
        _sn_icon_lock('\ue93f'),
        _sn_icon_mail('\ue940'),
        _sn_icon_mailbox('\ue941'),
        _sn_icon_map('\ue942'),
        _sn_icon_menu_dots_horizontal('\ue944'),
        _sn_icon_menu_dots_vertical('\ue945'),
        _sn_icon_menu_hamburger('\ue946'),
        _sn_icon_minus('\ue980'),
        _sn_icon_mobile_phone2('\ue947'),
        _sn_icon_music('\ue948'),
        _sn_icon_number_1('\ue949'),
        _sn_icon_number_2('\ue94a'),
        _sn_icon_number_3('\ue94b'),
        _sn_icon_paper_airplane('\ue94c'),
        _sn_icon_pencil('\ue94e'),
        _sn_icon_pencil_paper('\ue94d'),
        _sn_icon_people_multiple('\ue94f'),
        _sn_icon_people_share('\ue950'),
        _sn_icon_person('\ue953'),
        _sn_icon_person_add('\ue951'),
        _sn_icon_person_check('\ue952'),
        _sn_icon_phone('\ue956'),
        _sn_icon_phone_alert('\ue954'),
        _sn_icon_phone_mobile('\ue955'),
        _sn_icon_picture('\ue957'),
        _sn_icon_pinterest('\ue958'),
        _sn_icon_plus('\ue95a'),
        _sn_icon_plus_circle('\ue959'),
        _sn_icon_printer('\ue95b'),
        _sn_icon_question_mark('\ue95c'),
        _sn_icon_receipt('\ue95d'),
        _sn_icon_restricted('\ue95e'),
        _sn_icon_sandals('\ue95f'),
        _sn_icon_save('\ue960'),
        _sn_icon_screen('\ue961'),
        _sn_icon_search('\ue962'),
        _sn_icon_settings('\ue963'),
        _sn_icon_share('\ue964'),
        _sn_icon_speech_bubble('\ue943'),
        _sn_icon_star('\ue965'),
        _sn_icon_text('\ue966'),
        _sn_icon_thumbs_down('\ue967'),
        _sn_icon_thumbs_up('\ue968'),
        _sn_icon_touch_id('\ue969'),
        _sn_icon_trash('\ue96a'),
        _sn_icon_triangle_down('\ue96b'),
        _sn_icon_triangle_up('\ue96c'),
        _sn_icon_trulia('\ue96d'),
        _sn_icon_twitter('\ue96e'),
        _sn_icon_unlock('\ue97d'),
        _sn_icon_upload('\ue96f'),
        _sn_icon_video('\ue970'),
        _sn_icon_warning('\ue971'),
        _sn_icon_wet_sign('\ue972'),
        _sn_icon_yelp('\ue973'),
        _sn_icon_youtube('\ue974'),
        _sn_icon_zillow('\ue975');


        // Owning typeface, resolved lazily
        private val typeface by lazy { SNUIIconFont }
    }
}
