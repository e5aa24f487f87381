package com.ElneRel.secretNote;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
