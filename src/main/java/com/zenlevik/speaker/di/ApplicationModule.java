/*
 * A Dagger module that binds this application as the Context and supplies one WeakHandler. Both
 * bindings are singletons, so the component caches each of them.
 */
package com.zenlevik.speaker.di;

import android.app.Application;
import android.content.Context;

import com.zenlevik.pluginlib.util.WeakHandler;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    /**
     * The application passed in here is what provideContext hands out, unchanged.
     */
    public ApplicationModule(Application application) {
        this.application = application;
    }

    // The application itself, so what is built from it outlives any activity.
    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    WeakHandler provideWeakHandler() {
        // Because the binding is singleton, this runs only once per component.
        return new WeakHandler();
    }
}
