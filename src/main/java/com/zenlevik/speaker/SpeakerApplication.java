/*
 * Builds the application-wide Dagger component once in onCreate, from a module that wraps this
 * application. It then injects its own fields and exposes the component so later graphs can depend
 * on it.
 */
package com.zenlevik.speaker;

import android.app.Application;

import com.zenlevik.pluginlib.util.WeakHandler;
import com.zenlevik.speaker.di.ApplicationComponent;
import com.zenlevik.speaker.di.ApplicationModule;
import com.zenlevik.speaker.di.DaggerApplicationComponent;

import javax.inject.Inject;

/**
 * Builds the application graph once; fragments build their components on top of it.
 */
public class SpeakerApplication extends Application {

    @Inject
    WeakHandler weakHandler;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Must follow build; weakHandler stays null until this line runs.
        component.inject(this);
    }

    /**
     * Returns null if called before onCreate.
     */
    public ApplicationComponent getComponent() {
        return component;
    }
}
