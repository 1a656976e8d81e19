/*
 * Asks for one runtime permission and runs positiveAction if it is granted, or negativeAction if
 * it is not. A permission that is already held skips the system request. Each call stores a new
 * RxPermissions in the shared field, and isGranted reads that field.
 */
package com.zalvabex.truck.util

import android.annotation.SuppressLint
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zalvabex.truck.Application
import com.zalvabex.truck.ui.base.BaseActivity
import io.reactivex.Observable

object PermissionHelper {

    private val logger = Logger.forClass(PermissionHelper::class.java)

    private var rxPermissions: RxPermissions? = null

    private fun isGranted(permission: String): Boolean {
        return rxPermissions!!.isGranted(permission)
    }

    @SuppressLint("CheckResult")
    fun requestPermission(
        permission: String,
        baseActivity: BaseActivity<*>,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)?
    ) {
        // This must be set before the chain subscribes, because the fromCallable step reads it
        // through isGranted.
        rxPermissions = RxPermissions(baseActivity)

        Observable.fromCallable {
            return@fromCallable isGranted(permission)
        }.flatMap {
            // A true result passes straight through, and request is not called.
            if (it) Observable.just(it)
            else rxPermissions?.request(permission)
        }
            .subscribe({ granted ->
                if (granted) {
                    (baseActivity.application as Application).setInBackground(false)
                    // The application is marked as not in the background before positiveAction
                    // runs.
                    positiveAction()
                } else {
                    negativeAction?.invoke()
                }
            }) {
                // An error ends the chain here, so neither callback runs.
                logger.logError("checkGrantedPermissions: exception - ${it?.localizedMessage}")
            }
    }
}
