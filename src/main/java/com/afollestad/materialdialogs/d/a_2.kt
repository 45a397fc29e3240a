@file:JvmName("a_2")

package com.afollestad.materialdialogs.d

import android.view.View

import androidx.annotation.CheckResult
import androidx.annotation.LayoutRes

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.a
import com.afollestad.materialdialogs.utils.a
import com.afollestad.materialdialogs.utils.b
import com.afollestad.materialdialogs.utils.d

/** Returns the custom view if one is set. */
@CheckResult
fun MaterialDialog.a(): View? {
  return c()
}

/** Sets the custom view of the dialog from either a layout resource ID or view. */
@CheckResult
fun MaterialDialog.a(
  @LayoutRes viewRes: Int? = null,
  view: View? = null,
  scrollable: Boolean = false,
  horizontalPadding: Boolean = false
): MaterialDialog {
  // A dialog gets only one content type, so a second setup call fails here.
  if (this.d() != null) {
    throw IllegalStateException(
        "This dialog has already been setup with another type (e.g. list, message, input, etc.)"
    )
  }
  // requires exactly one of view and viewRes
  a("customView", view, viewRes)
  // The padding flag is stored under this key.
  b().put("md.custom_view_no_padding", horizontalPadding)

  if (scrollable || this.f() != null) {
    // makes sure the content layout exists
    a()
    val inflatedView: View =
      view ?: a(viewRes!!, this.f()!!)
    a(inflatedView)
    // Without scrolling, the top gets the extra frame margin and the bottom is set to 0.
    if (!scrollable) {
      val customView = c()!!
      customView.a(top = customView.d() + customView.a(R.dimen.md_dialog_frame_margin_vertical_less))
      customView.b(bottom = 0)
    }
    this.f()!!.addView(c())
  } else {
    val inflatedView: View =
      view ?: a(viewRes!!, i())
    a(inflatedView)
    // Index 1 places the view after the first child.
    i().addView(c(), 1)
  }
  return this
}
