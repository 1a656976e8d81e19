/*
 * Extension helpers that show or hide the soft keyboard, plus one that tints a menu icon. Fragment
 * calls pass to their activity and then to the Context versions, which do the work through
 * InputMethodManager. A fragment with no activity, or a null view, makes a call do nothing.
 */
package com.zalvabex.truck.util

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

fun Fragment.openKeyboard(view: View?) {
    activity?.let { it.openKeyboard(view) }
}

fun Activity.openKeyboard(view: View?) {
    openSoftKeyboard(view)
}

fun Context.openSoftKeyboard(view: View?) {
    view?.let {
        with(it) {
            // The view takes focus first so the input method has a target before it is asked to
            // show.
            requestFocus()
            val inputManager = this@openSoftKeyboard.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun showKeyboard(fragment: Fragment, view: View?) {
    fragment.openKeyboard(view)
}

fun Fragment.hideKeyboard(view: View?) {
    activity?.let { it.hideKeyboard(view) }
}

fun Activity.hideKeyboard(view: View?)  {
    hideSoftKeyboard(view)
}

fun Context.hideSoftKeyboard(view: View?) {
    view?.let {
        with(it) {
            requestFocus()
            val inputManager = this@hideSoftKeyboard.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding uses the view's window token, and flag 0 hides the keyboard whether it was
            // opened implicitly or explicitly.
            inputManager.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }
}

fun tintMenuIcon(context: Context, item: MenuItem, @ColorRes color: Int) {
    // A menu item with no icon is left unchanged.
    val normalDrawable = item.icon ?: return
    // The icon is wrapped so that tinting works through DrawableCompat, and the wrapped drawable
    // replaces the original on the item.
    item.icon = DrawableCompat.wrap(normalDrawable).apply {
        DrawableCompat.setTint(this, ContextCompat.getColor(context, color))
    }
}
