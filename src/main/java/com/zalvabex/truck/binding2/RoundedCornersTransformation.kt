/*
 * A Picasso transformation that returns a copy of the image clipped to a rounded rectangle.
 * transform paints the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the
 * same size.
 */
package com.zalvabex.truck.binding2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornersTransformation constructor(private val radius: Float,
                                               private val margin: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {

        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP)
        }

        val output = Bitmap.createBitmap(source.width,
                source.height, Bitmap.Config.ARGB_8888)

        with(Canvas(output)) {
            // The rectangle is inset by margin on every side and uses radius for its corners;
            // pixels outside it stay transparent, because the new bitmap starts cleared.
            drawRoundRect(RectF(margin, margin, source.width - margin,
                    source.height - margin), radius, radius, paint)
        }

        // Picasso expects the source to be recycled when a different bitmap is returned; the check
        // keeps the output from being recycled if the two were the same.
        if (source != output) {
            source.recycle()
        }
        return output

    }

    override fun key(): String {
        return "rounded"
    }

}
