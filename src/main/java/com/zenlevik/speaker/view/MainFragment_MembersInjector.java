/*
 * A members injector that assigns MainFragment's presenter field. DaggerFragmentComponent creates
 * it with the presenter provider and runs it from inject.
 */
package com.zenlevik.speaker.view;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter from its provider; each call gets what the provider gives.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainPresenter> presenterProvider;

  public MainFragment_MembersInjector(Provider<MainPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<MainPresenter> presenterProvider) {  
    return new MainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {  
    // A null fragment throws before the provider is consulted, so no presenter or helper gets
    // built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private and this class must stay in
    // MainFragment's package.
    instance.presenter = presenterProvider.get();
  }
}
