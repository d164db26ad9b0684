/*
 * Hosts one settings screen, chosen by the launching intent's "tag" extra, and handles the results
 * of the camera and draw-over-other-apps permission requests. onCreate builds the matching
 * fragment, keeps it in the fragment field and places it in the R.id.fragments container. When a
 * permission result arrives, a camera grant sets the "captured_intruders" preference and turns on
 * the switch of whichever screen is showing. A denial of either permission opens a dialog whose OK
 * button either asks again or, when no rationale is due, opens this app's details page in Settings
 * through createAppSettingsIntent.
 */
package com.fenvaro.tools.applock.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import clean.phonecleaner.R;

import app.lock.settings.AboutFragment;
import app.lock.settings.BaseFragment;
import app.lock.settings.CapturedFragment;
import app.lock.settings.LockSettingsFragment;
import app.lock.settings.PasscodeFragment;
import app.lock.settings.SettingFragment;

import helper.PreferenceHelper;

public class FragmentActivities extends Activity {
	public static final int DEFAULT_CODE = 0;
	/**
	 * Fragment currently on screen; onRequestPermissionsResult checks its type to decide which
	 * switch to update.
	 */
	public BaseFragment fragment;
	public FragmentManager fragmentManager;
	public String tag;
	/**
	 * Created in onCreate, so it exists before any permission result is delivered here.
	 */
	public PreferenceHelper preferences;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		preferences = new PreferenceHelper(this);
		this.setContentView(R.layout.fragmentactivities);
		fragmentManager = getFragmentManager();
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");

		// Requires a non-null "tag" extra in the launching intent. The checks are not chained with
		// else, but the literals all differ, so at most one fragment is created.
		if (tag.equals("about")) {
			fragment = new AboutFragment();
		}
		if (tag.equals("setting")) {
			fragment = new SettingFragment();
		}
		if (tag.equals("captured")) {
			fragment = new CapturedFragment();
		}
		if (tag.equals("changepasscode_number")) {
			fragment = new PasscodeFragment();
		}
		if(tag.equals("changepasscode_pattern")) {
			fragment = new LockSettingsFragment();
		}
		// replace swaps out whatever the container held, so the chosen fragment is the only one
		// shown in R.id.fragments.
		fragmentManager.beginTransaction().replace(R.id.fragments, fragment).commit();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.e("getpermission", requestCode + "");
		// Request code 1 is the camera permission, as the retry with code 1 further down shows.
		if (1 == requestCode) {//开启拍照后的返回监听
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				// The grant is read from the current permission state rather than from
				// grantResults, so an already-held permission also lands here.
				preferences.put("captured_intruders", Boolean.TRUE);
				// The switch turned on is the one of the screen showing here.
				if (fragment instanceof CapturedFragment) {
					((CapturedFragment) fragment).intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
				} else if (fragment instanceof SettingFragment) {
					preferences.bindSwitch("captured_intruders", ((SettingFragment) fragment).captureButton);
				}
			}
			//用户不同意开启权限的调用 (a cancelled request has no results)
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.no_permission_sum);
				// OK either asks for the camera again with code 1, which brings the answer back to
				// this method, or opens the Settings page when asking is no longer possible.
				builder.setPositiveButton(R.string.ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// When no rationale is due the system will no longer show the prompt, so the
						// user is sent to this app's details page in Settings instead.
						if (!ActivityCompat
								.shouldShowRequestPermissionRationale(FragmentActivities.this,
										Manifest.permission.CAMERA)) {
							startActivity(createAppSettingsIntent(FragmentActivities.this));
						} else {
							ActivityCompat.requestPermissions(FragmentActivities.this,
									new String[]{Manifest.permission.CAMERA},
									1);
						}
					}
				});
				builder.setNegativeButton(R.string.exit,
						new ExitClickListener());
				builder.create().show();
			}
		} else if (2 == requestCode) {//开启穿透其他应用后的返回监听
			// Code 2 is the draw-over-other-apps permission; a cancelled request has no results.
			if (grantResults == null || grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.no_permission_add);
				// Same choice as the camera dialog, for the overlay permission and request code 2.
				builder.setPositiveButton(R.string.ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						if (!ActivityCompat
								.shouldShowRequestPermissionRationale(FragmentActivities.this,
										Manifest.permission.SYSTEM_ALERT_WINDOW)) {
							startActivity(createAppSettingsIntent(FragmentActivities.this));
						} else {
							ActivityCompat.requestPermissions(FragmentActivities.this,
									new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
									2);
						}
					}
				});
				builder.setNegativeButton(R.string.exit, new SystemAlertExitClickListener());
				builder.create().show();
			}
		}
	}

	@Override
	public final void onResume() {
		Log.e("getpermission", "onresumeac");
		super.onResume();
	}

	/**
	 * Builds an intent for this app's page in system Settings. For example, package name a.b gives
	 * the data URI package:a.b. FLAG_ACTIVITY_NEW_TASK lets the page start as a task of its own.
	 */
	public static Intent createAppSettingsIntent(FragmentActivities context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		return intent;
	}

}
