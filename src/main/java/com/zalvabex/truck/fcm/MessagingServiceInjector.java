/*
 * Static setters store a SettingsStore and a StationRepository into the messaging service's
 * fields, which must stay non-private for these writes to compile. Values are stored exactly as
 * given, with no null check.
 */
package com.zalvabex.truck.fcm;

import com.zalvabex.truck.repository.api.StationRepository;
import com.zalvabex.truck.settings.SettingsStore;

public final class MessagingServiceInjector {
    public static void injectPrefs(ZalvabexTruckFirebaseMessagingService fcmService, SettingsStore prefsManager) {
        fcmService.preferenceManager = prefsManager;
    }

    public static void injectConfig(ZalvabexTruckFirebaseMessagingService fcmService, StationRepository repository) {
        fcmService.appComponent = repository;
    }
}
