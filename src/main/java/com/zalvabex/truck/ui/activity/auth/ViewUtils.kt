/*
 * Maps true to VISIBLE and false to GONE, so a hidden view also takes no layout space.
 */
package com.zalvabex.truck.ui.activity.auth

import android.view.View

fun toVisibility(value: Boolean) = if (value) View.VISIBLE else View.GONE
