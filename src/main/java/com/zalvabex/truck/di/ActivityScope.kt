package com.zalvabex.truck.di

import javax.inject.Scope

/**
 * Scope of one activity's subcomponent: the navigator holder and router of the activity's Cicerone
 * live as long as the activity's injector.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
