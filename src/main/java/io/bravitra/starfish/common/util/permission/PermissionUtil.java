package io.bravitra.starfish.common.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Runtime permission helpers; below API 23 every permission counts as granted, so the request
 * methods return true without asking.
 */
public class PermissionUtil {

	private static final String TAG = PermissionUtil.class.getSimpleName();

	private static void printRequestPermission(String[] permissions) {
		if (permissions != null) {
			for (String permission : permissions) {
				Logger.v(TAG, "requestPermission:" + permission);
			}
		}
	}

	/**
	 * Dispatches to the Activity or Fragment overload; any other object, including null, yields
	 * false without requesting anything.
	 */
	public static synchronized boolean requestPermissions(Object context, @NonNull String[] permissions) {
		if (context != null) {
			if (context instanceof Activity)
				return requestPermissions((Activity) context, permissions);
			else if (context instanceof Fragment)
				return requestPermissions((Fragment) context, permissions);
		}
		return false;
	}

	public static synchronized boolean requestPermissions(Fragment fragment, @NonNull String[] permissions){
		return requestPermissions(fragment, permissions, 0);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public static synchronized boolean requestPermissions(final Fragment fragment, @NonNull final String[] permissions, final int requestCode) {
		boolean result = true;
		if (fragment == null){
			result = false;
		}
		else {
			printRequestPermission(permissions);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (permissions == null || permissions.length == 0){
					result = true;
				}
				else {
					final FragmentActivity context = fragment.getActivity();
					boolean showAlert = false;
					// Pessimistic default, so every path that starts a prompt reports false.
					result = false;
					ArrayList<String> permissionsNotGranted = new ArrayList<>();
					final int[] requestResults = new int[permissions.length];
					for (int i = 0; i < permissions.length; i++) {
						// Results are kept for every permission, granted or not, so a cancelled
						// dialog can report the whole original array.
						requestResults[i] = context.checkCallingOrSelfPermission(permissions[i]);
						if (requestResults[i] != PackageManager.PERMISSION_GRANTED) {
							permissionsNotGranted.add(permissions[i]);
							// previously asked and the system will no longer show its own prompt
							if (!showAlert && !isFirstRequest(permissions[i]) && !context.shouldShowRequestPermissionRationale(permissions[i]))
								showAlert = true;
						}
						// Recorded after the rationale check, so a permission is not treated as
						// repeated during the very request that first asks for it.
						addFirstRequest(permissions[i]);
					}
					// One permanently denied permission is enough to send the whole request to the
					// settings dialog instead of the system prompt.
					if (permissionsNotGranted.size() > 0 && showAlert) {
						String message = context.getResources().getString(R.string.IM_PERMISSION_GRANT_NEEDED);
						showPermissionAlert(context, message,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_NEGATIVE: {
												// Feeds the pre-request results back through the
												// activity's normal result callback, as if the
												// system prompt had been declined.
												context.onRequestPermissionsResult(requestCode, permissions, requestResults);
												break;
											}
											case DialogInterface.BUTTON_POSITIVE: {
												Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												Uri uri = Uri.fromParts("package", context.getPackageName(), null);
												intent.setData(uri);
												// A non-positive code is replaced by -1, which asks
												// for no result delivery.
												context.startActivityForResult(intent, requestCode > 0 ? requestCode : -1);
												break;
											}
										}
									}
								});
					} else if (permissionsNotGranted.size() > 0)
						context.requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), requestCode);
					else
						result = true;
				}
			}
			else {
				result = true;
			}
		}
		return result;
	}

	public static synchronized boolean requestPermissions(final Activity context, @NonNull final String[] permissions){
		return requestPermissions(context, permissions, 0);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public static synchronized boolean requestPermissions(final Activity context, @NonNull final String[] permissions, final int requestCode) {
		boolean result = true;
		if (context == null){
			result = false;
		}
		else {
			printRequestPermission(permissions);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (permissions == null || permissions.length == 0) {
					result = true;
				}
				else {
					ArrayList<String> permissionsNotGranted = new ArrayList<>();
					final int[] requests = new int[permissions.length];
					boolean raiseAlert = false;
					result = false;
					for (int i = 0; i < permissions.length; i++) {
						requests[i] = context.checkCallingOrSelfPermission(permissions[i]);
						if (requests[i] != PackageManager.PERMISSION_GRANTED) {
							permissionsNotGranted.add(permissions[i]);
							// previously asked and the system will no longer show its own prompt
							if (!raiseAlert && !isFirstRequest(permissions[i]) && !context.shouldShowRequestPermissionRationale(permissions[i])) {
								raiseAlert = true;
							}
						}
						addFirstRequest(permissions[i]);
					}
					if (permissionsNotGranted.size() > 0 && raiseAlert) {
						String message = context.getResources().getString(R.string.IM_PERMISSION_GRANT_NEEDED);
						showPermissionAlert(context, message,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_NEGATIVE: {
												context.onRequestPermissionsResult(requestCode, permissions, requests);
												break;
											}
											case DialogInterface.BUTTON_POSITIVE: {
												Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												Uri uri = Uri.fromParts("package", context.getPackageName(), null);
												intent.setData(uri);
												context.startActivityForResult(intent, requestCode > 0 ? requestCode : -1);
												break;
											}
											default:
												break;
										}
									}
								});
					} else if (permissionsNotGranted.size() > 0) {
						context.requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), requestCode);
					} else {
						result = true;
					}
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Read-only check: true when context is non-null and every permission is granted, or below API
	 * 23, or the list is null or empty; null context gives false.
	 */
	public static boolean checkPermissions(Context context, @NonNull String[] permissions){
		boolean result = false;
		if (context != null){
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
				result = true;
			}
			else {
				if (permissions == null || permissions.length == 0){
					result = true;
				}
				else {
					for (int i = 0; i < permissions.length; i++) {
						String permission = permissions[i];
						if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
							// Stops at the first missing permission; result is still false here.
							return result;
						}
					}
					result = true;
				}
			}
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void showPermissionAlert(Context context, String message, DialogInterface.OnClickListener listener){
		// Not cancelable, so the user must pick a button and the listener always runs.
		new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).setMessage(message).setPositiveButton(context.getString(R.string.IM_CONFIRM), listener).setNegativeButton(context.getString(R.string.IM_CANCEL), listener).setCancelable(false).create().show();
	}

	/**
	 * In-memory copy of the persisted set; filled lazily from preferences on the first
	 * isFirstRequest call.
	 */
	private static Set<String> permissionKeys = new HashSet<>();

	private static void addFirstRequest(String key){
		if (isFirstRequest(key)){
			permissionKeys.add(key);
			// Rewrites the whole joined set on each new key; duplicates never trigger a write.
			PermissionPrefConfig.setString(PermissionPrefConfig.PERMISSIONS, StringUtils.joinArrayString(permissionKeys, ","));
		}
	}

	private static boolean isFirstRequest(String key){
		// Loads from preferences only while the set is empty.
		if (!CommonUtil.isValid(permissionKeys)){
			ArrayList<String> keyList = StringUtils.getStringListFromSplit(PermissionPrefConfig.getString(PermissionPrefConfig.PERMISSIONS, ""), ",");
			if (CommonUtil.isValid(keyList))
				permissionKeys.addAll(keyList);
		}
		return !permissionKeys.contains(key);
	}

}
