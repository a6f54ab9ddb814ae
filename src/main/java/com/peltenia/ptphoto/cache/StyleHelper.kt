/*
 * Maps a tool type id from ToolCodes.navigator to the text, spans, colors, drawable and layout
 * resources used to present that tool. Every lookup sends ids it does not list to an else branch.
 * Each getter is a when over the id that resolves its strings through StringDecoder.decode at call
 * time, so nothing is built ahead of use. The only shared state is the cache map, which
 * getCachedValue writes. buildMessage writes into that map for the anti-rubbing type, so a later
 * getCachedValue call with an empty default for that type returns the same count the message
 * showed. Colors are parsed with Color.parseColor, which throws IllegalArgumentException on text
 * it cannot read.
 */
package com.peltenia.ptphoto.cache

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.ui.view.SpannableTextInfo
import com.peltenia.ptphoto.tools.utils.ToolCodes
import kotlin.random.Random

/**
 * As a Kotlin object this is a single instance, so one cache map lives for the whole process and
 * every caller shares it.
 */
object StyleHelper {

    init{ StringDecoder.decode("","") }
    /**
     * Keyed by tool type id; values are Strings for the speed and anti-rubbing types and Ints for
     * all other types, so callers must cast what getCachedValue returns.
     */
    private val cache = HashMap<Int, Any>()

    /**
     * when tests branches top to bottom, so if two navigator ids ever share a value the earlier
     * branch wins; any id not listed gets the else text.
     */
    fun getTitle(type: Int): String {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            ToolCodes.navigator.antiRubbingId -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    fun getDescription(type: Int): String {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    /**
     * Each append is followed by setForegroundColor, which colors the text just appended, so that
     * append-then-color order must be kept; an unknown type gets an empty builder rather than
     * null.
     */
    fun buildMessage(type: Int): SpannableStringBuilder {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> {
                SpanUtils()
                    .append(StringDecoder.decode("","")).setForegroundColor(
                        Color.parseColor(StringDecoder.decode("",""))
                    )
                    .append(StringDecoder.decode("","")).setForegroundColor(
                        Color.parseColor(StringDecoder.decode("",""))
                    )
                    .create()
            }
            ToolCodes.navigator.cleanIdPrimary -> {
                SpanUtils()
                    .append(StringDecoder.decode("","")).setForegroundColor(
                        Color.parseColor(StringDecoder.decode("",""))
                    )
                    .create()
            }
            ToolCodes.navigator.cleanIdSecondary -> {
                SpanUtils()
                    .append(StringDecoder.decode("","")).setForegroundColor(
                        Color.parseColor(StringDecoder.decode("",""))
                    )
                    .create()
            }
            ToolCodes.navigator.antiRubbingId -> {
                // The range is inclusive, so the count is one of 3, 4, 5, 6, 7 or 8; for example 5
                // is drawn, stored under the type as "5", and shown between the two decoded text
                // pieces.
                val oldInfoNum = (3..8).random(Random)
                // The return value is ignored; the call matters because the anti-rubbing type
                // stores a non-empty default in the cache, so getCachedValue(type, "") afterwards
                // yields this same "5".
                getCachedValue(type,"$oldInfoNum")
                SpanUtils()
                    .append(StringDecoder.decode("","") + oldInfoNum + StringDecoder.decode("","")).setForegroundColor(
                        Color.parseColor(StringDecoder.decode("",""))
                    )
                    .create()
            }
            else -> {
                SpanUtils().create()
            }
        }
    }

    fun getActionText(type: Int): String {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    /**
     * Only the two clean types get four single-span rows each; any other type gets a new empty
     * list, so callers can iterate without a null check.
     */
    fun buildItems(type: Int): ArrayList<SpannableTextInfo> {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> {
                arrayListOf<SpannableTextInfo>(
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                )
            }
            ToolCodes.navigator.cleanIdSecondary -> {
                arrayListOf<SpannableTextInfo>(
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                    SpannableTextInfo(SpanUtils().append(StringDecoder.decode("","")).create()),
                )
            }
            else -> {arrayListOf<SpannableTextInfo>()}
        }
    }

    /**
     * Both branches give the same drawable, so the id does not change the result.
     */
    fun getIconRes(type: Int): Int {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> R.drawable.common_clean_style18_scanning_progress_wifi_bodyguard
            else -> R.drawable.common_clean_style18_scanning_progress_wifi_bodyguard
        }
    }

