/*
 * Declares the one callback that receives a chosen Truck.
 */
package com.zalvabex.truck.adapter

import com.zalvabex.truck.model.Truck

interface TruckSelectionListener {
    fun onTruckSelected(truck: Truck)
}
