/*
 * Dagger Android injector contract for WelcomeFragment, built through its nested abstract Builder.
 */
package com.zalvabex.truck.di.welcome;

import com.zalvabex.truck.fragment.WelcomeFragment;
import dagger.android.AndroidInjector;

public interface WelcomeSubcomponent extends AndroidInjector<WelcomeFragment> {

    abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> { }
}
