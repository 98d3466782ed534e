/*
 * Supplies the geofence module's bridge class name and module name to the shared module manager
 * base class, through one instance reachable via INSTANCE.
 */
package com.obvizo.v2.geoloc.module.geofence;

import com.obvizo.v2.modules.AbsBaseModuleManager;

public final class GeofenceModuleManager extends AbsBaseModuleManager {


    public static final GeofenceModuleManager INSTANCE = new GeofenceModuleManager();

    private GeofenceModuleManager() {
    }

    @Override
    protected String getBridgeClassName() {
        return "com.obvizo.v2.geofence.module.GeofenceModuleBridge";
    }

    @Override
    protected String getModuleName() {
        return "GeofenceModule";
    }


}
