/*
 * Callback that receives each session snapshot, on an io thread.
 */
package com.valvirex.sdk.module;

import android.util.SparseArray;

import com.valvirex.module.call.data.CallSession;

public interface CallObserver {
  void onSessionsChanged(SparseArray<CallSession> sessions);
}
