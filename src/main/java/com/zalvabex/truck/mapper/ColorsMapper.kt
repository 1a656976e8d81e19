package com.zalvabex.truck.mapper

import android.graphics.Color
import com.zalvabex.truck.data.network.model.pojo.ApiColors
import com.zalvabex.truck.model.Colors
import io.reactivex.functions.Function

object ColorsMapper : Function<ApiColors, Colors> {
    /** This object, for callers that reach the mapper as a singleton instance. */
    val instance get() = this

    override fun apply(t: ApiColors): Colors {
        // Color.parseColor throws on strings it cannot parse, so all three are parsed only when
        // hasValidColors passes. Otherwise DEFAULT_COLORS is used.
        return if (t.hasValidColors())
            Colors(Color.parseColor(t.border),
                    Color.parseColor(t.background),
                    Color.parseColor(t.text))
        else Colors.DEFAULT_COLORS
    }
}
