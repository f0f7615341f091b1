package com.alrolix.supervise.gty.special201806.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

/**
 * dp to px with system-wide display metrics, the same as Int.dp.
 */
fun getDp(value: Int): Int = value.dp

/**
 * Builds styled text from pieces, e.g. spannable { normal("共").plus(color(Color.RED, "3")).plus(normal("家")) }.
 */
fun spannable(build: () -> SpannableString): SpannableString = build()

/** Plain text piece. */
fun normal(text: CharSequence): SpannableString = SpannableString(text)

/** Text piece drawn in the given color. */
fun color(color: Int, text: CharSequence): SpannableString {
    val piece = SpannableString(text)
    piece.setSpan(ForegroundColorSpan(color), 0, piece.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return piece
}

/** Joins two pieces, keeping the styles of both. */
operator fun SpannableString.plus(other: SpannableString): SpannableString =
    SpannableString(TextUtils.concat(this, other))
