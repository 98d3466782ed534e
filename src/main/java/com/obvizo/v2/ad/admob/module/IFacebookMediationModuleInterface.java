package com.obvizo.v2.ad.admob.module;

/**
 * What the AdMob module asks of the Facebook mediation module (not in this build): its start.
 */
public interface IFacebookMediationModuleInterface {
	void initializeFaceBookMediation();
}
