/*
 * Checks MainActivity under Robolectric; open() builds a fresh resumed activity and keeps its
 * WebView before each test. Tests press buttons and keys, call the WebViewClient, the find
 * listener and the JavaScript bridge directly, and read the results from Robolectric shadows.
 * getNextStartedActivity removes the intent it returns, so a later null shows that nothing more
 * was started.
 */
package com.zentavan.nu_hons_notess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class NotesReaderTest {

	static final String HOME = "file:///android_asset/virus/virus_sznan/virus_slaphj/virus_pajakb/virus_slapgk/virus_pajqg/main_virus_tray.htm";

	MainActivity a;
	WebView web;

	@Before
	public void open() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		web = a.findViewById(R.id.mybrowser);
	}

	@Test
	public void openShowsSecurePortraitHomePage() throws Exception {
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		assertEquals(View.GONE, a.findViewById(R.id.label).getVisibility());
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
		a.getAssets().open(HOME.substring("file:///android_asset/".length())).close();
		assertNotNull(shadowOf(web).getJavascriptInterface("AndroidCopy"));
	}

	@Test
	public void buttonsLoadPagesCloseAndOpenDeveloperScreen() {
		a.findViewById(R.id.forward).performClick();
		assertEquals("file:///android_asset/credits.html", shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.back).performClick();
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.dev).performClick();
		assertEquals(Activity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.ext).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void developerScreenShowsLayout2() {
		a.findViewById(R.id.dev).performClick();
		// Starts the developer screen from the intent the click queued, as the system would.
		Activity2 dev = Robolectric.buildActivity(Activity2.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ViewGroup content = dev.findViewById(android.R.id.content);
		// The first child of the content frame is layout2's root, whose first child is taken to be
		// the greeting TextView.
		TextView hello = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(dev.getString(R.string.hello), hello.getText().toString());
	}

	@Test
	public void backKeyGoesBackInPageHistoryOnlyWhenItCan() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With an empty history the key press must not call goBack.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		shadowOf(web).pushEntryToHistory(HOME);
		shadowOf(web).pushEntryToHistory("file:///android_asset/credits.html");
		// Two history entries let the WebView go back, so the key is consumed and goBack runs
		// once.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void linksOpenOutsideOnlyForMailSmsPhoneAndSearch() {
		WebViewClient client = shadowOf(web).getWebViewClient();
		for (String url : new String[] { "mailto:a@b.example", "sms:123", "tel:123", "https://www.bing.com/search?q=x", "https://www.google.com/search?q=x" }) {
			assertTrue(client.shouldOverrideUrlLoading(web, url));
			// Each URL must leave one ACTION_VIEW intent with exactly that data, which the helper
			// takes off the queue.
			UnlockScreenTest.assertOpenedOutside(a, url);
		}
		assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void pageLoadingTellsWaitsInjectsAndFallsBackToNonet() {
		WebViewClient client = shadowOf(web).getWebViewClient();
		a.lastQuery = "old";
		client.onLoadResource(web, "file:///android_asset/a.css");
		client.onLoadResource(web, "file:///android_asset/b.js");
		// Two resource loads produce one toast: the wait toast shows once until onPageFinished,
		// which also injects the copy script and clears lastQuery.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Please wait....", ShadowToast.getTextOfLatestToast());
		client.onPageFinished(web, HOME);
		assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("AndroidCopy.onTextCopied(text)"));
		assertEquals("", a.lastQuery);
		client.onLoadResource(web, "file:///android_asset/c.css");
		// After a finished page, the next resource load shows the wait toast again, making two.
		assertEquals(2, ShadowToast.shownToastCount());
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.org/");
		// A host lookup failure swaps in the bundled nonet page.
		assertEquals("file:///android_asset/nonet.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void findInPageAsksForTextFollowsQueryAndTellsNoMatches() {
		View find = a.findViewById(R.id.search_btn);
		find.performClick();
		assertEquals("Type something to search", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.search_input)).setText(" notes ");
		find.performClick();
		// Clicking twice with the same text is allowed, and the query is stored trimmed.
		find.performClick();
		assertEquals("notes", a.lastQuery);
		// The find listener is read from the WebView's private field by reflection, so results can
		// be fed in directly.
		WebView.FindListener listener = ReflectionHelpers.getField(web, "mFindListener");
		listener.onFindResultReceived(0, 3, true);
		// The count is still one, the earlier prompt, because a result with matches shows no
		// toast.
		assertEquals(1, ShadowToast.shownToastCount());
		listener.onFindResultReceived(0, 0, true);
		assertEquals("No matches", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copiedTextGoesToClipboardAndBingSearch() {
		Object bridge = shadowOf(web).getJavascriptInterface("AndroidCopy");
		ReflectionHelpers.callInstanceMethod(bridge, "onTextCopied", ClassParameter.from(String.class, "word"));
		String clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		// The clipboard text may be percent-encoded, so %20 is turned back into spaces before the
		// prefix check.
		assertTrue(clip.replace("%20", " ").startsWith("word - Give bangla meaning"));
		String url = shadowOf(a).getNextStartedActivity().getDataString();
		assertTrue(url.startsWith("https://www.bing.com/copilotsearch?q=word%20-%20Give%20bangla"));
	}
}
