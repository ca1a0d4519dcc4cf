/*
 * Drives the launcher screen under Robolectric through static helpers that the notes-screen test
 * also reuses: launch() resolves and starts the launcher activity, stored() reads the first saved
 * row, and typeKey() enters a key and returns the dialog message. Tests compare what the screen
 * shows with that saved row, so they pass without hard-coding the App ID or key. Launching again
 * reads the same database, which shows that the row persists across activity instances.
 */
package com.zentavan.nu_hons_notess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UnlockScreenTest {

	// The launcher activity, as the package manager resolves it from the manifest.
	static Activity launch() throws Exception {
		// Resolving through the package manager tests the manifest's launcher entry rather than a
		// hard-coded class.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentavan.nu_hons_notess");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	// Column 0 is the App ID, 1 its key, 2 the status, as the app stored them.
	static String stored(Activity a, int column) {
		Cursor c = a.openOrCreateDatabase("nu_notes", Activity.MODE_PRIVATE, null).rawQuery("SELECT * FROM mypassword", null);
		// Only the first row is read, and callers rely on the table holding one.
		c.moveToFirst();
		return c.getString(column);
	}

	/**
	 * Enters the key, presses the unlock button (id back) and returns the message of the latest
	 * alert dialog.
	 */
	static String typeKey(Activity a, String key) {
		((EditText) a.findViewById(R.id.password)).setText(key);
		a.findViewById(R.id.back).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void assertUnlocked(Activity a) {
		// Unlocked means the continue button shows while the key entry and its title, banner and
		// button are hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.cont).getVisibility());
		for (int id : new int[] { R.id.back, R.id.title, R.id.banner1, R.id.password }) {
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		}
	}

	static void assertOpenedOutside(Activity a, String url) {
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void launchShowsAppIdAndKeepsIt() throws Exception {
		Activity a = launch();
		String text = ((TextView) a.findViewById(R.id.title)).getText().toString();
		assertEquals("App ID : " + stored(a, 0), text);
		assertEquals("OFF", stored(a, 2));
		assertEquals(View.GONE, a.findViewById(R.id.cont).getVisibility());
		assertEquals("file:///android_asset/main_tray.html", shadowOf((WebView) a.findViewById(R.id.mybrowser2)).getLastLoadedUrl());
		a.getAssets().open("main_tray.html").close();
		// A second launch must show the same text, so the App ID is kept and not made anew.
		assertEquals(text, ((TextView) launch().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void wrongOrEmptyKeyIsRefused() throws Exception {
		Activity a = launch();
		// The stored key with a digit appended and an empty key must both be refused and leave the
		// status OFF.
		for (String key : new String[] { stored(a, 1) + "1", "" }) {
			assertTrue(typeKey(a, key).startsWith("Sorry, Your Unlock key is not correct."));
			assertEquals("OFF", stored(a, 2));
			assertEquals(View.GONE, a.findViewById(R.id.cont).getVisibility());
		}
	}

	@Test
	public void storedKeyUnlocks() throws Exception {
		Activity a = launch();
		assertEquals("Unlock Successful !!", typeKey(a, stored(a, 1)));
		assertEquals("ON", stored(a, 2));
		assertUnlocked(a);
	}

	@Test
	public void relaunchWhenUnlockedShowsContinue() throws Exception {
		Activity a = launch();
		typeKey(a, stored(a, 1));
		// The ON status is read back on a fresh launch, which must open straight into the unlocked
		// state.
		assertUnlocked(launch());
	}

	@Test
	public void continueOpensNotesAndCloses() throws Exception {
		Activity a = launch();
		typeKey(a, stored(a, 1));
		a.findViewById(R.id.cont).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Continue both starts the notes screen and finishes this one.
		assertTrue(a.isFinishing());
	}

	@Test
	public void bannerLinksOpenOutsideOrLoadInside() throws Exception {
		Activity a = launch();
		WebView web = a.findViewById(R.id.mybrowser2);
		WebViewClient client = shadowOf(web).getWebViewClient();
		for (String url : new String[] { "https://youtu.be/x", "http://maker.example/app" }) {
			assertTrue(client.shouldOverrideUrlLoading(web, url));
			assertOpenedOutside(a, url);
		}
		assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
		// Other links are not overridden and end up loaded in the banner WebView.
		assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
