/*
 * Supplies ProgressEventBus objects through a single shared ModuleProvider, and get() builds a
 * fresh bus on each call.
 */
package app.progress;

import di.Provider;

public final class ModuleProvider implements Provider<ProgressEventBus> {
    public static ModuleProvider getInstance() {
        return SingletonHolder.getSingleton();
    }

    @Override
    public ProgressEventBus get() {
        return createInstance();
    }

    public static ProgressEventBus createInstance() {
        return new ProgressEventBus();
    }

    /**
     * The holder class is loaded only when getInstance first runs, so the single ModuleProvider is
     * created then, through JVM class initialization.
     */
    private static final class SingletonHolder {
        private static final ModuleProvider instance = new ModuleProvider();

        static ModuleProvider getSingleton() {
            return instance;
        }
    }
}
