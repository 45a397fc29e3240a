/*
 * Invokes each callback in the list with the dialog, in list order.
 */
@file:JvmName("a_2")

package com.afollestad.materialdialogs.b

import com.afollestad.materialdialogs.MaterialDialog

internal fun List<(MaterialDialog) -> Unit>.a(dialog: MaterialDialog) {
  this.forEach { it.invoke(dialog) }
}