    fun getLabel(type: Int): String {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            ToolCodes.navigator.antiRubbingId -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    fun getHeadline(type: Int): String {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    fun getSubtitle(type: Int): String {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    fun getHint(type: Int): String {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdPrimary -> StringDecoder.decode("","")
            ToolCodes.navigator.cleanIdSecondary -> StringDecoder.decode("","")
            ToolCodes.navigator.antiRubbingId -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    fun getLayoutRes(type: Int): Int {
        return when (type) {
            ToolCodes.navigator.cleanIdPrimary -> R.layout.common_stlye18_scanned_view_style2
            ToolCodes.navigator.cleanIdSecondary -> R.layout.common_stlye18_scanned_view_style2
            else -> R.layout.common_stlye18_scanned_view_style2
        }
    }

    /**
     * Every branch, including the two-id branch and else, returns the same scanning layout.
     */
    fun getScanLayout(type: Int): Int {
        return when (type) {
            ToolCodes.navigator.antiRubbingId, ToolCodes.navigator.cleanIdPrimary -> R.layout.common_style18_scanning_view_antirubbing
            ToolCodes.navigator.cleanIdSecondary -> R.layout.common_style18_scanning_view_antirubbing
            else -> R.layout.common_style18_scanning_view_antirubbing
        }
    }

    fun getCleanLayout(type: Int): Int {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> R.layout.common_stlye18_cleanning_view_style2
            else -> R.layout.common_stlye18_cleanning_view_style2
        }
    }

    fun getTextColor(type: Int): Int {
        return when (type) {
            // Only the speed type parses a color here; every other id returns Color.WHITE without
            // parsing anything.
            ToolCodes.navigator.speedMeasureId -> Color.parseColor(StringDecoder.decode("",""))
            else -> Color.WHITE
        }
    }

    fun getAccentColor(type: Int): Int {
        return when (type) {
            ToolCodes.navigator.speedMeasureId -> Color.parseColor(StringDecoder.decode("",""))
            ToolCodes.navigator.cleanIdPrimary -> Color.parseColor(StringDecoder.decode("",""))
            else -> Color.WHITE
        }
    }

    /**
     * Starts from a fallback pair that the four known types overwrite; any other id keeps the
     * fallback. The result always has two entries: index 0 is the first color and index 1 is the
     * second.
     */
    fun getDefaultColors(type: Int): Array<Int> {
        var firstColor = StringDecoder.decode("","")
        var secondColor = StringDecoder.decode("","")
        when (type) {
            ToolCodes.navigator.speedMeasureId -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.cleanIdPrimary -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.cleanIdSecondary -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.antiRubbingId -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
        }
        // Both strings are parsed only here, after the when, so a bad value for either color fails
        // the whole call with IllegalArgumentException.
        return arrayOf(Color.parseColor(firstColor), Color.parseColor(secondColor))
    }

    /**
     * Same shape as getDefaultColors with its own strings: a fallback pair, replaced for the four
     * known types, parsed into a two-entry array.
     */
    fun getPairColors(type: Int): Array<Int> {
        var firstColor = StringDecoder.decode("","")
        var secondColor = StringDecoder.decode("","")
        when (type) {
            ToolCodes.navigator.speedMeasureId -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.cleanIdPrimary -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.cleanIdSecondary -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
            ToolCodes.navigator.antiRubbingId -> {
                firstColor = StringDecoder.decode("","")
                secondColor = StringDecoder.decode("","")
            }
        }
        return arrayOf(Color.parseColor(firstColor), Color.parseColor(secondColor))
    }


    // An empty value reuses the cached entry; otherwise speed and anti-rubbing types store the given value, the rest a random count.
    fun getCachedValue(type: Int, default: String): Any {
        val cached = cache[type]

        // The cached value wins only when default is empty; a non-empty default always takes the
        // else path and replaces the entry. For example, if the cache holds "5" for anti-rubbing,
        // a call with "" returns "5", and a call with "7" stores and returns "7".
        return if (cached != null && TextUtils.isEmpty(default)) {
            return cached
        } else {
            when (type) {
                // For these two types the default is stored as given, even when it is empty and
                // nothing was cached; the empty string then becomes the cached value and is
                // returned by later empty calls.
                ToolCodes.navigator.speedMeasureId, ToolCodes.navigator.antiRubbingId -> {
                    return default.also { cache[type] = it }
                }
            }
            // Other types draw a fresh inclusive 10..20 count on every call that reaches here. For
            // example, a first call with "" and nothing cached stores and returns 14; later ""
            // calls return 14 until a non-empty default draws a new number.
            var randomValue = (10..20).random(Random)
            cache[type] = randomValue
            randomValue
        }
    }
}
