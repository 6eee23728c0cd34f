/*
 * Holds one settings store for the whole application, created at class load and reached through
 * getInstance.
 */
package org.minix;

import unnamed.PropertyStore;

/**
 * The application's settings.
 */
public final class AppContext extends PropertyStore {
    private static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }
}
