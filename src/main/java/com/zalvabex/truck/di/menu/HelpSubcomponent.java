/*
 * Members-injects ReceiptFragment; the nested abstract Builder takes the fragment instance and
 * builds its injector.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.account.ReceiptFragment;
import dagger.android.AndroidInjector;

public interface HelpSubcomponent extends AndroidInjector<ReceiptFragment> {


  abstract class Builder extends AndroidInjector.Builder<ReceiptFragment> {}

}
