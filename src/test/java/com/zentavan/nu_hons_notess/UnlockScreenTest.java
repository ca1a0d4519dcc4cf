package com.zentavan.nu_hons_notess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlockScreenTest {

	// The launcher activity, as the package manager resolves it from the manifest.
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentavan.nu_hons_notess");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static String stored(Activity a, int column) {
		Cursor c = a.openOrCreateDatabase("nu_notes", Activity.MODE_PRIVATE, null).rawQuery("SELECT * FROM mypassword", null);
		c.moveToFirst();
		return c.getString(column);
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
		assertEquals(text, ((TextView) launch().findViewById(R.id.title)).getText().toString());
	}
}
