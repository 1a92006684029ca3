package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v3's logger: only the level the app sets.
 */
public class Logger {

    public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

    public void setLogLevel(LogLevel level) {
    }
}
