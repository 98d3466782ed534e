package com.obvizo.v2.core.common.views.material.edittext.validators;

import com.obvizo.v2.core.common.utils.Utils;

/**
 * Input check of a required field: the input must not be empty.
 */
public class GBMandatoryFieldInputValidator {

	public boolean isValid(String input) {
		return Utils.isStringValid(input);
	}
}
