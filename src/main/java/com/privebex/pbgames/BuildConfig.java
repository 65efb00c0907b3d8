package com.privebex.pbgames;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
