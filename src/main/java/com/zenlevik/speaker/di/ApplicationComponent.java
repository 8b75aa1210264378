/*
 * Singleton Dagger component built from ApplicationModule. It injects SpeakerApplication and
 * exposes the Context so that dependent components can inject it.
 */
package com.zenlevik.speaker.di;

import android.content.Context;

import com.zenlevik.speaker.SpeakerApplication;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    void inject(SpeakerApplication application);

    Context context();
}
