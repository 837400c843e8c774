package com.eldatra.mml;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
