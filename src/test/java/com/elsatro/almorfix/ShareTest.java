/*
 * Loads the module named in xposed_init and checks two cases. When another package loads, a share
 * tap starts nothing. When Aldiko loads, a text selection followed by a share tap starts Morfix's
 * dictionary activity with that text. Every call goes through callMethod so that the stub's hooks
 * run.
 */
package com.elsatro.almorfix;

import static de.robv.android.xposed.XposedHelpers.callMethod;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.aldiko.android.reader.ReaderActivity;
import com.aldiko.android.reader.ax;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void shareInAldikoSendsSelectionToMorfix() throws Throwable {
		// The first token of xposed_init is taken as the class name, so the test runs whichever
		// module that asset registers.
		var module = (IXposedHookLoadPackage) Class
				.forName(new java.util.Scanner(new java.io.File("src/main/assets/xposed_init")).next())
				.getConstructor().newInstance();
		var app = shadowOf(RuntimeEnvironment.getApplication());
		var lpparam = new LoadPackageParam();
		// The test's own loader lets findClass reach the Aldiko classes.
		lpparam.classLoader = getClass().getClassLoader();
		Runnable tapShare = () -> callMethod(new ax(), "onClick", (Object) null);

		lpparam.packageName = "com.other.reader";
		module.handleLoadPackage(lpparam);
		tapShare.run();
		assertNull(app.getNextStartedActivity());

		lpparam.packageName = "com.aldiko.android";
		module.handleLoadPackage(lpparam);
		callMethod(new ReaderActivity(), "a", "shalom", 0, 0, 0, 0, null, null);
		tapShare.run();
		Intent sent = app.getNextStartedActivity();
		assertEquals("com.official.morfix/com.britannica.dictionary.activities.DictionaryActivity",
				sent.getComponent().flattenToString());
		assertEquals("shalom", sent.getStringExtra(Intent.EXTRA_TEXT));

		tapShare.run();
		// A second tap is expected to start an activity without the earlier text.
		assertNull(app.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
	}
}
