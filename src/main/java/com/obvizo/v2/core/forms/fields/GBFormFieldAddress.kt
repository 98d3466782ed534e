/*
 * A composite form field gathers an address (two lines, city, state, zip code and a country
 * dropdown) under a header break view and returns it as a JSON fragment. Each constructor inflates
 * the layout and binds the subviews, and initField must then run to style the subfields from
 * Settings, add validators, attach the shared text watcher and, when enabled, wire the location
 * icon. Geolocation autofill goes from the last known location through Geocoder into
 * fillFieldsWithAddress. animateFieldError sets isError and tints the header. The next edit in a
 * watched subfield clears that tint through disableTitleBreakError.
 */
package com.obvizo.v2.core.forms.fields

import android.content.Context
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.obvizo.gbuikit.animations.GBUIViewAnimator
import com.obvizo.gbuikit.utils.GBUiUtils
import com.obvizo.v2.GBApplication
import com.obvizo.v2.R
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.common.utils.ui.UiUtils
import com.obvizo.v2.core.common.viewgroups.GBLinearLayout
import com.obvizo.v2.core.common.views.dropdown.GBDropdown
import com.obvizo.v2.core.common.views.material.edittext.validators.GBMandatoryFieldInputValidator
import com.obvizo.v2.core.common.views.textfield.GBTextField
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.core.forms.utils.LocalizedCountries
import com.obvizo.v2.data.Settings
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface
import java.util.Locale

/**
 * Complex field with an address featuring autocomplete from geoloc coordinates and reset.
 */
class GBFormFieldAddress : GBFieldCommon {

	/**
	 * Layout resource that every constructor inflates into this view before looking up the
	 * subviews.
	 */
	private val ID = R.layout.form_address_field

	private val TAG = GBFormFieldAddress::class.java.simpleName

	/**
	 * Stays white until initField replaces it with the section's error color; animateFieldError
	 * applies it to the header title and helper.
	 */
	private var errorColor = Color.WHITE

	/**
	 * Set by animateFieldError and cleared by disableTitleBreakError, so the header colors are
	 * restored only once per error and not on every keystroke.
	 */
	private var isError = false
	private val rootLayout: GBLinearLayout
	private val cityStateLayout: GBLinearLayout
	private val codeCountryLayout: GBLinearLayout
	private val addressFieldBreak: GBFormFieldBreak
	private val addressField: GBTextField
	private val address2Field: GBTextField
	private val cityField: GBTextField
	private val stateField: GBTextField
	val zipCodeField: GBTextField
	val countryField: GBDropdown

	/**
	 * Watcher for fields input
	 */
	private val fieldsWatcher = object : TextWatcher {
		override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {  }
		override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {  }
		override fun afterTextChanged(p0: Editable?) {
			disableTitleBreakError()
		}
	}

	/**
	 * The three constructors do the same work, each inflating the layout and assigning every view
	 * reference, because the non-null vals have no shared init block.
	 */
	constructor(context: Context): super(context) {
		LayoutInflater.from(context).inflate(ID, this, true)

		rootLayout = findViewById(R.id.address_root_layout)
		cityStateLayout = findViewById(R.id.address_city_state_layout)
		codeCountryLayout = findViewById(R.id.address_code_country_layout)
		addressFieldBreak = findViewById(R.id.address_field_break)
		addressField = findViewById(R.id.address_field_address)
		address2Field = findViewById(R.id.address_field_address2)
		cityField = findViewById(R.id.address_field_city)
		stateField = findViewById(R.id.address_field_state)
		zipCodeField = findViewById(R.id.address_field_zip_code)
		countryField = findViewById(R.id.address_field_country)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		LayoutInflater.from(context).inflate(ID, this, true)

		rootLayout = findViewById(R.id.address_root_layout)
		cityStateLayout = findViewById(R.id.address_city_state_layout)
		codeCountryLayout = findViewById(R.id.address_code_country_layout)
		addressFieldBreak = findViewById(R.id.address_field_break)
		addressField = findViewById(R.id.address_field_address)
		address2Field = findViewById(R.id.address_field_address2)
		cityField = findViewById(R.id.address_field_city)
		stateField = findViewById(R.id.address_field_state)
		zipCodeField = findViewById(R.id.address_field_zip_code)
		countryField = findViewById(R.id.address_field_country)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		LayoutInflater.from(context).inflate(ID, this, true)

		rootLayout = findViewById(R.id.address_root_layout)
		cityStateLayout = findViewById(R.id.address_city_state_layout)
		codeCountryLayout = findViewById(R.id.address_code_country_layout)
		addressFieldBreak = findViewById(R.id.address_field_break)
		addressField = findViewById(R.id.address_field_address)
		address2Field = findViewById(R.id.address_field_address2)
		cityField = findViewById(R.id.address_field_city)
		stateField = findViewById(R.id.address_field_state)
		zipCodeField = findViewById(R.id.address_field_zip_code)
		countryField = findViewById(R.id.address_field_country)
	}

