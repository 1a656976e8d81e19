/*
 * Receives the continue and deny actions raised on a transaction row.
 */
package com.zalvabex.truck.viewmodel2

import com.zalvabex.truck.model.Transaction

interface TransactionActionListener {
    fun onContinue(transaction: Transaction)
    fun onDeny(transaction: Transaction)
}
