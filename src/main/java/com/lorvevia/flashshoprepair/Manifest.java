/*
 * Keeps a custom permission name as a string constant for code to refer to.
 */
package com.lorvevia.flashshoprepair;

public final class Manifest {
        public static final class permission {
                public static final String JPUSH_MESSAGE = "com.lorvevia.flashshoprepair.permission.JPUSH_MESSAGE";
        }
}
