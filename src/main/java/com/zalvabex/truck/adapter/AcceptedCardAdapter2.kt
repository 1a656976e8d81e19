/*
 * Subclass of AcceptedCardAdapter that changes only how a card is bound: the row shows the card's
 * name, or "Invalid" for a null card, and the selected card is drawn in the hint colour.
 */
package com.zalvabex.truck.adapter

import android.content.Context
import android.widget.TextView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.AcceptedCard

open class AcceptedCardAdapter2(
    context: Context,
    acceptedCards: MutableList<AcceptedCard> = mutableListOf()
) : AcceptedCardAdapter(
    context,
    acceptedCards
) {

    override fun bindCard(holder: ViewHolder, card: AcceptedCard?, isSelected: Boolean) {
        val textView: TextView? = holder.textView
        // A holder without a text view is left unbound.
        val view: TextView = textView ?: return
        val cardName =
            card?.name ?: "Invalid"
        view.text = cardName
        // Both checks must pass: the row is flagged selected and its card equals the adapter's
        // current selected card.
        if (isSelected && card == getSelectedCard()) {
            view.setTextColor(
                context.resources.getColor(
                    R.color.route_planning_hint_color
                )
            )
        }
    }

}
