package com.obvizo.v2.core.common.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obvizo.v2.GBApplication
import java.util.WeakHashMap

/**
 * Asks the screen in the foreground for a result: pictures and files picked in the gallery,
 * runtime permissions, a picture or a video taken with the camera. Its launchers are registered
 * with every ComponentActivity as it is created (the manager is the activity lifecycle callbacks
 * that GBApplication registers), and each request answers its callback once. With no screen to
 * ask, the callback gets the answer of a cancelled request at once.
 */
object ActivityResultManager : Application.ActivityLifecycleCallbacks {

    private const val TAG = "ActivityResultManager"

    private class Launchers(
            val getMultipleContents: ActivityResultLauncher<String>,
            val getContent: ActivityResultLauncher<String>,
            val requestMultiplePermissions: ActivityResultLauncher<Array<String>>,
            val takePicture: ActivityResultLauncher<Uri>,
            val takeVideo: ActivityResultLauncher<Uri>
    )

    private val launchers = WeakHashMap<Activity, Launchers>()

    private var multipleContentsCallback: ((List<Uri>) -> Unit)? = null
    private var contentCallback: ((Uri?) -> Unit)? = null
    private var permissionsCallback: ((Map<String, Boolean>) -> Unit)? = null
    private var takePictureCallback: ((Boolean?) -> Unit)? = null
    private var takeVideoCallback: ((Bitmap?) -> Unit)? = null

    /**
     * Several pictures of the gallery, an empty list when none is picked.
     */
    @JvmSuppressWildcards
    fun launchGetMultipleContentFromGallery(callback: (List<Uri>) -> Unit) {
        val activityLaunchers = foregroundLaunchers() ?: return callback(emptyList())
        multipleContentsCallback = callback
        activityLaunchers.getMultipleContents.launch("image/*")
    }

    /**
     * One item of the gallery of the mime type, null when none is picked.
     */
    fun launchGetMediaFromGallery(mimeType: String = "image/*", callback: (Uri?) -> Unit) {
        val activityLaunchers = foregroundLaunchers() ?: return callback(null)
        contentCallback = callback
        activityLaunchers.getContent.launch(mimeType)
    }

    /**
     * Asks for the permissions; the callback gets each one's grant.
     */
    @JvmSuppressWildcards
    fun launchRequestMultiplePermission(permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
        val activityLaunchers = foregroundLaunchers() ?: return callback(emptyMap())
        permissionsCallback = callback
        activityLaunchers.requestMultiplePermissions.launch(permissions)
    }

    /**
     * Asks for the storage permissions of the type (those that PermissionsUtils checks); the
     * callback gets true when all are granted.
     */
    fun launchRequestStoragePermission(callback: (Boolean) -> Unit, type: PermissionsUtils.StoragePermissionType) {
        val permissions = when {
            Utils.has_API33() -> when (type) {
                PermissionsUtils.StoragePermissionType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                PermissionsUtils.StoragePermissionType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                PermissionsUtils.StoragePermissionType.ALL -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            }
            Utils.has_API29() -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        launchRequestMultiplePermission(permissions) { grants ->
            callback(grants.isNotEmpty() && !grants.containsValue(false))
        }
    }

    /**
     * The camera saves a picture to uri; the callback gets true when it did.
     */
    fun launchTakePicture(uri: Uri?, callback: (Boolean?) -> Unit) {
        val activityLaunchers = foregroundLaunchers()
        if (activityLaunchers == null || uri == null) {
            callback(false)
            return
        }
        takePictureCallback = callback
        activityLaunchers.takePicture.launch(uri)
    }

    /**
     * The camera saves a video to uri; the callback gets the video's thumbnail, if the camera
     * gives one.
     */
    fun launchTakeVideo(uri: Uri?, callback: (Bitmap?) -> Unit) {
        val activityLaunchers = foregroundLaunchers()
        if (activityLaunchers == null || uri == null) {
            callback(null)
            return
        }
        takeVideoCallback = callback
        activityLaunchers.takeVideo.launch(uri)
    }

    private fun foregroundLaunchers(): Launchers? {
        val activityLaunchers = GBApplication.getForegroundActivity()?.let { launchers[it] }
        if (activityLaunchers == null) {
            GBLog.w(TAG, "No screen in the foreground to ask")
        }
        return activityLaunchers
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is ComponentActivity) {
            return
        }
        launchers[activity] = Launchers(
                activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                    val callback = multipleContentsCallback
                    multipleContentsCallback = null
                    callback?.invoke(uris ?: emptyList())
                },
                activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                    val callback = contentCallback
                    contentCallback = null
                    callback?.invoke(uri)
                },
                activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
                    val callback = permissionsCallback
                    permissionsCallback = null
                    callback?.invoke(grants ?: emptyMap())
                },
                activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
                    val callback = takePictureCallback
                    takePictureCallback = null
                    callback?.invoke(saved)
                },
                activity.registerForActivityResult(ActivityResultContracts.TakeVideo()) { thumbnail ->
                    val callback = takeVideoCallback
                    takeVideoCallback = null
                    callback?.invoke(thumbnail)
                }
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        launchers.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
