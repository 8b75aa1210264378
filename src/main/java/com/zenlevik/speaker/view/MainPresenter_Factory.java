/*
 * Dagger factory for MainPresenter. get asks the provider for a BluetoothHelper and constructs the
 * presenter with it, which makes the presenter the helper's listener. It then runs the members
 * injector over the new instance to fill any injected fields. Both dependencies are checked for
 * null by asserts, which only run when assertions are enabled.
 */
package com.zenlevik.speaker.view;

import com.zenlevik.speaker.BluetoothHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<BluetoothHelper> bluetoothHelperProvider) {  
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert bluetoothHelperProvider != null;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
  }

  @Override
  public MainPresenter get() {  
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector, new MainPresenter(bluetoothHelperProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<BluetoothHelper> bluetoothHelperProvider) {  
    return new MainPresenter_Factory(mainPresenterMembersInjector, bluetoothHelperProvider);
  }
}
