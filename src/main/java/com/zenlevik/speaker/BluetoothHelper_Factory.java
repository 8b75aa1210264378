/*
 * Dagger factory whose get builds a new BluetoothHelper from the provided Context on each call,
 * without caching. Each call therefore registers another broadcast receiver.
 */
package com.zenlevik.speaker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothHelper_Factory implements Factory<BluetoothHelper> {
  private final Provider<Context> contextProvider;

  public BluetoothHelper_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothHelper get() {  
    return new BluetoothHelper(contextProvider.get());
  }

  public static Factory<BluetoothHelper> create(Provider<Context> contextProvider) {  
    return new BluetoothHelper_Factory(contextProvider);
  }
}
