/*
 * Builds the TransactionRepository by passing the DriverApi2 from its provider to
 * DataModule.provideTransactionRepository. get() resolves the DriverApi2 on each call and
 * delegates to the static helper, which owns both the module call and the null check, so the
 * instance and static paths behave alike. Nothing is cached here.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.TransactionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionRepositoryFactory implements Factory<TransactionRepository> {
    private final DataModule module;

    private final Provider<DriverApi2> repositoryProvider;

    public TransactionRepositoryFactory(DataModule module,
                                        Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static TransactionRepositoryFactory create(DataModule module,
                                                      Provider<DriverApi2> repositoryProvider) {
        return new TransactionRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * The DriverApi2 comes in as the parameter repository. A null module result throws
     * NullPointerException with the quoted message.
     */
    public static TransactionRepository provideTransactionRepository(DataModule instance,
                                                                     DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideTransactionRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransactionRepository get() {
        return provideTransactionRepository(module, repositoryProvider.get());
    }
}
