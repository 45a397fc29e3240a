/*
 * Returns the dialog's action button at which.index, cast to AppCompatButton; if that button is of
 * another type, the cast throws.
 */
@file:JvmName("a_2")

package com.afollestad.materialdialogs.a

import androidx.appcompat.widget.AppCompatButton

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton

internal fun MaterialDialog.a(which: WhichButton): AppCompatButton {
  return i().buttonsLayout.actionButtons[which.index] as AppCompatButton
}
