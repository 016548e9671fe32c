package com.valtavik.slots.candy.vegas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
