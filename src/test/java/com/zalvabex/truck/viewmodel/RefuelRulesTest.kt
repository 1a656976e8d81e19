/*
 * Checks how the refuel error view model handles each server error code, and how confirming a
 * waiting order checks the quantity before completing the order. Each error is built as a
 * ZalvabexHttpException body and passed to showError. The result is either navigation logged on a
 * second router, a loader kept visible, or a pending dialog read back through consumePendingError
 * and whose buttons are then run. The order test takes a seeded transaction from the repository
 * and confirms it with several inputs. It then asks the stub server for that transaction's state
 * and the remaining limit.
 */
package com.zalvabex.truck.viewmodel

import android.os.Looper
import android.view.View
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.pojo.ErrorOutput
import com.zalvabex.truck.data.network.model.responce.ErrorResponse
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.model.temp.*
import com.zalvabex.truck.refuel2.RefuelErrorViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.Assert.*
import org.robolectric.Shadows.shadowOf

/** viewmodel/RefuelPresenter.showError's code table (through RefuelErrorViewModel); the waiting order's quantity check. */
class RefuelRulesTest : VmTest() {

    /**
     * A separate router for nextRouter, so the assertions can tell which router a code used: most
     * moves land here, and only the truck-selection button of the 907 dialog goes through nav.
     */
    private val next = Nav()

    @Before
    fun jonas() = login("jonas")

    /**
     * thirdParty marks the refuel as started by another app; only false is exercised here.
     */
    private fun presenter(thirdParty: Boolean): RefuelErrorViewModel {
        val api = api()
        return RefuelErrorViewModel(app, nav.router, data.provideUserRepository(api), settings, api).apply {
            nextRouter = next.router
            refuelData = RefuelData(startedBy3rdPartyApp = thirdParty)
        }
    }

    /** The dialog [code] brings up (null: none). */
    private fun RefuelErrorViewModel.show(code: Int, message: String? = null): ErrorData? {
        // A 400 answer whose output carries the code and optional message; only those two vary
        // between cases.
        showError(ZalvabexHttpException(400, ErrorResponse("ERROR", "r-1", ErrorOutput(code, message)), -1), null)
        // A null result means the code was handled without a dialog.
        return consumePendingError().second as ErrorData?
    }

    /**
     * Resource ids of the two button labels and the icon; null where a dialog has no negative
     * button or no icon.
     */
    private fun ErrorData.labels() = listOf(positiveButtonLabelResId, negativeButtonLabelResId, iconResId)

    @Test
    fun ownRefuelCodes() {
        val vm = presenter(false)
        // 922 shows no dialog; the flow backs out to the root and forwards to the completion
        // screen.
        assertEquals(null, vm.show(922))
        assertEquals(listOf("BackTo", "Forward:COMPLETE_TRANSACTION"), next.take())
        // 923 only keeps the loader visible and does not navigate.
        assertEquals(null, vm.show(923))
        assertEquals(listOf(true, emptyList<String>()), listOf(vm.loadingVisible.get(), next.take()))
        // 1145 forwards to the cancel screen and hands the server's message on in the refuel data.
        assertEquals(null, vm.show(1145, "Stopped by the manager"))
        assertEquals(listOf("Forward:CANCEL_TRANSACTION"), next.take())
        assertEquals("Stopped by the manager", (next.data as RefuelData).errorMessage)
        // Each of these four codes returns straight to the authorised map without a dialog.
        for (code in listOf(924, 1137, 1127, 1)) {
            assertEquals(null, vm.show(code))
            assertEquals("$code", listOf("BackTo:MAP_AUTH_FRAGMENT"), next.take())
        }
        // Each of these gets a plain OK dialog, and its button returns to the authorised map.
        for (code in listOf(1140, 1139, 908, 1114, 401)) {
            val ok = vm.show(code)!!
            assertEquals("$code", listOf(R.string.ok_button, null, null), ok.labels())
            ok.positiveButtonRunnable.run()
            assertEquals("$code", listOf("BackTo:MAP_AUTH_FRAGMENT"), next.take())
        }
        // 1113 is the only OK dialog here that has an icon.
        assertEquals(listOf(R.string.ok_button, null, R.drawable.ic_pay_with_card_icon), vm.show(1113)!!.labels())
        // 907 offers truck selection or close: selection goes forward on nav, close goes back to
        // the map on next.
        val noTruck = vm.show(907)!!
        assertEquals(listOf(R.string.truck_selection_title, R.string.close_button, null), noTruck.labels())
        noTruck.positiveButtonRunnable.run()
        assertEquals(listOf("Forward:TRUCK_SELECTION_REFUEL_FRAGMENT"), nav.take())
        noTruck.negativeButtonRunnable!!.run()
        assertEquals(listOf("BackTo:MAP_AUTH_FRAGMENT"), next.take())
    }

    @Test
    fun waitingOrderQuantityIsCheckedThenConfirmed() {
        val transactions = data.provideTransactionRepository(api())
        val vm = ConfirmOrderViewModel(app, nav.router, settings, transactions)
        vm.attachView(view(BaseScreenView::class.java))
        // Transaction 9003 is picked from the first ten transactions in "desc" order; single fails
        // the test if it is missing there.
        vm.setTransaction(transactions.observeTransactions(0, 10, "desc").blockingGet().single { it.id == 9003 })
        // Sets the input, confirms, then advances the main looper by 100 ms so that delayed posts
        // from the confirm run before the error is read.
        fun confirm(input: String): String? {
            vm.quantityInput.set(input)
            vm.onConfirmClicked(View(app))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return vm.quantityError.get()
        }
        // Blank input and zero both get the required-field error.
        assertEquals(text(R.string.required_field), confirm(" "))
        assertEquals(text(R.string.required_field), confirm("0"))
        for (input in listOf("300", "abc")) { // above the 250 l ordered, or unreadable: back to the order
            assertEquals(text(R.string.limits_exceed_error), confirm(input))
            // After a rejected amount the field is refilled with the ordered 250.0, and the cursor
            // is placed after its five characters.
            assertEquals(listOf("250.0", 5), listOf(vm.quantityInput.get(), vm.cursorPosition.get()))
            // A text change follows each refill, as typing would, before the next attempt.
            vm.onQuantityChanged("2", 0, 0, 1)
        }
        // None of the rejected inputs navigated.
        assertEquals(emptyList<String>(), nav.take())

        // A comma decimal is accepted: "120,5" gives an empty error and the screen goes back.
        assertEquals("", confirm("120,5"))
        assertEquals(listOf("Back"), nav.take())
        assertEquals("completed", stub.transactionState(9003)) // station 7 is automatic: the limit is charged
        assertEquals(479.5, stub.limit("jonas", 1)!!, 0.01)
    }
}
