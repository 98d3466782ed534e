package com.obvizo.v2.core.common.utils

import android.app.Activity

/**
 * Accessibility helpers: what the screen reader should say.
 */
class AccessibilityUtils {

    companion object {
        /**
         * Has the screen reader read the text (a detail page's title when it comes on screen).
         */
        fun announceAccessibilityEvent(activity: Activity, text: String?) {
            if (text.isNullOrEmpty()) return
            activity.window?.decorView?.announceForAccessibility(text)
        }
    }
}
