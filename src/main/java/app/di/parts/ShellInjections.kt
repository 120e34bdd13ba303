package app.di.parts

/** The inject methods of this part's screens and classes (see app.di.AppInjector). */
interface ShellInjections
