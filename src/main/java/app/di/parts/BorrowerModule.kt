package app.di.parts

import dagger.Module

/** Bindings of this part for what has no @Inject constructor (see app.di.AppInjector). */
@Module
object BorrowerModule
