package com.obvizo.v2.ads.module;

import com.obvizo.v2.modules.ads.interfaces.ITcfv2PopupManager;

/**
 * The consent (TCF v2) popup of the ads module: this build asks for no consent, so it does
 * nothing.
 */
public class Tcfv2ModuleManager implements ITcfv2PopupManager {
}
