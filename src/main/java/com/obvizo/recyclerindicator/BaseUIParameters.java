package com.obvizo.recyclerindicator;

/**
 * Base of the UI parameters that an indicator reads from the settings once per list and hands to
 * its cells.
 */
public class BaseUIParameters {
}
