/*
 * Holds four permission names as string constants: two in the launcher's shortcut namespace, and
 * two for reading and writing settings under this app's own package.
 */
package com.teldelin.launcherfree;

public final class Manifest {

    /**
     * Permissions for this application.
     */
    public static final class permission {
        public static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";

        public static final String UNINSTALL_SHORTCUT = "com.android.launcher.permission.UNINSTALL_SHORTCUT";

        public static final String READ_SETTINGS = "com.teldelin.launcherfree.permission.READ_SETTINGS";

        public static final String WRITE_SETTINGS = "com.teldelin.launcherfree.permission.WRITE_SETTINGS";
    }
}
