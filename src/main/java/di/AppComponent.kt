package di

/** The app's Dagger component (app.di.AppInjector) under the name some screens use. */
typealias AppComponent = app.di.AppInjector
