/*
 * Empty marker interface that ConfirmWaitingTransactionFragment expects its host activity to
 * implement.
 */
package com.zalvabex.truck.ui.fragment.transaction

interface TransactionCallbacks
