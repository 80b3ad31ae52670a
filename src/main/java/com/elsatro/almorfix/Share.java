/*
 * An Xposed module that hooks the Aldiko reader when its package loads. One hook saves the first
 * String argument of ReaderActivity's method "a" as the selected text. The other replaces onClick
 * of class ax, so a share click opens Morfix's DictionaryActivity with that text instead of
 * running the original handler. Both hooks share the mSelectedText field.
 */
package com.elsatro.almorfix;

import static de.robv.android.xposed.XposedHelpers.callMethod;
import static de.robv.android.xposed.XposedHelpers.callStaticMethod;
import static de.robv.android.xposed.XposedHelpers.findAndHookMethod;
import static de.robv.android.xposed.XposedHelpers.findClass;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam;

public class Share implements IXposedHookLoadPackage {

	public static final String ALDIKO_PACKAGE = "com.aldiko.android";
	public static final String ALDIKO_SELECTED_TEXT_CLASS = "com.aldiko.android.reader.ReaderActivity";
	public static final String ALDIKO_SHARE_TEXT_CLASS = "com.aldiko.android.reader.ax";
	public static final String ALDIKO_SELECTED_TEXT_METHOD = "a";
	public static final String ALDIKO_SHARE_TEXT_METHOD = "onClick";

	public static final String MORFIX_PACKAGE = "com.official.morfix";
	public static final String MORFIX_TRANSLATE_ACTIVITY = "com.britannica.dictionary.activities.DictionaryActivity";
	public static final String ANDROID_ACTIVITY_THREAD_CLASS = "android.app.ActivityThread";
	public static final String ANDROID_ACTIVITY_THREAD_METHOD = "currentActivityThread";
	public static final String GET_SYSTEM_CONTEXT_METHOD = "getSystemContext";

	/**
	 * Set only by the "a" hook and reset to null after each launch, so a click with no new
	 * selection sends a null extra.
	 */
	private String mSelectedText = null;

	@Override
	public void handleLoadPackage(LoadPackageParam lpparam) throws Throwable {
		// Every other package loads without hooks.
		if (lpparam.packageName.equals(ALDIKO_PACKAGE)) {
			// get text
			findAndHookMethod(ALDIKO_SELECTED_TEXT_CLASS, lpparam.classLoader,
					ALDIKO_SELECTED_TEXT_METHOD, String.class, int.class,
					int.class, int.class, int.class, String.class,
					String.class, new XC_MethodHook() {
						@Override
						protected void afterHookedMethod(MethodHookParam param) {
							// Runs after the original method, so it records the text without
							// changing what the reader does with it.
							mSelectedText = (String) param.args[0];

						}
					});
			// 'share' click
			findAndHookMethod(ALDIKO_SHARE_TEXT_CLASS, lpparam.classLoader,
					ALDIKO_SHARE_TEXT_METHOD, View.class,
					new XC_MethodReplacement() {
						@Override
						protected Object replaceHookedMethod(MethodHookParam param) throws Throwable {

							// The original onClick never runs, so the reader's own share action is
							// skipped.
							launchMorfix();
							mSelectedText = null;
							return true;
						}
					});
		}

	}

	private void launchMorfix() {
		final Intent in = new Intent();
		in.setAction(Intent.ACTION_SEND);
		in.setClassName(MORFIX_PACKAGE, MORFIX_TRANSLATE_ACTIVITY);
		in.putExtra(Intent.EXTRA_TEXT, mSelectedText);
		// Needed because the activity is started from a non-activity context.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.setType("text/plain");
		getSystemContext().startActivity(in);

	}

	/**
	 * Reaches the hidden ActivityThread by reflection; the null class loader resolves it from the
	 * framework classes.
	 */
	private Context getSystemContext() {
		// This will give me the system context to work with
		Object activityThread = callStaticMethod(
				findClass(ANDROID_ACTIVITY_THREAD_CLASS, null),
				ANDROID_ACTIVITY_THREAD_METHOD);
		return (Context) callMethod(activityThread, GET_SYSTEM_CONTEXT_METHOD);

	}
}
