package com.elteVia.common.util.permission;

import io.bravitra.starfish.common.util.permission.PermissionPrefConfig;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elteVia.R;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PermissionUtil {
	
	private static final String TAG = PermissionUtil.class.getSimpleName();
	/**
	 * Permissions requested at least once in this process. While it is empty, isFirstRequest fills
	 * it from preferences.
	 */
	private static Set<String> permissionKeys = new HashSet<>();
	
	private static void printRequestPermission(String[] requestPermission){
		if(requestPermission != null){
			for(String p : requestPermission){
				Logger.v(TAG, "requestPermission:"+p);
			}
		}
	}

	/**
	 * 请求权限
	 */
    public synchronized static boolean requestPermissions(Object context, final String[] requestPermission) {
        // Only Activity and Fragment are dispatched. Null or any other object yields false and
        // nothing is requested.
        if (context != null) {

            if (context instanceof Activity) {
                return requestPermissions((Activity) context, requestPermission);
            } else if (context instanceof Fragment) {
                return requestPermissions((Fragment) context, requestPermission);
            }

        }
        return false;
    }

    public synchronized static boolean requestPermissions(Fragment fragment, final String[] requestPermission) {
        return requestPermissions(fragment, requestPermission, 0);
    }

    /**
     * Returns true only when nothing has to be asked for: below M, empty input, or all granted.
     * False means a dialog or system prompt is pending, and the answer arrives later through a
     * callback.
     */
    public synchronized static boolean requestPermissions(final Fragment fragment, final String[] requestPermission,
            final int requestCode) {
        if (fragment == null) {
            return false;
        }
        printRequestPermission(requestPermission);
        // 6.0以下不需要
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (requestPermission == null || requestPermission.length == 0) {
            return true;
        }

        final FragmentActivity context = fragment.getActivity();
        final ArrayList<String> requestPermissions = new ArrayList<String>();
        // Check results for every input permission in input order, granted or not. They are
        // replayed to onRequestPermissionsResult if the user cancels the dialog.
        final int[] requests = new int[requestPermission.length];

        boolean showSetting = false;
        for (int i = 0; i < requestPermission.length; i++) {
			requests[i] = context.checkCallingOrSelfPermission(requestPermission[i]);
			if (requests[i] != PackageManager.PERMISSION_GRANTED) {
				requestPermissions.add(requestPermission[i]);
                // A permission asked for before that no longer shows a rationale counts as
                // permanently denied, so only the settings screen can grant it. One such
                // permission switches the whole call to the dialog.
                if (!showSetting) {
                    if (!isFirstRequest(requestPermission[i])
                            && !context.shouldShowRequestPermissionRationale(requestPermission[i])) {
                        showSetting = true;
                    }
                }
            }

            // Recorded after the check, so the first call for a permission still counts as a first
            // request.
            addFirstRequest(requestPermission[i]);
        }

        if (requestPermissions.size() > 0 && showSetting) {
            showPermissionAlert(context, context.getResources().getString(R.string.im_permission_grant_needed),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            context.getPackageName(), null);
                                    intent.setData(uri);
                                    context.startActivityForResult(intent,
                                            requestCode > 0 ? requestCode : -1);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel replays the original check results through the
                                    // fragment's callback.
                                    fragment.onRequestPermissionsResult(requestCode, requestPermission,
                                            requests);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

            return false;

        } else if (requestPermissions.size() > 0) {
            // Only the permissions still missing are requested, and their result goes to the
            // fragment.
            fragment.requestPermissions(
                    (requestPermissions.toArray(new String[requestPermissions.size()])),
                    requestCode);
            return false;

        }

        return true;
    }

    public synchronized static boolean requestPermissions(final Activity activity,
            final String[] requestPermission) {
        return requestPermissions(activity, requestPermission, 0);
    }

    /**
     * Same flow as the Fragment version, with the activity as the host for the dialog, the request
     * and the callbacks.
     */
    public synchronized static boolean requestPermissions(final Activity activity,
    		final String[] requestPermission, int requestCode) {
        if (activity == null) {
            return false;
        }
        printRequestPermission(requestPermission);
        // 6.0以下不需要
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (requestPermission == null || requestPermission.length == 0) {
            return true;
        }

        final ArrayList<String> requestPermissions = new ArrayList<String>();
        final int[] requests = new int[requestPermission.length];

        boolean showSetting = false;
        for (int i = 0; i < requestPermission.length; i++) {
			requests[i] = activity.checkCallingOrSelfPermission(requestPermission[i]);
			if (requests[i] != PackageManager.PERMISSION_GRANTED) {
				requestPermissions.add(requestPermission[i]);
				if (!showSetting) {
                    if (!isFirstRequest(requestPermission[i]) 
                            && !activity.shouldShowRequestPermissionRationale(requestPermission[i])) {
                        showSetting = true;
                    }
                }
            }
            addFirstRequest(requestPermission[i]);
        }
        
        if (requestPermissions.size() > 0 && showSetting) {
            showPermissionAlert(activity, activity.getResources().getString(R.string.im_permission_grant_needed),
                    new DialogInterface.OnClickListener() {

                // 提示需要请求权限
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                activity.getPackageName(), null);
                        intent.setData(uri);
                        // Codes of zero or below become -1, so settings opens without delivering
                        // an activity result.
                        activity.startActivityForResult(intent, requestCode > 0 ? requestCode : -1);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        activity.onRequestPermissionsResult(requestCode, requestPermission, requests);
                        break;
                    default:
                        break;
                    }
                }	
            });

            return false;

        } else if (requestPermissions.size() > 0) {
			// Only the permissions still missing are requested.
			activity.requestPermissions(
					(requestPermissions.toArray(new String[requestPermissions.size()])),
					requestCode);
            return false;

        }

        return true;
    }

    /**
     * 检查相关权限
     *
     * @return 是否全部满足
     */
    public static boolean checkPermissions(Context context, final String[] requestPermission) {

        // Never prompts and records nothing. It is true only if every entry is granted, and true
        // for null or empty input.
        if (context == null) {
            return false;
        }
        // 6.0以下不需要
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (requestPermission == null || requestPermission.length == 0) {
                return true;
            }

            for (int i = 0; i < requestPermission.length; i++) {
				if (context.checkCallingOrSelfPermission(requestPermission[i]) != PackageManager.PERMISSION_GRANTED) {
					return false;
                }
            }
        }
        return true;
    }

    private static void showPermissionAlert(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the dialog closes only through one of its two buttons and the
        // listener always runs.
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.im_confirm), listener)
                .setNegativeButton(context.getString(R.string.common_cancel), listener)
                .setCancelable(false)
                .create().show();
    }

    /**
     * 保存该权限的第一次请求记录
     */
    private static void addFirstRequest(String permission){
        // Each newly seen permission rewrites the whole comma-joined set to preferences.
        if(isFirstRequest(permission)){
            permissionKeys.add(permission);
            PermissionPrefConfig.setString(PermissionPrefConfig.PERMISSIONS, StringUtils.joinArrayString(permissionKeys, ","));
        }
    }

    /**
     * 检查该权限的第一次请求
     */
    private static boolean isFirstRequest(String permission){
        // Preferences are read only while the set is empty. After that, the in-memory set decides.
        if(!CommonUtil.isValid(permissionKeys)){
            ArrayList<String> prefKeys = StringUtils.getStringListFromSplit(PermissionPrefConfig.getString(PermissionPrefConfig.PERMISSIONS, ""), ",");
            if(CommonUtil.isValid(prefKeys)){
                permissionKeys.addAll(prefKeys);
            }
        }
        return !permissionKeys.contains(permission);
    }
}
