package com.dorrovel.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
