/*
 * A Dagger component that turns ApplicationModule's bindings into providers, injects
 * SpeakerApplication, and exposes the application Context to dependent components. The builder
 * must be given the module. The constructor then wires every provider once, in initialize.
 */
package com.zenlevik.speaker.di;

import android.content.Context;

import com.zenlevik.pluginlib.util.WeakHandler;
import com.zenlevik.speaker.SpeakerApplication;
import com.zenlevik.speaker.SpeakerApplication_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Singleton bindings are wrapped once, so the whole application shares one of each.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<WeakHandler> provideWeakHandlerProvider;

  private MembersInjector<SpeakerApplication> speakerApplicationMembersInjector;

  private Provider<Context> provideContextProvider;

  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    // DoubleCheck memoizes the factory: the module method runs on the first get, and every later
    // get returns that same object.
    this.provideWeakHandlerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideWeakHandlerFactory.create(builder.applicationModule));

    // This must come after the WeakHandler provider it captures, so the application receives the
    // shared instance.
    this.speakerApplicationMembersInjector =
        SpeakerApplication_MembersInjector.create(provideWeakHandlerProvider);

    // Context is memoized the same way; context() is what DaggerFragmentComponent reads.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(SpeakerApplication application) {  
    speakerApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public Context context() {  
    return provideContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {  
      // Fails fast if applicationModule was never called. A null module is already rejected in
      // that setter by checkNotNull.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
