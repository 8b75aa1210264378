/*
 * Fragment-scoped component that fills MainFragment's injected fields using bindings exposed by
 * ApplicationComponent.
 */
package com.zenlevik.speaker.di;

import com.zenlevik.speaker.view.MainFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = ApplicationComponent.class)
public interface FragmentComponent {
    void inject(MainFragment mainFragment);

}
