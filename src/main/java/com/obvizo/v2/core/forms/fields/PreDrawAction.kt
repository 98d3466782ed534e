package com.obvizo.v2.core.forms.fields

import android.view.View

/**
 * Done on a field just before its first draw, once the form has marked its last field: the field
 * lays itself out for its place.
 */
class PreDrawAction(view: View, field: GBFieldCommon) {
	init {
		field.manageLastField()
	}
}
