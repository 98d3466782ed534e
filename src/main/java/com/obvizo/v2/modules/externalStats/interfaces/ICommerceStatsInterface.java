package com.obvizo.v2.modules.externalStats.interfaces;

/**
 * The commerce statistics of the external-analytics plug-in, as handed out by
 * {@link IExternalStatsModuleInterface#getCommerceStatsManager()}.
 */
public interface ICommerceStatsInterface {
}
