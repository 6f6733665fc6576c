package com.teldelin.launcherfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
