/*
 * Small text helpers for labels: joining optional strings, capping counters, masking values and
 * formatting litre amounts with a comma decimal. The em dash PLACEHOLDER stands in wherever a
 * value or context is missing.
 */
package com.zalvabex.truck.util

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.zalvabex.truck.crtPartner.R

object TextFormatter {

    private const val PLACEHOLDER = "\u2014"

    private val logger = Logger.forClass(TextFormatter::class.java)

    @JvmStatic
    fun concatSpaced(first: String?, second: String?): String {
        // Null parts become empty but the space stays, so (null, "b") gives " b".
        return (first.orEmpty() + " ") + second.orEmpty()
    }

    @JvmStatic
    fun formatCount(count: Int): String {
        // 0 gives an empty badge, 1 to 99 show as they are, and every other value shows "99+".
        return if (count == 0) {
            ""
        } else if (count in 1..99) {
            count.toString()
        } else {
            "99+"
        }
    }

    @JvmStatic
    fun htmlButtonLabel(context: Context?, label: String?): Spanned {
        return if (context != null && !label.isNullOrEmpty()) {
            HtmlCompat.fromHtml(
                context.resources.getString(R.string.vehicle_button_pattern, label),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            HtmlCompat.fromHtml(TextFormatter.PLACEHOLDER, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    @JvmStatic
    fun joinCoordsOrDash(latPart: String?, lonPart: String?): String {
        return if (latPart.isNullOrBlank() && lonPart.isNullOrBlank()) {
            PLACEHOLDER
        } else {
            // trim drops the joining space when one side is blank.
            concatSpaced(latPart, lonPart).trim()
        }
    }

    // Keeps only the last six characters behind a leading asterisk.
    @JvmStatic
    fun maskTail(value: String?): String {
        return "*" + value?.takeLast(6)
    }

    @JvmStatic
    fun concatAddressParts(part1: String?, part2: String?): String {
        // The comma goes in only when both parts have text; otherwise the one part present is
        // returned trimmed.
        return if (!part1.isNullOrBlank() && !part2.isNullOrBlank()) {
            "${part1.orEmpty()}, ${part2.orEmpty()}".trim()
        } else {
            "${part1.orEmpty()} ${part2.orEmpty()}".trim()
        }
    }

    @JvmStatic
    fun formatLitres(v: Float?): String {
        // Formats to three decimals in the default locale, then turns any dot into a comma, so
        // 12.5 gives "12,500".
        return if (v != null) String.format("%.3f", v).replace(".", ",") else PLACEHOLDER
    }

    @JvmStatic
    fun formatLitresOrNull(v: Float?): String? {
        return if (v != null) String.format("%.3f L", v).replace(".", ",") else null
    }

    @JvmStatic
    fun formatLitresLabel(v: Float?): String {
        var r = formatLitres(v)
        // The unit is added only to a real number, never to the placeholder.
        if (r != PLACEHOLDER) {
            r = "$r L"
        }
        return r
    }
}

fun formatLitres(v: Float?): String = TextFormatter.formatLitres(v)
