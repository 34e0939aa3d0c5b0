/*
 * Exposes the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.beltavik.pillu;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.beltavik.pillu.permission.C2D_MESSAGE";
    }
}
