/*
 * Base screen class that obtains location permission, checks the device's location settings and
 * then keeps fused location updates running while the screen is started. onCreate requests
 * permission, and a grant starts the settings check. A successful check registers a callback that
 * stores each fix in lastLocation and posts a LocationEvent on the default EventBus. If the
 * settings need changing, a system dialog is shown, and its result returns through
 * onActivityResult under request code 2457 to the accept or deny hooks. startGettingLocation
 * separately polls the last known location up to 15 times and ends in handleError if no fix is
 * ever found. The requestingLocationUpdates flag is shared by these paths so that updates are not
 * registered twice.
 */
package com.zalvabex.truck.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.exception.ForceLeaveAppException
import com.zalvabex.truck.ui.base.BaseNavigableFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

abstract class BaseLocationActivity<VM : AuthenticatedTruckViewModel> : BaseNavigableFragment<VM>() {

	companion object {
		val logger = Logger.forClass(BaseLocationActivity::class.java)
	}

	// Fused Location Provider API.
	var fusedLocationClient: FusedLocationProviderClient? = null
		private set
	/**
	 * Also set in onCreate; startLocationUpdates dereferences it with !!.
	 */
	private var settingsClient: SettingsClient? = null

	/**
	 * Written both by the update callback and by getLastKnownLocation; startGettingLocation reads
	 * it to decide whether to give up.
	 */
	var lastLocation: Location? = null
	/**
	 * Only ever receives true, after updates have been started; as a BehaviorSubject it replays
	 * that value to later subscribers.
	 */
	val grantedSubject = BehaviorSubject.create<Boolean>()

	private var rxPermissions: RxPermissions? = null
	/**
	 * Holds the current startGettingLocation subscription; replaced on each new run and disposed
	 * in onDestroy.
	 */
	private var locationDisposable: Disposable? = null
	/**
	 * Set before the asynchronous settings check and cleared when update removal completes, when
	 * the settings cannot be changed, or when the user accepts a settings change;
	 * requestLocationUpdatesIfNeeded checks it to avoid registering twice.
	 */
	private var requestingLocationUpdates = false

	private val locationSubject = BehaviorSubject.create<Location>()
	private val locationCallback = object : LocationCallback() {
		override fun onLocationResult(locationResult: LocationResult) {
			val location = locationResult.lastLocation
			lastLocation = location
			EventBus.getDefault().post(LocationEvent(lastLocation))
		}
	}

	/**
	 * High accuracy, an update about every 4000 ms, and none faster than every 2000 ms.
	 */
	private val locationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(4000)
				.setFastestInterval(2000)

