package com.obvizo.v2.modules.ads.interfaces;

/**
 * The consent (TCF v2) popup of the ads module. This build asks for no consent: no members.
 */
public interface ITcfv2PopupManager {
}
