package com.obvizo.v2.core.data.models.loyalty;

import java.io.Serializable;

/**
 * Base of the loyalty API's answers (punch card, gift, club card, error), so that LoyaltyManager
 * hands them out through one type and keeps them in its disk caches.
 */
public abstract class GBBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
