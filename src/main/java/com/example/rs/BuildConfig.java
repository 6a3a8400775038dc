package com.example.rs;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
