/*
 * Holds a singleton module manager for Facebook mediation that gives AbsBaseModuleManager its
 * module name and fully qualified bridge class name. The private constructor makes INSTANCE the
 * only instance.
 */
package com.obvizo.v2.ad.admob.module.facebookmediation;

import com.obvizo.v2.modules.AbsBaseModuleManager;

public final class GBFacebookMediationModuleManager extends AbsBaseModuleManager {
    public static final GBFacebookMediationModuleManager INSTANCE = new GBFacebookMediationModuleManager();

    private GBFacebookMediationModuleManager() {}

    @Override protected String getModuleName() {
        return "GBFacebookMediationAdModule";
    }

    @Override protected String getBridgeClassName() {
        return "com.obvizo.v2.gbfacebookmediationadmodule.module.GBFacebookMediationAdModuleBridge";
    }
}
