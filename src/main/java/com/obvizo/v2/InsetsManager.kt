/*
 * Keeps one LiveData of on-screen state per screen tag, plus one LiveData for keyboard visibility,
 * and sums bottom inset heights from that state. getScreenState is the only place that adds a tag
 * to the map, so the setters and getInsetValue have no effect on a tag, or return 0 for it, until
 * getScreenState has registered it. The transversal player state is set on every registered tag at
 * once, while banner state and additional height are set one tag at a time. All default sizes are
 * pixel values read from app resources when the object is first accessed.
 */
package com.obvizo.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvizo.v2.core.roots.BrowsingSettings
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity
import com.obvizo.v2.core.roots.floatingtabbar.FloatingTabBarRootBrowsingActivity
import com.obvizo.v2.data.Settings
import com.obvizo.v2.data.SettingsConstants.TemplateType

object InsetsManager {

    /**
     * Starts as GONE. setOnKeyboardVisibility writes it only when the value changes, so observers
     * see no repeated values.
     */
    private val mOnKeyboardVisibility = MutableLiveData(OnScreenVisibility.GONE)
    /**
     * Entries are added only by getScreenState, and nothing in this object removes them. A null
     * tag is stored under the empty-string key.
     */
    private val mOnScreenState: HashMap<String?, MutableLiveData<OnScreenState?>> = hashMapOf()

    enum class OnScreenVisibility {
        VISIBLE, INVISIBLE, GONE
    }

    private val BANNER_DEFAULT_HEIGHT =
        GBApplication.appResources.getDimensionPixelSize(R.dimen.ad_view_height)
    private val TRANSVERSAL_PLAYER_DEFAULT_HEIGHT =
        GBApplication.appResources.getDimensionPixelSize(R.dimen.transversal_player_height) +
                GBApplication.appResources.getDimensionPixelSize(R.dimen.transversal_player_duration_bar_height)
    private val TAB_BAR_MENU_DEFAULT_HEIGHT =
        GBApplication.appResources.getDimensionPixelSize(R.dimen.browsing_tabbar_bottom_height)
    /**
     * Bottom margin plus tab bar height. getInsetValue may add the margin a second time.
     */
    val FLOATING_TABBAR_DEFAULT_HEIGHT =
        GBApplication.appResources.getDimensionPixelSize(R.dimen.browsing_floatingtabbar_bottom_bottom_margin) +
                GBApplication.appResources.getDimensionPixelSize(R.dimen.browsing_tabbar_bottom_height)

    /**
     * The defaults come from getDimensionPixelSize, so the height fields hold pixels.
     */
    data class OnScreenState(
        val transversalPlayerState: OnScreenVisibility = OnScreenVisibility.GONE,
        val bannerAdState: OnScreenVisibility = OnScreenVisibility.GONE,
        val transversalPlayerHeightDp: Int = TRANSVERSAL_PLAYER_DEFAULT_HEIGHT,
        val bannerAdHeightDp: Int = BANNER_DEFAULT_HEIGHT,
        val additionalHeight: Int = 0
    )

    /**
     * shouldApplyInsetsOnTemplate returns false for these templates.
     */
    private val blackListedTemplates = arrayListOf(
        TemplateType.ARTICLE_LIST_IMMERSIVE,
        TemplateType.UNKNOWN
    )

    /**
     * Includes every part of the inset.
     */
    fun getInsetValue(stableTag: String?): Int {
        return getInsetValue(stableTag, true, true, true, true)
    }

