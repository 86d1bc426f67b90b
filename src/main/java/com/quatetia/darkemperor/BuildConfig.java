package com.quatetia.darkemperor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
