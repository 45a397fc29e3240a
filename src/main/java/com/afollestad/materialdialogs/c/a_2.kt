@file:JvmName("a_2")

package com.afollestad.materialdialogs.c

import android.widget.CheckBox

import androidx.annotation.CheckResult

import com.afollestad.materialdialogs.MaterialDialog

/** Returns the checkbox prompt view from the dialog's buttons layout. */
@CheckResult
internal fun MaterialDialog.a(): CheckBox {
  // The checkbox comes from the buttons layout, not the content.
  return i().buttonsLayout.checkBoxPrompt
}
