/*
 * A Dagger component that injects MainFragment with a MainPresenter. The presenter is built over a
 * BluetoothHelper, which takes the Context exposed by the application component. initialize chains
 * the providers in dependency order: context, helper, presenter, then the fragment's injector.
 * build refuses to run until an application component has been supplied.
 */
package com.zenlevik.speaker.di;

import android.content.Context;

import com.zenlevik.speaker.BluetoothHelper;
import com.zenlevik.speaker.BluetoothHelper_Factory;
import com.zenlevik.speaker.view.MainFragment;
import com.zenlevik.speaker.view.MainFragment_MembersInjector;
import com.zenlevik.speaker.view.MainPresenter;
import com.zenlevik.speaker.view.MainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Context comes from the application component; the presenter and helper are unscoped, so each
 * injection builds new ones.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Context> contextProvider;

  private Provider<BluetoothHelper> bluetoothHelperProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    // An anonymous factory that asks the application component for its Context on every get and
    // rejects null. The application component memoizes that Context, so the same application
    // object comes back each time.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {  
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // A plain factory with no caching, so each presenter it feeds gets a helper of its own.
    this.bluetoothHelperProvider = BluetoothHelper_Factory.create(contextProvider);

    // The noOp injector sets no fields on the presenter after it is constructed.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), bluetoothHelperProvider);

    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(mainPresenterProvider);
  }

  @Override
  public void inject(MainFragment mainFragment) {  
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FragmentComponent build() {  
      // Without an application component there is no source for Context, so build throws
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
