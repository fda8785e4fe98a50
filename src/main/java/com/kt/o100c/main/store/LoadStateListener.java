/*
 * Callback told whether a store list load succeeded or failed.
 */
package com.kt.o100c.main.store;

public interface LoadStateListener {
  void onResult(boolean isSuccess);
}
