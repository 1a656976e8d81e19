package com.zalvabex.truck.util

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.zalvabex.truck.crtPartner.R

/**
 * Bitmaps drawn from drawable resources, for map markers that take a Bitmap.
 */
object DrawableUtils {

    /**
     * The icon of the user's location marker, drawn at its intrinsic size.
     */
    fun loadBitmap(resources: Resources): Bitmap? =
        ResourcesCompat.getDrawable(resources, R.drawable.ic_user_location_marker, null)?.toBitmap()
}
