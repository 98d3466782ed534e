/*
 * Turns the restore dialog's buttons into subscription transfers with the caller's flow callback.
 * The token list sits in a Ref shared with the caller, so the caller sees any tokens added here.
 */
package com.obvizo.v2.classicV3.core.subscriptions

import com.obvizo.v2.classicV3.core.subscriptions.utils.OnAlertDialogClickListener
import kotlin.jvm.internal.Ref

class RestorableDialogClickListener(private val restorablePurchasesTokens: Ref.ObjectRef<ArrayList<Any?>>,
                                    private val authPurchasesMap: HashMap<Any?, Any?>,
                                    private val flowListener: GBSubscriptionManager.ISubscriptionFlowCallback) :
  OnAlertDialogClickListener {
  override fun onCancelButtonClick() {
    // Cancel transfers only the tokens already collected and does nothing when there are none.
    if (restorablePurchasesTokens.element.isNotEmpty()) {
      restorablePurchasesTokens.element.let { GBSubscriptionManager.transferSubscriptions(it,
        flowListener) }
    }
  }

  override fun onOkButtonClick() {
    // OK first adds every auth purchase key, then transfers even if the list is still empty.
    restorablePurchasesTokens.element.addAll(authPurchasesMap.keys)
    restorablePurchasesTokens.element.let { GBSubscriptionManager.transferSubscriptions(it, flowListener) }
  }

  override fun onDismiss() {}

}
