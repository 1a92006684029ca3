package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v3's tracker: the app only keeps a reference to it.
 */
public class Tracker {
}
