/*
 * Declares the single Dagger component, whose implementation Dagger generates from the nine part
 * modules and the factory below. Because it extends every part's Injections interface, a call to
 * inject(this) resolves by overload to the method for the caller's static type. @Singleton
 * bindings exist once per component instance, so the app has to build one instance and keep it.
 */
package app.di

import android.app.Application
import app.di.parts.BorrowerInjections
import app.di.parts.BorrowerModule
import app.di.parts.ContactsInjections
import app.di.parts.ContactsModule
import app.di.parts.FeedChatInjections
import app.di.parts.FeedChatModule
import app.di.parts.LoansInjections
import app.di.parts.LoansModule
import app.di.parts.ScannerInjections
import app.di.parts.ScannerModule
import app.di.parts.ShellInjections
import app.di.parts.ShellModule
import app.di.parts.StartInjections
import app.di.parts.StartModule
import app.di.parts.UiInjections
import app.di.parts.UiModule
import app.di.parts.UnderwritingInjections
import app.di.parts.UnderwritingModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app's Dagger component: the `inject(this)` calls of screens and view models land here.
 * Each part of the app declares its own inject methods and bindings in app/di/parts.
 */
@Singleton
@Component(modules = [StartModule::class, ShellModule::class, UiModule::class, LoansModule::class, BorrowerModule::class,
    ScannerModule::class, UnderwritingModule::class, FeedChatModule::class, ContactsModule::class])
interface AppInjector : StartInjections, ShellInjections, UiInjections, LoansInjections, BorrowerInjections,
    ScannerInjections, UnderwritingInjections, FeedChatInjections, ContactsInjections {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppInjector
    }
}
