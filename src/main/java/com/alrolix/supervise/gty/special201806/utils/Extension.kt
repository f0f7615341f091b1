/*
 * Converts density-independent (dp) and scale-independent (sp) values to pixels using the
 * system-wide display metrics rather than any activity's configuration.
 */
package com.alrolix.supervise.gty.special201806.utils

import android.content.res.Resources
import android.util.TypedValue

val Float.dp:Float
get(){
    val scale = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this,scale)
}

/**
 * The Int forms truncate the float result toward zero. For example, at density 2.75, 3.dp computes
 * 8.25 and returns 8.
 */
val Int.dp:Int
get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this.toFloat(),Resources.getSystem().displayMetrics).toInt()

val Float.sp:Float
    get(){
        val scale = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,this,scale)
    }

val Int.sp:Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,this.toFloat(),Resources.getSystem().displayMetrics).toInt()
