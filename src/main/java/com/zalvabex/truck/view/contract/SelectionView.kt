/*
 * A base screen that can select an item by its position.
 */
package com.zalvabex.truck.view.contract

interface SelectionView : BaseScreenView {

    fun selectItem(position: Int)
}
