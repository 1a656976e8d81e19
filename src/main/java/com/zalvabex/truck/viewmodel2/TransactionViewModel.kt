/*
 * Prepares one transaction for list and detail layouts and relays row clicks. Station details
 * prefer the routeless station over the route station, and missing parts fall back to empty
 * strings or dashes. Every value is read once at construction, but the two date strings are
 * formatted on each read. The observable selected flag and the position feed pumpListener when a
 * row is toggled, while the continue and deny clicks hand the transaction to actionListener.
 */
package com.zalvabex.truck.viewmodel2

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.enum_.TransactionStatus
import com.zalvabex.truck.util.DateFormatter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.TextFormatter

class TransactionViewModel(val transaction: Transaction?) : BaseObservable() {

    companion object {
        private val LOG = Logger.forClass(TransactionViewModel::class.java)
    }

    /**
     * With a null transaction this becomes the text "null", because Kotlin's toString on a null
     * receiver yields that.
     */
    private val transactionId: String = transaction?.id.toString()

    /**
     * Like address, city, country and logo, this tries the routeless station first, then the route
     * station, then the empty string.
     */
    val stationName: String = transaction?.routelessStation?.station?.name
            ?: transaction?.routeStation?.station?.name ?: ""

    val address = transaction?.routelessStation?.station?.address
            ?: transaction?.routeStation?.station?.address ?: ""

    private val city = transaction?.routelessStation?.station?.city
            ?: transaction?.routeStation?.station?.city ?: ""

    private val country = transaction?.routelessStation?.station?.country
            ?: transaction?.routeStation?.station?.country ?: ""

    // Unlike the other station fields, the group name prefers the route station
    val groupName = transaction?.routeStation?.station?.groupName
            ?: transaction?.routelessStation?.station?.groupName ?: ""

    /**
     * City and country are already empty rather than null when absent, so TextFormatter only ever
     * gets strings.
     */
    val location: String = TextFormatter.concatAddressParts(city, country)

    private val date = transaction?.date

    private val dateTime = transaction?.date

    val formattedDate: String
        get() = DateFormatter.reformatDateTime(date)

    /**
     * Each space becomes a line break, so the date and time of "date time" stack on two lines.
     */
    val formattedDateTime: String
        get() = DateFormatter.reformatDateTime(dateTime).replace(" ", "\n")

    val statusInLocale: String? = transaction?.statusInLocale

    /**
     * A missing status counts as UNCOMPLETED, which makes isCompleted false and picks that
     * status's color.
     */
    private val transactionStatus = transaction?.transactionStatus ?:
            TransactionStatus.UNCOMPLETED

    val colorResId: Int = transactionStatus.colorResId

    val isCompleted: Boolean = transactionStatus == TransactionStatus.COMPLETED

    private val product = transaction?.products?.firstOrNull()

    /**
     * Only the first product counts; an empty or missing list passes null to the formatter.
     */
    val quantity: String = TextFormatter.formatLitres(transaction?.products?.getOrNull(0)?.quantity)

    val approvedQuantity: String? = TextFormatter.formatLitresOrNull(transaction?.products?.getOrNull(0)?.approvedQuantity)

    val logo: String = transaction?.routelessStation?.station?.logo
            ?: transaction?.routeStation?.station?.logo ?: ""

    val selected = ObservableBoolean(false)

    /**
     * Zero-pads the id to six digits, e.g. id 42 gives "000042".
     */
    val formattedId: String = String.format("%06d", transaction?.id)

    /**
     * An unset pump gives an empty string rather than a dash.
     */
    val pumpNumber: String = transaction?.selectedPump?.toString() ?: ""

    val productName: String = product?.name ?: "—"

    val maskedCard: String = TextFormatter.maskTail(transaction?.card?.cardNumber)

    val truckLicensePlate: String = transaction?.truckLicensePlate ?: "—"

    val driverName: String = TextFormatter.joinCoordsOrDash(transaction?.driverFirstName,
            transaction?.driverLastName)

    val isShowExtended: Boolean = transaction?.showExtended ?: false

    // Other names the transaction layouts bind for the values above.
    val transactionNumber: String get() = formattedId
    val isComplete: Boolean get() = isCompleted
    val logoUrl: String get() = logo
    val typeName: String get() = groupName
    val paymentCard: String get() = maskedCard
    val amount: String? get() = approvedQuantity
    val payDate: String get() = formattedDate
    val partnerName: String get() = stationName
    val fuelTitle: String get() = productName
    val status: String? get() = statusInLocale
    val price: String get() = pumpNumber
    val propertyName: String get() = maskedCard

    var pumpListener: PumpSelectionListener? = null

    var actionListener: TransactionActionListener? = null

    /**
     * The row's index, reported with each toggle; it stays 0 unless set before the row is tapped.
     */
    var position: Int = 0

    /**
     * With no listener the click does nothing, and a null transaction only logs a warning.
     */
    fun onContinueClicked(view: View) {
        if (transaction != null) actionListener?.onContinue(transaction)
        else LOG.logWarning("onContinueClicked: Transaction is null!")
    }

    fun onDenyClicked(view: View) {
        if (transaction != null) actionListener?.onDeny(transaction)
        else LOG.logWarning("onDenyClicked: Transaction is null!")
    }

    fun onIdClicked(view: View) {
        pumpListener?.onIdClicked(transactionId)
    }

    /**
     * The flag flips before the listener is called, so it receives the new state; e.g. an
     * unselected row at position 2 reports (true, 2).
     */
    fun onSelectionToggled(view: View) {
        selected.set(!selected.get())
        pumpListener?.onCheckedChanged(selected.get(), position)
    }
}
