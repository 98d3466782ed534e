/*
 * Shows a non-cancelable alert with the compiled geolocation message once per install and reports
 * through a LiveData flag when the app may go on. initLocationAlertPopup resets the flag to false.
 * It sets the flag to true either when the user taps OK, after the shown marker is saved, or at
 * once when no popup is needed.
 */
package com.obvizo.v2.geoloc.manager

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.CommonConstants
import com.obvizo.v2.GBApplication
import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.data.Settings

object GBLocationAlertPopupManager {
  private const val PREF_KEY_LOCATION_ALERT_DISPLAYED = "locationAlertDisplayed"
  /**
   * Updated with setValue, so initLocationAlertPopup and the OK callback must run on the main
   * thread.
   */
  private val isPopupInitialized: MutableLiveData<Boolean> = MutableLiveData()

  fun initLocationAlertPopup(context: Context) {
    try {
      isPopupInitialized.value = false
        if (shouldDisplayPopup()) {
          val alertDialogBuilder = AlertDialog.Builder(context)
          alertDialogBuilder.setMessage(Settings.getGbsettingsCompilationGeolocMessage())
          alertDialogBuilder.setCancelable(false)
          alertDialogBuilder.setPositiveButton(Languages.getOk()) { _: DialogInterface, _: Int ->
            val settings = GBApplication.getAppContext().getSharedPreferences(
              GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES,
              Context.MODE_PRIVATE)
            // commit writes synchronously, so a restart right after OK will not show the popup
            // again.
            settings.edit()?.putBoolean(PREF_KEY_LOCATION_ALERT_DISPLAYED, true)?.commit()
            isPopupInitialized.value = true
          }
          val alertDialog: Dialog = alertDialogBuilder.create()
          alertDialog.setCanceledOnTouchOutside(false)
          alertDialog.show()
        } else {
          isPopupInitialized.value = true
        }
    } catch (e: Exception) {
      GBLog.e("GBLocationAlertPopupManager", e.message)
    }
  }

  fun shouldDisplayPopup(): Boolean {
    val settings = GBApplication.getAppContext().getSharedPreferences(
      GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES,
      Context.MODE_PRIVATE)
    // Only the presence of the key counts, not its value. A message that Utils.isStringValid
    // rejects also suppresses the popup.
    return (!settings.contains(PREF_KEY_LOCATION_ALERT_DISPLAYED)) && Utils.isStringValid(
      Settings.getGbsettingsCompilationGeolocMessage())
  }

  fun isPopupInitialized(): MutableLiveData<Boolean> = isPopupInitialized
}
