/*
 * Dagger factory that hands out the WeakHandler from ApplicationModule.provideWeakHandler. get
 * calls the module method on each call. If the method returns null, get throws a
 * NullPointerException carrying the shown message, because the provider method is not marked
 * @Nullable.
 */
package com.zenlevik.speaker.di;

import com.zenlevik.pluginlib.util.WeakHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWeakHandlerFactory implements Factory<WeakHandler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWeakHandlerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public WeakHandler get() {  
    return Preconditions.checkNotNull(
        module.provideWeakHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakHandler> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideWeakHandlerFactory(module);
  }
}