	/**
	 * Recover the device position and auto fill fields using geolocation data
	 */
	private fun autoFillFields(showMessage: Boolean) {

		val locationManager = GBApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
		try {
			// The GPS fix is tried first and the network provider is the fallback. Without
			// location permission these calls throw the SecurityException handled below.
			var location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
			}

			// With no location, the toast appears only when showMessage is true, so the silent
			// call from initField stays quiet. Geocoder failures and empty results below show the
			// toast either way.
			if (location != null) {
				val geocoder = Geocoder(GBApplication.getAppContext())
				try {
					// At most one result is asked for, and only the first address is used.
					val addresses: List<Address>? = geocoder.getFromLocation(location.latitude, location.longitude, 1)

					if (!addresses.isNullOrEmpty() && addresses[0] != null) {
						fillFieldsWithAddress(addresses[0])
					} else {
						showErrorMessage()
					}
				} catch (e: Exception) {
					GBLog.e(TAG, "Error while using geocoding", e)
					showErrorMessage()
				}
			} else if (showMessage) {
				showErrorMessage()
			}
		} catch (e: SecurityException) {
			GBLog.e(TAG, "Location permission not granted")
			if (showMessage && GBGeolocModuleManager.getInstance().isModuleActivated) {
				val impl = GBGeolocModuleManager.getInstance().bridgeImplementation as IGeolocModuleInterface
				impl.showToastForLocationPermission()
			}
		}
	}

	/**
	 * Change the text color of [addressFieldBreak]
	 * Title and helper are done separately can be only one edited without the other
	 */
	private fun changeTitleBreakColors(titleColor: Int?, helperColor: Int?) {
		// A null color leaves that text unchanged, and hidden title or helper views are skipped,
		// so callers can recolor just one of them.
		if (addressFieldBreak.titleTextView.isVisible) titleColor?.let { addressFieldBreak.titleTextView.setTextColor(it) }
		if (addressFieldBreak.helperTextView.isVisible) helperColor?.let { addressFieldBreak.helperTextView.setTextColor(it) }
	}

	/**
	 * Reset the title and helper color if isError is set to true
	 */
	private fun disableTitleBreakError() {
		if (isError) {
			isError = false
			// Puts back the colors held by the break view itself, undoing the errorColor set by
			// animateFieldError.
			changeTitleBreakColors(addressFieldBreak.titleTextColor, addressFieldBreak.helperTextColor)
		}
	}

	/**
	 * Fill the fields with the [Address] parameter
	 */
	private fun fillFieldsWithAddress(address: Address) {
		addressField.setText(address.getAddressLine(0) ?: "")
		address2Field.setText(address.getAddressLine(1) ?: "")
		cityField.setText(address.locality ?: "")
		stateField.setText(address.adminArea ?: "")
		zipCodeField.setText(address.postalCode ?: "")
		// The country is matched by the geocoder's display name against the dropdown's localized
		// names.
		countryField.selectedItem = address.countryName ?: ""

		// The four subfields that isFieldFilled requires are each flagged according to whether
		// they are still empty after the fill.
		addressField.setError(addressField.text.isEmpty())
		cityField.setError(cityField.text.isEmpty())
		zipCodeField.setError(zipCodeField.text.isEmpty())
		countryField.setError(countryField.selectedItem.isEmpty())
		disableTitleBreakError()
	}

	/**
	 * Formats the field values as JSON.
	 */
	private fun formatToJson(address: String, address2: String, city: String, state: String, zipCode: String, countryCode: String): String {
		// Builds a keyed object with no outer braces. For example, mId "f1" with country code "fr"
		// gives "f1":{"address":"…",…,"country":"fr"}, and the caller embeds it in a larger JSON
		// object.
		return "\"" + mId + "\":{" + getKeyValueJsonFormatted("address", address) + "," +
				getKeyValueJsonFormatted("address2", address2) + "," +
				getKeyValueJsonFormatted("city", city) + "," +
				getKeyValueJsonFormatted("state", state) + "," +
				getKeyValueJsonFormatted("zipCode", zipCode) + "," +
				getKeyValueJsonFormatted("country", countryCode) + "}"
	}

	/**
	 * Reverse search the code of the country selected in [countryField].
	 */
	private fun getCountryCodeFromSelectedDropdown(): String {
		// The display name is turned back into a country code. Lowercasing with Locale.ROOT keeps
		// the result the same on devices whose language has special case rules.
		val country = LocalizedCountries.getInstance().getCodeByCountryName(countryField.selectedItem)
		return country.lowercase(Locale.ROOT)
	}

	/**
	 * Returns the [key] and the [value] in JSON format.
	 * Replaces the eventual " in the [value].
	 */
	private fun getKeyValueJsonFormatted(key: String, value: String): String {
		// Only the value passes through cleanQuotes; the key is inserted as is.
		val cleanedValue = cleanQuotes(value)
		return "\"${key}\":\"${cleanedValue}\""
	}

	/**
	 * Plays the error animation.
	 */
	private fun playErrorAnimation() {
		// The sign flips the bounce direction for right-to-left layouts. The header moves 5 dp and
		// the animation lasts 300 ms.
		val leftOffset = if (mIsRtl) -1f else 1f

		GBUIViewAnimator.init(addressFieldBreak)
			.bounce(GBUiUtils.convertDpToPixel(5, context) * leftOffset, 0f)
			.duration(300)
			.build()
			.play()
	}

	/**
	 * Shows a toast message with the error.
	 */
	private fun showErrorMessage() {
		Toast.makeText(context, Languages.getActivateGeolocation(), Toast.LENGTH_SHORT).show()
	}

	/* -------------------------------------
	 *|											|
	 *|				OVERRIDE FUNC			|
	 *|											|
	 * ------------------------------------- */

	override fun animateFieldError() {
		addressField.forceInputValidation()
		cityField.forceInputValidation()
		zipCodeField.forceInputValidation()
		countryField.forceInputValidation()
		isError = true

		playErrorAnimation()
		// isError is already true when the header is tinted, so the next watched edit restores the
		// normal colors.
		changeTitleBreakColors(errorColor, errorColor)
	}

	/**
	 * The country selection is not reset here, only the text subfields.
	 */
	override fun cleanField() {
		addressField.setText("")
		address2Field.setText("")
		cityField.setText("")
		stateField.setText("")
		zipCodeField.setText("")
	}

	override fun getFieldData(): String {
		// The country is sent as its lowercase code, not as the name shown in the dropdown.
		return formatToJson(addressField.text, address2Field.text, cityField.text, stateField.text, zipCodeField.text, getCountryCodeFromSelectedDropdown())
	}

	override fun initField(sectionId: String?, fieldId: String?) {
		super.initField(sectionId, fieldId)

		// removes default padding
		setPadding(0, 0, 0, 0)

		// RTL management
		rootLayout.setIsRtl(mIsRtl)
		cityStateLayout.setIsRtl(mIsRtl)
		codeCountryLayout.setIsRtl(mIsRtl)

		// SETTINGS RELATED
		val fieldTextSettings = Settings.getGbsettingsSectionsField(sectionId)

		addressFieldBreak.initField(sectionId, fieldId)
		addressFieldBreak.updateTitleFont(fieldTextSettings.headerTitleFont)
		addressFieldBreak.updateHelperFont(fieldTextSettings.headerHelperFont)

		// TITLES
		val fieldTitleSetting = Settings.getGbsettingsSectionsFieldsTitle(sectionId, fieldId, mIsRequired)
		val fieldHelperSetting = Settings.getGbsettingsSectionsFieldsInstructions(sectionId, fieldId)

		// TITLE
		if (Utils.isStringValid(fieldTitleSetting)) {
			addressFieldBreak.titleTextView.isVisible = true
			addressFieldBreak.titleTextView.text = fieldTitleSetting
		} else {
			addressFieldBreak.titleTextView.isVisible = false
		}

		// HELPER
		if (Utils.isStringValid(mInstructions)) {
			addressFieldBreak.helperTextView.isVisible = true
			addressFieldBreak.helperTextView.text = fieldHelperSetting
		} else {
			addressFieldBreak.helperTextView.isVisible = false
		}

		// Bottom padding
		addressFieldBreak.setPadding(0, 0, 0, UiUtils.convertDpToPixel(14f, context))

		// Saved here for later use by animateFieldError.
		errorColor = fieldTextSettings.errorColor

		// FIELD 2 : ADDRESS
		address2Field.setGBSettingsField(fieldTextSettings, mIsRtl)
		val address2Placeholder = Settings.getGbsettingsSectionsFieldsPlaceholderaddress2(sectionId, fieldId)
		address2Field.title = address2Placeholder

		// FIELD 3 : CITY
		cityField.setGBSettingsField(fieldTextSettings, mIsRtl)
		val cityPlaceholder = Settings.getGbsettingsSectionsFieldsPlaceholdercity(sectionId, fieldId, mIsRequired)
		cityField.title = cityPlaceholder
		// Keeps the header error state in sync with typing in the city subfield.
		cityField.simpleEditText.addTextChangedListener(fieldsWatcher)

		// FIELD 4 : STATE
		stateField.setGBSettingsField(fieldTextSettings, mIsRtl)
		val statePlaceholder = Settings.getGbsettingsSectionsFieldsPlaceholderstate(sectionId, fieldId)
		stateField.title = statePlaceholder

		// FIELD 5 : ZIP CODE
		zipCodeField.setGBSettingsField(fieldTextSettings, mIsRtl)
		val zipCodePlaceholder = Settings.getGbsettingsSectionsFieldsPlaceholderzipcode(sectionId, fieldId, mIsRequired)
		zipCodeField.title = zipCodePlaceholder
		zipCodeField.simpleEditText.addTextChangedListener(fieldsWatcher)

		addressField.setSpacingEnabled(true)
		address2Field.setSpacingEnabled(true)
		cityField.setSpacingEnabled(true)
		stateField.setSpacingEnabled(true)

		addressField.setSingleLine(true)
		address2Field.setSingleLine(true)
		cityField.setSingleLine(true)
		stateField.setSingleLine(true)
		zipCodeField.setSingleLine(true)

		// FIELD 6 : COUNTRY
		val dropdownSetting = Settings.getGbsettingsSectionsDropdown(sectionId)
		countryField.setGBSettingsField(dropdownSetting, mIsRtl)
		val title = if (mIsRequired) {
			"${Languages.getCountry()} *"
		} else {
			Languages.getCountry()
		}
		countryField.setTitle(title)
		val countryList = LocalizedCountries.getInstance().countryNamesSorted
		countryField.setDropdownItemList(countryList as ArrayList<String>)
		// Turns the configured country code into a name in the device language, so "FR" on an
		// English device gives "France". It is selected only if nothing is selected yet and the
		// name appears in the list, and the autofill below may still overwrite it.
		val defaultCountry = Locale("", Settings.getGbsettingsSectionsFieldsDefaultcountry(sectionId, fieldId)).getDisplayCountry(Locale.getDefault())
		if (countryField.selectedItem.isEmpty() && countryField.dropdownItemList.contains(defaultCountry)) {
			countryField.selectedItem = defaultCountry
		}

		// FIELD 1 : Address Line 1 (Geoloc field)
		val addressPlaceholder = Settings.getGbsettingsSectionsFieldsPlaceholderaddress(sectionId, fieldId, mIsRequired)
		addressField.setTitle(addressPlaceholder)

		// Autocompletion of the address if geolocation is present
		if (Settings.getGbsettingsSectionsFieldsAutocompletiongeoloc(sectionId, fieldId)
			&& Geocoder.isPresent()) {

			// The location icon keys are set on the shared settings after the other subfields were
			// styled with them and before addressField.setGBSettingsField below applies them.
			fieldTextSettings.setIconsKey("", "location")
			fieldTextSettings.focus.setIconsKey("", "location")
			fieldTextSettings.complete.setIconsKey("", "location")

			// The click listener goes on the trailing-edge indicator, which is the right one for
			// left-to-right layouts and the left one for right-to-left layouts.
			if (!mIsRtl) {
				addressField.rightIndicator.setOnClickListener { autoFillFields(true) }
			} else {
				addressField.leftIndicator.setOnClickListener { autoFillFields(true) }
			}
			// The silent attempt at setup fills the fields when a location is already known,
			// without a toast when none is.
			autoFillFields(false)
		}

		addressField.setGBSettingsField(fieldTextSettings, mIsRtl)
		addressField.simpleEditText.addTextChangedListener(fieldsWatcher)

		// VALIDATION
		if (mIsRequired) {
			// Mandatory validators are added only for required fields. Two helper lines leave room
			// for the validation message.
			addressField.inputValidators.add(GBMandatoryFieldInputValidator())
			cityField.inputValidators.add(GBMandatoryFieldInputValidator())
			zipCodeField.inputValidators.add(GBMandatoryFieldInputValidator())
			countryField.inputValidators.add(GBMandatoryFieldInputValidator())
			cityField.helperView.maxLines = 2
			zipCodeField.helperView.maxLines = 2
			countryField.helperView.maxLines = 2
		}

		// PreDrawAction is run with this view just before the next draw, once layout has happened.
		doOnPreDraw { PreDrawAction(it, this) }
	}

	override fun isFieldFilled(): Boolean {
		return Utils.isStringValid(addressField.text)
				&& Utils.isStringValid(cityField.text)
				&& Utils.isStringValid(zipCodeField.text)
				&& Utils.isStringValid(countryField.selectedItem)
	}

	override fun isRegexOK(): Boolean {
		// No pattern check applies to this field, so it always passes.
		return true
	}

	override fun manageLastField() {
		// When this is the last field of the form, spacing is turned off for the bottom row (zip
		// code and country).
		zipCodeField.setSpacingEnabled(!mIsLastField)
		countryField.setSpacingEnabled(!mIsLastField)
	}
}
