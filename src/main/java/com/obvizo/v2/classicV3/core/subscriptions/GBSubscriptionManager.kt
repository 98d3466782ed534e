package com.obvizo.v2.classicV3.core.subscriptions

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.obvizo.v2.GBApplication
import com.obvizo.v2.classicV3.core.subscriptions.utils.OnAlertDialogClickListener
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.common.utils.network.GBNetworkManager
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.core.data.links.GBLinksManager
import com.obvizo.v2.core.users.data.GBAppUser
import com.obvizo.v2.data.Settings
import com.obvizo.v2.stubs.billing.BillingStore
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * The in-app subscription flow of classic V3 users: restoring the store purchases of the app's
 * subscriptions (the ids of the settings' subscription.subscriptions) to the logged-in user.
 * Purchases made under this user's account are collected at once; those of another or no account
 * need the user's OK in the restore dialog. The tokens go to the backend with
 * POST {app base URL}/apiv3/subscriptions/transfer (user_id, tokens: a JSON array).
 */
object GBSubscriptionManager {

  /**
   * Told when the flow ends: whether purchases were transferred.
   */
  interface ISubscriptionFlowCallback {
    fun onSubscriptionFlowFinished(success: Boolean)
  }

  /**
   * Asks the store for the user's purchases and, when some of the app's subscriptions can be
   * restored, shows the restore dialog; with none, or no logged-in user, the flow ends unsuccessful.
   */
  fun restorePurchases(activity: Activity, flowListener: ISubscriptionFlowCallback) {
    val userId = GBAppUser.instance().userId as String?
    val subscriptions = Settings.getGbsettingsSubscriptions()
    if (!Utils.isStringValid(userId) || subscriptions == null) {
      flowListener.onSubscriptionFlowFinished(false)
      return
    }
    BillingStore.queryPurchases { purchases ->
      val restorablePurchasesTokens = Ref.ObjectRef<ArrayList<Any?>>()
      restorablePurchasesTokens.element = ArrayList()
      val authPurchasesMap = HashMap<Any?, Any?>()
      for (purchase in purchases) {
        if (!subscriptions.has(purchase.productId)) continue
        if (purchase.accountId == userId) {
          restorablePurchasesTokens.element.add(purchase.purchaseToken)
        } else {
          authPurchasesMap[purchase.purchaseToken] = purchase.accountId
        }
      }
      if (restorablePurchasesTokens.element.isEmpty() && authPurchasesMap.isEmpty()) {
        flowListener.onSubscriptionFlowFinished(false)
      } else if (!activity.isFinishing) {
        val otherAccount = authPurchasesMap.values.any { Utils.isStringValid(it as String?) }
        val message = if (otherAccount) Languages.getIAPRestoreAccountToAccount(userId) else Languages.getIAPRestoreAnonymousToAccount(userId)
        showDialog(activity, message, RestorableDialogClickListener(restorablePurchasesTokens, authPurchasesMap, flowListener))
      }
    }
  }

  private fun showDialog(activity: Activity, message: String, listener: OnAlertDialogClickListener) {
    AlertDialog.Builder(activity)
      .setMessage(message)
      .setPositiveButton(Languages.getOk()) { _, _ -> listener.onOkButtonClick() }
      .setNegativeButton(Languages.getCancel()) { _, _ -> listener.onCancelButtonClick() }
      .setOnDismissListener { listener.onDismiss() }
      .show()
  }

  /**
   * Sends the purchase tokens to the backend for the logged-in user, off the main thread; the
   * outcome is toasted and told to the flow's listener on the main thread.
   */
  fun transferSubscriptions(tokens: ArrayList<Any?>, flowListener: ISubscriptionFlowCallback) {
    val params = HashMap<String, String>()
    params["user_id"] = (GBAppUser.instance().userId as String?) ?: ""
    params["tokens"] = JSONArray(tokens).toString()
    val main = Handler(Looper.getMainLooper())
    Thread {
      val success = GBNetworkManager.instance().post(GBLinksManager.getAppBaseURL() + "/apiv3/subscriptions/transfer", params).is2XX()
      main.post {
        val message = if (success) Languages.getIAPRestoreSuccess() else Languages.getIAPRestoreFailed()
        if (Utils.isStringValid(message)) Toast.makeText(GBApplication.getAppContext(), message, Toast.LENGTH_SHORT).show()
        flowListener.onSubscriptionFlowFinished(success)
      }
    }.start()
  }
}
