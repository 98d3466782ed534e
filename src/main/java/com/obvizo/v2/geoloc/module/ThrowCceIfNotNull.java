package com.obvizo.v2.geoloc.module;

/**
 * Throws a ClassCastException when given a non-null object.
 */

public abstract class ThrowCceIfNotNull {

    //Only used to throw cce
    public static void throwIfNotNull(Object obj) {
        // Null passes silently. Any other value throws, with no message.
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
