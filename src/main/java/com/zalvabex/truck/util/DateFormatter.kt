/*
 * Parses local date-time strings and either reformats them for display or converts them to epoch
 * milliseconds. Each call builds new SimpleDateFormat instances with Locale.ROOT. Empty or
 * unparseable input becomes an empty string or 0 instead of an exception.
 */
package com.zalvabex.truck.util

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    private var outputPattern = "yyyy-MM-dd HH:mm"
    private var inputPattern = "yyyy-MM-dd'T'HH:mm"
    private const val dateOnlyPattern = "yyyy-MM-dd"

    fun reformatDateTime(s: String?): String {
        if (TextUtils.isEmpty(s)){
            return ""
        }
        val locale = Locale.ROOT
        val inputFormat = SimpleDateFormat(inputPattern, locale)
        val outputFormat = SimpleDateFormat(outputPattern, locale)
        var date: Date? = null
        var str = ""
        try {
            // parse reads only as much text as the pattern needs, so trailing seconds are ignored;
            // input shaped like yyyy-MM-ddTHH:mm:ss comes out as yyyy-MM-dd HH:mm.
            date = inputFormat.parse(s)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str

    }

    fun parseTimestamp(s: String?): Long {
        if (TextUtils.isEmpty(s)){
            return 0
        }
        // The pattern needs seconds and has no zone, so the time is read in the default time zone;
        // text without seconds fails to parse and gives 0.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        var result: Long = 0
        try {
            val date = inputFormat.parse(s)
            result = date!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

}
