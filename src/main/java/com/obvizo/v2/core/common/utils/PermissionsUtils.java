package com.obvizo.v2.core.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.languages.Languages;

/**
 * Class to easily manage permissions
 */
public abstract class PermissionsUtils {

    /**
     * Listener used as a callback to get the result of a permission request
     */
    public interface PermissionResultCallback {
        /**
         * Returns the result of the permission request
         *
         * @param isPermissionGranted Status of the permission request
         */
        void onPermissonResult(boolean isPermissionGranted);
    }

    /**
     * Type of storage access needed
     */
    public enum StoragePermissionType {
        /**
         * To access to both image and video
         */
        ALL,

        /**
         * To access only to image
         */
        IMAGE,

        /**
         * To access only to video
         */
        VIDEO
    }

    public static boolean isCameraPermissionGranted() {
        return isPermissionGranted(Manifest.permission.CAMERA);
    }

    /**
     * Check is a permission is granted
     *
     * @param permission Permission to check
     * @return Returns true if the permission is granted, otherwise false.
     */
    public static boolean isPermissionGranted(String permission) {
        // Before API 23 permissions are granted at install time, so they are always reported as
        // granted there.
        return !Utils.hasMarshmallow_API23() || ContextCompat.checkSelfPermission(GBApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks if permission to read storage is granted or not.
     *
     * @return Returns true if permission is granted, otherwise returns false.
     */
    public static boolean isStoragePermissionGranted(StoragePermissionType permissionType) {
        // API 33 and later use the separate image and video permissions. API 29 to 32 need read
        // access only. Older versions also need write access.
        if (Utils.has_API33()) {
            // On API 33 and later a null type throws a NullPointerException; on lower versions the
            // type is not read.
            switch (permissionType) {
                case IMAGE:
                    return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES);
                case VIDEO:
                    return isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO);
                case ALL:
                    // ALL counts as granted only when both media permissions are granted.
                    return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) && isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO);
                default:
                    // Not reached with the current enum values.
                    return false;
            }
        } else if (Utils.has_API29()) {
            return isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Requests camera permission for an Activity.
     *
     * @param activity The activity
     */
    public static void requestCameraPermissionFromActivity(Activity activity) {
        final String[] permission = {Manifest.permission.CAMERA};
        // Request code 0 is the camera request; the caller's permission result handler has to
        // check for this code.
        ActivityCompat.requestPermissions(activity, permission, 0);
    }

    /**
     * Request camera permission for a Fragment.
     *
     * @param fragment The Fragment
     */
    public static void requestCameraPermissionFromFragment(Fragment fragment) {
        final String[] permission = {Manifest.permission.CAMERA};
        // The result goes to this fragment's permission result handler, not to the activity's,
        // with request code 0.
        fragment.requestPermissions(permission, 0);
    }

    /**
     * Requests multiple permissions from an Activity.
     *
     * @param activity     The activity
     * @param permissions  Array indicating which permissions to request.
     */
    public static void requestMultiplePermissionFromActivity(Activity activity, String[] permissions) {
        // Request code 4 is shared by every multiple-permission request.
        ActivityCompat.requestPermissions(activity, permissions, 4);
    }

    /**
     * Requests multiple permissions from a Fragment.
     *
     * @param fragment The Fragment
     * @param permissions  Array indicating which permissions to request.
     */
    public static void requestMultiplePermissionFromFragment(Fragment fragment, String[] permissions) {
        fragment.requestPermissions(permissions, 4);
    }

    /**
     * Requests permission for an Activity to send notifications to this app.
     *
     * @param activity The activity
     */
    public static void requestNotificationsPermissionFromActivity(Activity activity) {
        final String[] permission = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        // Request code 7 identifies the notifications request.
        ActivityCompat.requestPermissions(activity, permission, 7);
    }

    /**
     * Requests storage permission for an Activity.
     *
     * @param activity       The activity
     * @param permissionType Set indicating which permissions to request.
     */
    public static void requestStoragePermissionFromActivity(Activity activity, StoragePermissionType permissionType) {
        if (Utils.has_API33()) {
            // Every current enum value replaces this empty array, so at least one permission is
            // always requested.
            String[] permissionsToRequest = new String[]{};
            switch (permissionType) {
                case IMAGE:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    break;
                case VIDEO:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                    break;
                case ALL:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                    break;
            }
            // Storage requests use request code 2 on every API level. The permission list matches
            // what isStoragePermissionGranted checks.
            ActivityCompat.requestPermissions(activity, permissionsToRequest, 2);
        } else if (Utils.has_API29()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Requests storage permission for a Fragment.
     *
     * @param fragment       The Fragment
     * @param permissionType Set indicating which permissions to request.
     */
    public static void requestStoragePermissionFromFragment(Fragment fragment, StoragePermissionType permissionType) {
        if (Utils.has_API33()) {
            // Must stay in step with the activity variant and with isStoragePermissionGranted.
            String[] permissionsToRequest = new String[]{};
            switch (permissionType) {
                case IMAGE:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    break;
                case VIDEO:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                    break;
                case ALL:
                    permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                    break;
            }
            fragment.requestPermissions(permissionsToRequest, 2);
        } else if (Utils.has_API29()) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Show a toast to inform the user that he needs to grant permission to read storage.
     */
    public static void showToastForStoragePermission() {
        // The application context is used so this can be called without an activity.
        Toast.makeText(GBApplication.getAppContext(), Languages.getStoragePermissionMustBeGranted(), Toast.LENGTH_LONG).show();
    }

}
