package com.zalvabex.truck.di2;

import com.zalvabex.truck.fcm.ZalvabexTruckFirebaseMessagingService;

import dagger.android.AndroidInjector;

/**
 * Injects the fields of one ZalvabexTruckFirebaseMessagingService; its Builder creates the
 * injector.
 */
public interface FirebaseMessagingServiceSubcomponent extends
        AndroidInjector<ZalvabexTruckFirebaseMessagingService> {
    abstract class Builder extends AndroidInjector.Builder<ZalvabexTruckFirebaseMessagingService> {}
}
