package com.quavofen.mylib.android.listener;

/**
 * Told about the app list's loading; Common keeps the one that is set.
 */
public interface LoadingListener {
}
