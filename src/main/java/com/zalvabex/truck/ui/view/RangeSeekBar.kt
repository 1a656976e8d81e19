/*
 * Seek bar that draws its current progress as text above the thumb. The text color, size, font and
 * the thumb size are read from resources at construction.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import com.zalvabex.truck.crtPartner.R

class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val paint = TextPaint()
    private var thumbSize = 16

    init {
        paint.color = context.resources.getColor(R.color.checkbox_normal_text_color)
        paint.textSize = context.resources.getDimension(R.dimen.filter_range_hint_size)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourcesCompat.getFont(context, R.font.app_font)
        thumbSize = context.resources.getDimension(R.dimen.filter_range_thumb_size).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The text baseline sits the filter_range_top_offset dimension above the vertical center.
        val offset = (height / 2).toFloat()
        val textTop = offset - context.resources.getDimension(R.dimen.filter_range_top_offset)

        val text = context.getString(R.string.range_value, this.progress)

        val halfPaddingLeft = paddingLeft - thumbOffset
        val halfPaddingRight = paddingRight - thumbOffset

        val length = (width - halfPaddingLeft - halfPaddingRight).toFloat()
        val relation = (this.progress / max.toFloat())
        // The progress fraction places the text along the track, and the thumbSize term pulls it
        // inward at the ends. With max 100, progress 0 gives halfPaddingLeft + thumbSize, 50 gives
        // the track center, and 100 gives length + halfPaddingLeft - thumbSize.
        val textLeft = (relation * length + halfPaddingLeft + (thumbSize * (1 - relation - relation)))
        canvas?.drawText(text, textLeft, textTop, paint)
    }
}
