/*
 * Feeds an autocomplete text field with place suggestions from the Places API. The adapter's
 * Filter passes typed text to fetchPredictions, which queries a PlacesClient biased toward the
 * given bounds and blocks until the answer arrives. publishResults then stores the list in
 * predictions and refreshes the view. Rows are drawn from predictions rather than from
 * ArrayAdapter's own storage, and they reuse the tagged ViewHolder of recycled views.
 * setPlacesClient must be called before queries return anything, since a null client yields no
 * predictions.
 */
package com.zalvabex.truck.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.appcompat.widget.AppCompatTextView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.PlaceAutocomplete
import com.zalvabex.truck.util.Logger
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlaceAutocompleteAdapter(context: Context, resource: Int, private val bounds: LatLngBounds) : ArrayAdapter<PlaceAutocomplete?>(context, resource) {

    companion object {
        private val log = Logger.forClass(PlaceAutocompleteAdapter::class.java)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One session token is created per adapter and is sent with every request it makes.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()
    private var placesClient: PlacesClient? = null
    private var predictions: List<PlaceAutocomplete>? = listOf()

    /**
     * An out-of-range position gives null, which bindPrediction shows as empty text.
     */
    override fun getItem(position: Int): PlaceAutocomplete? = predictions?.getOrNull(position)
    override fun getCount(): Int = predictions?.size ?: 0
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View = getRowView(position, convertView, parent)
    override fun getFilter(): Filter = filter
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = getRowView(position, convertView, parent)

    fun setPlacesClient(placesClient: PlacesClient?) {
        this.placesClient = placesClient
    }

    private fun bindPrediction(viewHolder: ViewHolder, autocomplete: PlaceAutocomplete?) {
        viewHolder.textView?.text = autocomplete?.description
    }

    private fun getRowView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var viewHolder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.simple_autocomplete_item_layout, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        bindPrediction(viewHolder, predictions?.getOrNull(position))
        return view
    }

    /**
     * This blocks its thread. It is called only from performFiltering, which Filter runs on a
     * worker thread.
     */
    private fun fetchPredictions(request: String): List<PlaceAutocomplete> {
        val resultList = mutableListOf<PlaceAutocomplete>()
        val placeRequest: FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(RectangularBounds.newInstance(bounds))
                .setSessionToken(sessionToken)
                .setQuery(request)
                .build()
        val autoCompletePrediction = placesClient?.findAutocompletePredictions(placeRequest)

        if (autoCompletePrediction != null) {
            // The wait lasts at most 5 seconds. A timeout, interruption or failure is only
            // printed, and the isSuccessful check below then yields an empty list, because an
            // unfinished or failed task is not successful.
            try {
                Tasks.await(autoCompletePrediction, 5, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }
            if (autoCompletePrediction.isSuccessful) {
                val response = autoCompletePrediction.result
                response?.autocompletePredictions?.forEach {
                    log.logInfo("getPlacePredictions: prediction.placeId")
                    val placeId = it.placeId
                    // Passing null as the style span gives plain text for each part.
                    val primaryText: String = it.getPrimaryText(null).toString()
                    val secondaryText: String = it.getSecondaryText(null).toString()
                    val fullText: String = it.getFullText(null).toString()
                    resultList.add(PlaceAutocomplete(placeId, fullText, primaryText, secondaryText))
                }
            }
        }
        return resultList
    }

    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            log.logWarning("performFiltering: constraint - $constraint")
            val filterResults = FilterResults()
            // Null or blank input skips the query, which leaves values null and count 0.
            if (!constraint.isNullOrBlank()) {
                fetchPredictions(constraint.toString()).let {
                    filterResults.values = it
                    filterResults.count = it.size
                }
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            (results?.values as? List<PlaceAutocomplete>)?.let { predictions = it }
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    inner class ViewHolder(view: View) {
        val textView: AppCompatTextView? = view.findViewById(R.id.autocomplete_item)
    }
}