	/**
	 * Built from the same locationRequest, so the settings check matches the updates that are
	 * later requested.
	 */
	private val locationSettingsRequest = LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest)
				.build()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Order matters: hasLocationPermissions needs rxPermissions, and startLocationUpdates
		// needs settingsClient, before checkGrantedPermissions runs.
		rxPermissions = RxPermissions(this)
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
		settingsClient = LocationServices.getSettingsClient(this)
		checkGrantedPermissions()
	}

	@SuppressLint("CheckResult")
	private fun checkGrantedPermissions() {
		logger.logDebug("checkGrantedPermissions: ")
		// fromCallable defers the check until subscription; if permission is already granted it
		// emits true, otherwise RxPermissions shows the system prompt and emits one combined
		// result for both permissions.
		Observable.fromCallable(object : Callable<Boolean> {
			override fun call(): Boolean {
				logger.logInfo("checkGrantedPermissions: start")
				return hasLocationPermissions()
			}
		})
				.flatMap { isGranted ->
					if (isGranted) {
						Observable.just(isGranted)
					} else {
						rxPermissions?.request(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
					}
				}
				.subscribe({ granted ->
					logger.logInfo("checkGrantedPermissions: granted - $granted")
					// Updates are started before grantedSubject emits, so its subscribers run
					// after the request is under way; a denial goes to handleError as a
					// ForceLeaveAppException.
					if (granted) {
						startLocationUpdates()
						grantedSubject.onNext(granted)
					} else {
						showPermissionError()
					}
				}) { error ->
					logger.logError("checkGrantedPermissions: exception - ${error?.localizedMessage}")
				}
	}

	/**
	 * Both permissions are required; for example, fine granted but coarse not gives false.
	 */
	private fun hasLocationPermissions(): Boolean {
		if (rxPermissions!!.isGranted(ACCESS_FINE_LOCATION)) {
			if (rxPermissions!!.isGranted(ACCESS_COARSE_LOCATION)) {
				return true
			}
		}
		return false
	}

	private fun showPermissionError() {
		handleError(ForceLeaveAppException(resources.getString(R.string.not_granted_permission_error_message)), null)
	}

	override fun onStart() {
		super.onStart()
		// Re-registers updates removed in onStop, but only when permission is held and no request
		// is outstanding.
		requestLocationUpdatesIfNeeded()
	}

	@SuppressLint("MissingPermission")
	fun startLocationUpdates() {
		// Set before the asynchronous check so that a call to requestLocationUpdatesIfNeeded in
		// the meantime does not start a second check.
		requestingLocationUpdates = true
		settingsClient!!.checkLocationSettings(locationSettingsRequest)
				.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
					override fun onSuccess(response: LocationSettingsResponse?) {
						// All location settings are satisfied. The client can initialize location
						// requests here.
						fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback,
								Looper.myLooper())

					}
				})
				.addOnFailureListener { e ->
					logger.logError("startLocationUpdates: exception - ${e.localizedMessage}")
					// Only RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE are acted on; any
					// other status is only logged and the flag stays set.
					val statusCode = (e as ApiException).statusCode
					when (statusCode) {
						LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
							try {
								if (e is ResolvableApiException) {
									// Show the dialog by calling startResolutionForResult(), and check the
									// result in onActivityResult().

									Handler().postDelayed(object : Runnable {

										override fun run() {
											// 2457 is the request code handled in onActivityResult()
											try {
												e.startResolutionForResult(this@BaseLocationActivity, 2457)
											} catch (sendEx: IntentSender.SendIntentException) {
												logger.logError("startLocationUpdates: PendingIntent unable to execute request, ${sendEx.localizedMessage}")
											}
										}

									}, 500)


								}
							} catch (sendEx: IntentSender.SendIntentException) {
								logger.logError("startLocationUpdates: PendingIntent unable to execute request, ${sendEx.localizedMessage}")
							}
						// The settings cannot be fixed in-app, so the error is handed to
						// handleError and the flag is cleared so a later start can try again.
						LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
							val errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
							handleError(ForceLeaveAppException(errorMessage), null)
							requestingLocationUpdates = false
						}
					}
				}

	}

	private fun requestLocationUpdatesIfNeeded() {
		logger.logWarning("startRequestLocationUpdates: requestingLocationUpdates - $requestingLocationUpdates")
		if (!requestingLocationUpdates && hasLocationPermissions()) {
			startLocationUpdates()
		}
	}

	override fun onStop() {
		super.onStop()
		// Removal is asynchronous, so requestingLocationUpdates is reset only once the task
		// completes.
		stopLocationUpdates()
	}

	override fun onDestroy() {
		locationDisposable?.dispose()
		super.onDestroy()
	}

	private fun stopLocationUpdates() {
		if (fusedLocationClient != null) {
			fusedLocationClient?.removeLocationUpdates(locationCallback)?.addOnCompleteListener(object : OnCompleteListener<Void> {
				override fun onComplete(task: Task<Void>) {
					requestingLocationUpdates = false
				}
			})
		}
	}

	/**
	 * Open hook; by default, declining the settings change is handled like a permission denial.
	 */
	open fun onSettingsChangeDenied() {
		/*
		* The user was asked to change settings, but chose not to
		*/
		showPermissionError()
	}

	open fun onSettingsChangeAccepted() {
		/*
		* The user agreed to make required location settings changes
		*/
		requestingLocationUpdates = false
		requestLocationUpdatesIfNeeded()
		startGettingLocation()
	}

	@SuppressLint("MissingPermission")
	open fun getLastKnownLocation(emitter: ObservableEmitter<LastKnownLocationEvent>? = null) {
		fusedLocationClient!!.lastLocation
				.addOnSuccessListener(object : OnSuccessListener<Location> {
					override fun onSuccess(location: Location?) {
						// Got last known location. In some rare situations this can be null.
						logger.logInfo("getLastKnownLocation: onSuccess: location - $location")
						lastLocation = location
						EventBus.getDefault().post(LastKnownLocationEvent(lastLocation))
						if (emitter != null) {
							emitter.onNext(LastKnownLocationEvent(lastLocation))
						}
					}
				})
	}

	/**
	 * Restarts polling only if an earlier run exists and its subscription is disposed; if polling
	 * has never run, it does nothing.
	 */
	fun resumeGettingLocationIfDisposed() {
		if (locationDisposable != null){
			if (locationDisposable!!.isDisposed) {
				startGettingLocation()
			}
		}
	}

	@SuppressLint("MissingPermission", "CheckResult")
	fun startGettingLocation() {
		// Cancels any earlier run so that only one polling sequence is active.
		locationDisposable?.dispose()
		var iteration: Long = 1
		// Emits ticks 1 to 15, the first after 1000 ms and then every 4000 ms, so the last tick
		// comes at 1000 + 14 × 4000 = 57000 ms.
		locationDisposable = Observable.intervalRange(1, 15, 1000, 4000, TimeUnit.MILLISECONDS)
				.flatMap { param ->
					iteration = param!!
					logger.logInfo("startGettingLocation: iteration - $iteration")
					// Each tick asks for the last known location; the inner observables never
					// complete, so flatMap forwards each answer whenever it arrives.
					Observable.create<LastKnownLocationEvent> { emitter -> getLastKnownLocation(emitter) }
				}
				.takeUntil({ t ->
					logger.logWarning("startGettingLocation: location - ${t.location}; iteration - $iteration")
					// Stops at the first non-null location; if an answer arrives after tick 15 and
					// lastLocation is still null, the throw routes to the error handler below.
					if (iteration >= 15 && lastLocation == null) {
						throw ForceLeaveAppException(getString(R.string.can_not_get_location))
					}
					t.location != null
				})
				.subscribe({ location ->
					logger.logInfo("startGettingLocation: lastKnownLocation - $location")
				}, { error ->
					logger.logError("startGettingLocation: exception - ${error?.localizedMessage}")
					handleError(error, null)
				}, {
					logger.logDebug("startGettingLocation: onComplete")
				})
	}

	/**
	 * Only request code 2457, used in startLocationUpdates, is handled; result codes other than OK
	 * and CANCELED are ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			2457 ->

				when (resultCode) {
					Activity.RESULT_OK -> {
						logger.logInfo("onActivityResult: User agreed to make required location settings changes.")
						onSettingsChangeAccepted()
					}
					Activity.RESULT_CANCELED -> {
						logger.logInfo("onActivityResult: User chose not to make required location settings changes.")
						onSettingsChangeDenied()
					}
				}
		}
	}

}
