package com.obvizo.v2.classicV3.core.subscriptions.utils

/**
 * The buttons of a subscription flow's dialog: OK, cancel, and the dialog going away.
 */
interface OnAlertDialogClickListener {
  fun onCancelButtonClick()
  fun onOkButtonClick()
  fun onDismiss()
}
