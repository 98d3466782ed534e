/*
 * Declares an empty abstract class in this package, with no members.
 */
package com.obvizo.v2.geoloc.utils;

public abstract /* synthetic */ class LocationPermissionUtils$$ExternalSyntheticApiModelOutline0 {
}
