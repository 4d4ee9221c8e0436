package com.pelvirex.one.yt360.test;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
