package com.obvizo.v2.ads.module.ads.internal.Interfaces;

import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

/**
 * What the ads module asks of the internal ads module: the handler of an internal item.
 */
public interface IInternalAdModuleInterface {
	void createAd(InternalAdItem adItem, AdsHandlerListener listener);

	AbsAdUserActionHandler getAdHandler();
}
