/*
 * Tells DiffUtil that accepted-card rows are the same item when their card ids match, and
 * unchanged when their picture URLs match. The constructor takes the new list first, so callers
 * must pass new before old.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.viewmodel2.AcceptedCardViewModel

class ItemDiffCallback
/**
 * сравнивает элемент по id обьекта в списке и поэлементное сравнение экземпляров обьектов
 */
(
        private val newItems: List<AcceptedCardViewModel>,
        private val oldItems: List<AcceptedCardViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].acceptedCard.id == newItems[newItemPosition].acceptedCard.id
    }

    override fun areContentsTheSame(oldItemPosition: Int,
                                    newItemPosition: Int): Boolean {
        // Only the picture URL is compared, so other changes do not rebind the row.
        return oldItems[oldItemPosition].pictureUrl == newItems[newItemPosition].pictureUrl
    }
}
