package com.zalvabex.truck;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.places.api.Places;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.DaggerAppComponent;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The app: the root of the Dagger graph (DaggerAppComponent, seeded with this instance), and the
 * place that knows whether the app is in the foreground and whether it stayed in the background
 * long enough for the PIN to be asked again.
 */
public class Application extends DaggerApplication {

    /** How long the app may stay in the background before the PIN is asked on the next resume. */
    static final long BACKGROUND_TIMEOUT_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable backgroundTimeout = () -> wasInBackground = true;
    private boolean wasInBackground;
    private boolean pending;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // the route planning's place search needs Places initialised before its client is created
        Places.initialize(this, getString(R.string.google_maps_key));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }

    /** Called on every pause: once the timeout passes without a resume, the app counts as having been in the background. */
    public void scheduleBackgroundTimeout() {
        handler.removeCallbacks(backgroundTimeout);
        handler.postDelayed(backgroundTimeout, BACKGROUND_TIMEOUT_MS);
    }

    public void cancelTimer() {
        handler.removeCallbacks(backgroundTimeout);
    }

    public boolean isWasInBackground() {
        return wasInBackground;
    }

    public void setWasInBackground(boolean wasInBackground) {
        this.wasInBackground = wasInBackground;
    }

    /** The same flag as isWasInBackground, set directly (true asks for the PIN on the next resume). */
    public void setInBackground(boolean inBackground) {
        wasInBackground = inBackground;
    }

    /** True while the PIN screen is showing, so that no other screen asks for it again. */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }
}
