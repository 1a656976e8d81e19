/*
 * Supplies spinner rows for a list of StationRadius values. It reads from its own radii list
 * rather than the list handed to ArrayAdapter, so addHint can replace the data. The closed view
 * and the drop-down view share createView, which reuses a tagged ViewHolder when given a recycled
 * view. Only the closed view may tint its text, and only when it shows selectedRadius, which
 * addHint sets to the hint entry it inserts at position 0.
 */
package com.zalvabex.truck.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.StationRadius
import com.zalvabex.truck.util.Logger

class StationRadiiAdapter(context: Context, stationRadii: List<StationRadius>) :
    ArrayAdapter<StationRadius>(context, R.layout.simple_spinner_item_layout, stationRadii) {

    companion object {
        private val logger = Logger.forClass(StationRadiiAdapter::class.java)
    }

    private var radii: List<StationRadius>
    private val inflater = LayoutInflater.from(context)
    /**
     * Only addHint assigns this, and always to the hint entry.
     */
    var selectedRadius: StationRadius? = null
        private set

    init {
        this.radii = stationRadii
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        createView(position, convertView, parent, false)

    override fun getCount(): Int = radii.size

    override fun getItem(position: Int): StationRadius = radii[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        createView(position, convertView, parent, true)


    fun positionOf(radius: StationRadius?): Int {
        // Returns -1 for a null radius or for one not found in radii; matching uses equals.
        return radius?.let { radii.indexOf(it) } ?: -1
    }

    private fun createView(
        position: Int,
        originalView: View?,
        antecedentView: ViewGroup?,
        highlight: Boolean
    ): View {
        // A recycled view already carries its ViewHolder in tag; otherwise a new row is inflated
        // and tagged for later reuse.
        val (view, holder) = originalView
            ?.let { it to it.tag as ViewHolder }
            ?: {
                val newView = inflater.inflate(
                    R.layout.simple_spinner_item_layout, antecedentView, false
                )
                val newHolder = ViewHolder(newView)
                newView.tag = newHolder
                newView to newHolder
            }()
        // getOrNull turns an out-of-range position into the Invalid label instead of throwing.
        bindText(holder, radii.getOrNull(position), highlight)
        return view
    }

    private fun bindText(
        holder: ViewHolder,
        radius: StationRadius?,
        isSelected: Boolean
    ) {
        holder.textView?.apply {
            text = radius?.radiusText ?: "Invalid"
            // The hint color applies only to the closed spinner view while it shows
            // selectedRadius.
            if (isSelected && radius == selectedRadius) {
                setTextColor(
                    this@StationRadiiAdapter.context.resources.getColor(R.color.route_planning_hint_color)
                )
            }
        }
    }

    fun addHint(radii: MutableList<StationRadius>?, hint: String) {
        val hintRadius = StationRadius(0, hint).also { selectedRadius = it }
        // Mutates the caller's list by inserting the hint at index 0; a null list gives a list
        // holding only the hint.
        this.radii = radii
            ?.also { it.add(0, hintRadius) }
            ?: mutableListOf(hintRadius)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) {
        val textView: AppCompatTextView? = view.findViewById(R.id.spinner_item)
    }
}
