/*
 * Sets up Google Analytics once, when the app process starts, and keeps the shared instance and
 * tracker in static fields for the getters. The user's opt-out follows a boolean preference. The
 * stored value is applied at start, and a change listener applies it again whenever that key
 * changes.
 */
package br.inf.safe.credsat.cpfcnpjcc.utilidades;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

import java.util.Objects;

public class TrackAnalytics extends Application {

    /**
     * Hits queued locally are dispatched every 30 seconds.
     */
    private static final int GA_DISPATCH_PERIOD = 30;

    private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;

    private static final String GA_PROPERTY_ID = "UA-00000000-0";
    /**
     * False means hits are actually sent; true would have them built but not dispatched.
     */
    private static final boolean GA_IS_DRY_RUN = false;

    private static final String TRACKING_PREF_KEY = "trackingPreference";

    private static GoogleAnalytics mGa;
    private static Tracker mTracker;

    private SharedPreferences.OnSharedPreferenceChangeListener trackingListener;

    private void initializeGa() {
        mGa = GoogleAnalytics.getInstance(this);
        mTracker = mGa.getTracker(GA_PROPERTY_ID);

        // Atualiza o intervalo de dados.
        GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);

        mGa.setDryRun(GA_IS_DRY_RUN);

        // Atualiza verbosidade.
        mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A choice stored by an earlier run applies from the start.
        mGa.setAppOptOut(prefs.getBoolean(TRACKING_PREF_KEY, false));
        // Kept in a field: the preferences hold their listeners only weakly.
        trackingListener = (sharedPreferences, key) -> {
            // Only the tracking key matters here; changes to other preferences are ignored.
            if (Objects.requireNonNull(key).equals(TRACKING_PREF_KEY)) {
                GoogleAnalytics.getInstance(getApplicationContext())
                        .setAppOptOut(sharedPreferences.getBoolean(key, false));
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(trackingListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initializeGa();
    }

    /**
     * Both getters return null until onCreate has run initializeGa.
     */
    public static Tracker getGaTracker() {
        return mTracker;
    }

    public static GoogleAnalytics getGaInstance() {
        return mGa;
    }
}
