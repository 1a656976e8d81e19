/*
 * Supplies rows for a spinner-style list of accepted cards from its own cards list, which getItem
 * and getCount read instead of ArrayAdapter's internal storage. setCardsWithHint replaces that
 * list with one headed by a hint entry. The closed view and the drop-down rows both go through
 * getRowView, which reuses a recycled view's tagged ViewHolder before bindCard fills it.
 */
package com.zalvabex.truck.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.util.Logger

open class AcceptedCardAdapter(context: Context, acceptedCards: MutableList<AcceptedCard> = mutableListOf()) : ArrayAdapter<AcceptedCard>(context, R.layout.simple_spinner_item_layout, acceptedCards) {

    companion object {
        private val log: Logger = Logger.forClass(AcceptedCardAdapter::class.java)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * setCardsWithHint replaces this reference as a whole, and everything that counts or indexes
     * rows reads it.
     */
    private var cards = acceptedCards
    private var selectedCard: AcceptedCard? = null

    override fun getItem(position: Int): AcceptedCard = cards[position]
    override fun getCount(): Int = cards.size
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View = getRowView(position, convertView, parent, false)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = getRowView(position, convertView, parent, true)

    /**
     * indexOf compares by equals, so a null or absent card gives -1. After setCardsWithHint the
     * real cards start at index 1, because the hint sits at 0.
     */
    fun findCardPosition(selectedItem: AcceptedCard?): Int {
        log.logDebug("checkSelectedPosition: selected item - $selectedItem")
        return if (selectedItem != null) cards.indexOf(selectedItem) else -1
    }

    /**
     * checkedItemTextColor is true only when getView calls this, so only the closed view gets the
     * checked colour.
     */
    private fun getRowView(position: Int, convertView: View?, parent: ViewGroup?, checkedItemTextColor: Boolean): View {
        var view = convertView
        val viewHolder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.simple_spinner_item_layout, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        bindCard(viewHolder, cards.getOrNull(position), checkedItemTextColor)
        return view
    }

    /**
     * The hint entry is inserted into the caller's own list, not into a copy, and a null list
     * yields a list holding only the hint. For example, [A, B] becomes the rows hint, A, B.
     */
    fun setCardsWithHint(cards: MutableList<AcceptedCard>?, hint: String) {
        selectedCard = AcceptedCard(0, hint, "")
        val acceptedCards = cards?.apply {
            add(0, selectedCard!!)
        } ?: mutableListOf(selectedCard!!)
        this.cards = acceptedCards
        notifyDataSetChanged()
    }

    fun getSelectedCard(): AcceptedCard? = selectedCard

    open fun bindCard(viewHolder: ViewHolder, card: AcceptedCard?, checkedItemTextColor: Boolean) {
        val textView = viewHolder.textView
        if (textView != null) {
            // getRowView uses getOrNull, so a position past the end arrives here as null and shows
            // "Invalid".
            textView.text = card?.name ?: "Invalid"
            if (checkedItemTextColor) {
                textView.setTextColor(context.resources.getColor(R.color.checkbox_checked_text_color))
            }
        }
    }

    inner class ViewHolder(view: View) {
        val textView: AppCompatTextView? = view.findViewById(R.id.spinner_item)
    }
}