    fun getInsetValue(
        stableTag: String?,
        includingTabbar: Boolean = true,
        includingCastPlayer: Boolean = true,
        includingBanner: Boolean = true,
        includingAdditionalHeight: Boolean = true
    ): Int {
        var totalInset = 0
        // An empty or null tag always gives 0, even though getScreenState registers such tags
        // under "".
        if (mOnScreenState.containsKey(stableTag) && !stableTag.isNullOrEmpty()) {
            if (includingTabbar) {
                // The tab bar part depends on the type of the foreground activity. Any other
                // activity type adds nothing.
                when (GBApplication.getForegroundActivity()) {
                    is TabBarRootBrowsingActivity -> totalInset += TAB_BAR_MENU_DEFAULT_HEIGHT
                    is FloatingTabBarRootBrowsingActivity -> {
                        // With a 16 px margin and a 56 px bar, this adds 72 px when the player or
                        // the banner is visible, and 88 px when neither is.
                        totalInset += if (mOnScreenState[stableTag]
                                ?.value
                                ?.transversalPlayerState == OnScreenVisibility.VISIBLE
                        ) {
                            FLOATING_TABBAR_DEFAULT_HEIGHT
                        } else {
                            if (mOnScreenState[stableTag]
                                    ?.value
                                    ?.bannerAdState == OnScreenVisibility.VISIBLE
                            ) {
                                FLOATING_TABBAR_DEFAULT_HEIGHT
                            } else {
                                // The bottom margin is added again when nothing sits below the
                                // floating tab bar.
                                FLOATING_TABBAR_DEFAULT_HEIGHT + GBApplication.appResources.getDimensionPixelSize(
                                    R.dimen.browsing_floatingtabbar_bottom_bottom_margin
                                )
                            }
                        }
                    }
                }
            }

            if (includingCastPlayer) {
                if (mOnScreenState[stableTag]?.value?.transversalPlayerState == OnScreenVisibility.VISIBLE) {
                    totalInset += mOnScreenState[stableTag]?.value?.transversalPlayerHeightDp ?: 0
                    // This checks the root mode in Settings, not the foreground activity, so this
                    // extra margin can apply even when the tab bar part above used a different
                    // branch.
                    totalInset += if (Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR) {
                        GBApplication.appResources.getDimensionPixelSize(R.dimen.transversal_player_margin_bottom)
                    } else 0
                }
            }

            if (includingBanner) {
                if (mOnScreenState[stableTag]?.value?.bannerAdState == OnScreenVisibility.VISIBLE) {
                    totalInset += mOnScreenState[stableTag]?.value?.bannerAdHeightDp ?: 0
                    totalInset += if (Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR) {
                        GBApplication.appResources.getDimensionPixelSize(R.dimen.ad_view_bottom_margin)
                    } else 0
                }
            }

            // Added whatever the player and banner visibility is.
            if(includingAdditionalHeight) {
                totalInset += mOnScreenState[stableTag]?.value?.additionalHeight ?: 0
            }
        }
        return totalInset
    }

    fun getKeyboardVisibility(): LiveData<OnScreenVisibility> {
        return mOnKeyboardVisibility
    }

    fun getScreenState(stableTag: String?): LiveData<OnScreenState?> {
        // A null tag and an empty tag both map to the same "" entry.
        val tag = if (stableTag.isNullOrEmpty()) "" else stableTag

        if (!mOnScreenState.containsKey(tag)) {
            // A new tag copies only the player state and height from the first key in HashMap
            // iteration order, which is not insertion order. Its banner state and additional
            // height start at the defaults. If that first entry holds a null value, the new tag
            // gets a fresh default state.
            if (mOnScreenState.isNotEmpty()) {
                mOnScreenState[tag] = mOnScreenState[mOnScreenState.keys.first()]
                    ?.value
                    ?.let { origin ->
                        MutableLiveData(
                            OnScreenState(
                                transversalPlayerState = origin.transversalPlayerState,
                                transversalPlayerHeightDp = origin.transversalPlayerHeightDp
                            )
                        )
                    } ?: MutableLiveData(OnScreenState())
            } else {
                mOnScreenState[tag] = MutableLiveData(OnScreenState())
            }
        }

        // The block above guarantees the entry exists here.
        return mOnScreenState[tag]!!
    }

    fun getTAB_BAR_MENU_DEFAULT_HEIGHT(): Int {
        return TAB_BAR_MENU_DEFAULT_HEIGHT
    }

    fun setAdBannerVisibility(
        tag: String?,
        onScreenVisibility: OnScreenVisibility,
        bannerHeightDp: Int?
    ) {

        // Tags that are not registered, or that hold a null value, are ignored through the safe
        // calls.
        if (tag.isNullOrEmpty()) return

        // A null height falls back to the default banner height.
        val heightDp = bannerHeightDp ?: BANNER_DEFAULT_HEIGHT
        mOnScreenState[tag]?.value =
            mOnScreenState[tag]?.value?.copy(
                bannerAdState = onScreenVisibility,
                bannerAdHeightDp = heightDp
            )
    }

    fun setAdditionalHeight(tag: String?, height:Int) {
        if (tag.isNullOrEmpty()) return

        mOnScreenState[tag]?.value =
            mOnScreenState[tag]?.value?.copy(
                additionalHeight = height
            )

    }

    fun setOnKeyboardVisibility(visibility: OnScreenVisibility) {
        if (mOnKeyboardVisibility.value != visibility) {
            mOnKeyboardVisibility.value = visibility
        }
    }

    fun setTransversalPlayerVisibility(
        onScreenVisibility: OnScreenVisibility,
        heightDp: Int? = null
    ) {

        // The player is global, so every registered screen gets the same state.
        val playerHeightDp = heightDp ?: TRANSVERSAL_PLAYER_DEFAULT_HEIGHT
        mOnScreenState.forEach() { currentState ->
            //Update state for every registered screen tag
            if (mOnScreenState[currentState.key]?.value?.transversalPlayerState != onScreenVisibility) {
                mOnScreenState[currentState.key]?.value =
                    mOnScreenState[currentState.key]?.value?.copy(
                        transversalPlayerState = onScreenVisibility,
                        transversalPlayerHeightDp = playerHeightDp
                    )
            }
        }
    }

    /**
     * Every template type outside the list gets insets.
     */
    fun shouldApplyInsetsOnTemplate(template: TemplateType): Boolean {
        return !blackListedTemplates.contains(template)
    }
}
