/*
 * Lists routes through data binding and passes a tapped route to listener only when
 * RouteState.isLiveRoute accepts its status name. The caller supplies the backing list, which
 * replaceRoutes clears and refills in place before a full redraw. listener is lateinit and must be
 * set before any row is tapped.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.enums.RouteState
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.viewholder.DataBindingViewHolder
import com.zalvabex.truck.viewmodel2.RouteViewModel

class RouteListAdapter(
    private val routes: MutableList<RouteViewModel>
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    interface RouteSelectionListener {
        fun onRouteSelected(route: Route)
    }

    lateinit var listener: RouteSelectionListener

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        holder.binding.viewModel = routes[position]
        // The tag holds the row's one-based position, e.g. the first row gets 1.
        holder.itemView.tag = (position + 1)
        holder.binding.root.setOnClickListener {
            // The click looks up routes at the position captured during binding, so it uses
            // whatever route is at that index when tapped.
            routes[position].route.apply {
                if (RouteState.isLiveRoute(status?.name))
                    listener.onRouteSelected(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return DataBindingViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.route_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = routes.size

    fun replaceRoutes(items: List<RouteViewModel>) {
        routes.clear()
        routes.addAll(items)
        notifyDataSetChanged()
    }
}
