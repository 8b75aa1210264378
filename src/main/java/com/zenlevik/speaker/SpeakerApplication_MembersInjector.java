/*
 * A members injector that fills SpeakerApplication's weakHandler field from a provider.
 * DaggerApplicationComponent creates it and runs it from inject.
 */
package com.zenlevik.speaker;

import com.zenlevik.pluginlib.util.WeakHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application's injected field from its provider.
 */
public final class SpeakerApplication_MembersInjector implements MembersInjector<SpeakerApplication> {
  private final Provider<WeakHandler> weakHandlerProvider;

  public SpeakerApplication_MembersInjector(Provider<WeakHandler> weakHandlerProvider) {  
    // The assert only fires when assertions are enabled; otherwise a null provider only fails
    // later, in injectMembers.
    assert weakHandlerProvider != null;
    this.weakHandlerProvider = weakHandlerProvider;
  }

  public static MembersInjector<SpeakerApplication> create(
      Provider<WeakHandler> weakHandlerProvider) {  
    return new SpeakerApplication_MembersInjector(weakHandlerProvider);
  }

  @Override
  public void injectMembers(SpeakerApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class has to stay in the application's package.
    // Because the component passes a DoubleCheck provider, every call gets the same instance.
    instance.weakHandler = weakHandlerProvider.get();
  }
}
