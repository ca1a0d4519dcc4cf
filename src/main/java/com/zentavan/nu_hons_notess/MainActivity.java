/*
 * Hosts the main notes view, a WebView that loads bundled HTML pages, with buttons for home,
 * credits, exit and a second activity. Links with listed schemes or hosts open in outside apps,
 * and a load error swaps in a bundled offline page. After each page finishes loading, a script is
 * injected that hands copied text to a Java bridge. The bridge puts a query built from that text
 * on the clipboard and opens it as a web search. A find-in-page bar counts and steps through
 * matches, and its state is reset on every new page.
 */
package com.zentavan.nu_hons_notess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {

	MediaPlayer mp1;
	WebView mybrowser;
	WebView minicover;
	WebView mycover;
	EditText label;

	EditText searchInput;
	Button searchBtn;
	String lastQuery = "";

	int totalMatches = 0;
	int currentMatch = -1;

	/**
	 * Counts resources loaded for the current page, so the wait toast appears once per load;
	 * onPageFinished resets it to zero.
	 */
	Integer cnt=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		label = findViewById(R.id.label);
		label.setVisibility(View.GONE);
		minicover = findViewById(R.id.minicover);
		mycover = findViewById(R.id.mycover);
		mybrowser = findViewById(R.id.mybrowser);
		mybrowser.setBackgroundColor(Color.TRANSPARENT);

		mybrowser.getSettings().setJavaScriptEnabled(true);
		mybrowser.getSettings().setDomStorageEnabled(true);

		mybrowser.setWebChromeClient(new WebChromeClient());
		mybrowser.setClickable(true);
		mybrowser.setFocusable(true);
		mybrowser.setFocusableInTouchMode(true);

		// Bridge JS -> Java
		mybrowser.addJavascriptInterface(new CopyListener(), "AndroidCopy");

		mybrowser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// These schemes and hosts are handed to an outside app; returning false for the
				// rest lets the WebView load them itself.
				if (url.startsWith("mailto:") ||
						url.startsWith("sms:") ||
						url.startsWith("tel:") ||
						url.startsWith("https://www.bing.com") ||
				url.startsWith("https://www.google.com") ) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}
				return false; // default behaviour
			}

			public void onLoadResource (WebView view, String url)
			{
				// onLoadResource fires for every image, script and stylesheet, so only the first
				// call of a page load shows the toast.
				if (cnt<1)
				{
					Toast.makeText(getApplicationContext(), "Please wait....", Toast.LENGTH_SHORT).show();
				}
				cnt++;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Each new document loses script listeners and highlights from the old one, so the
				// copy hook is injected again and the search state is cleared here.
				cnt=0;
				// Inject JS AFTER page is fully loaded
				injectCopyListener();
				// Clear highlight from old page
				mybrowser.clearMatches();
				// Reset search state
				lastQuery = "";
				totalMatches = 0;
				currentMatch = -1;
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Replaces the failed page with the bundled offline page.
				mybrowser.loadUrl("file:///android_asset/nonet.html");
			}
		});

		mybrowser.loadUrl("file:///android_asset/virus/virus_sznan/virus_slaphj/virus_pajakb/virus_slapgk/virus_pajqg/main_virus_tray.htm");

		findViewById(R.id.back).setOnClickListener(view -> {
			mybrowser.loadUrl("file:///android_asset/virus/virus_sznan/virus_slaphj/virus_pajakb/virus_slapgk/virus_pajqg/main_virus_tray.htm");
		});
		findViewById(R.id.forward).setOnClickListener(view -> {
			mybrowser.loadUrl("file:///android_asset/credits.html");
		});
		findViewById(R.id.ext).setOnClickListener(view -> {
			finish();
		});
		findViewById(R.id.dev).setOnClickListener(view -> {
			startActivity(new Intent(view.getContext(), Activity2.class));
		});

		// Find in page above webview
		searchInput = findViewById(R.id.search_input);
		searchBtn = findViewById(R.id.search_btn);

		Context context = MainActivity.this;

		// Capture match results
		mybrowser.setFindListener((activeMatchOrdinal, numberOfMatches, isDoneCounting) -> {
			// activeMatchOrdinal is zero-based; totalMatches may grow over several callbacks until
			// isDoneCounting is true.
			currentMatch = activeMatchOrdinal;
			totalMatches = numberOfMatches;

				if (isDoneCounting && totalMatches == 0) {
					Toast.makeText(context, "No matches", Toast.LENGTH_SHORT).show();
				}
			});
		// Search button
		searchBtn.setOnClickListener(view -> {
			String query = searchInput.getText().toString().trim();

			if (query.isEmpty()) {
				Toast.makeText(context, "Type something to search", Toast.LENGTH_SHORT).show();
				return;
			}

			// A new query restarts matching from the top. Pressing again with the same text only
			// moves to the next match, wrapping forward.
			if (!query.equals(lastQuery)) {
				// NEW SEARCH
				mybrowser.clearMatches();
				lastQuery = query;

				mybrowser.findAllAsync(query);   // count matches
				mybrowser.findNext(true);        // highlight first
			} else {
				// CONTINUE SEARCH
				mybrowser.findNext(true);        // highlight next
			}
			mybrowser.requestFocus();  // actual focus
		});
	}

	/**
	 * The script cancels the default copy and passes the selected text to the "AndroidCopy"
	 * bridge. Empty selections are skipped, so the bridge never gets an empty string.
	 */
	private void injectCopyListener() {
		mybrowser.evaluateJavascript(
				"javascript:(function(){" +
						"document.addEventListener('copy', function(e){" +
						"e.preventDefault();" +
						"var text = window.getSelection().toString();" +
						"if(text){ AndroidCopy.onTextCopied(text); }" +
						"});" +
						"})()",
				null
		);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first walks the WebView history; only with no history left does it fall through to
		// the default, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mybrowser.canGoBack()) {

			mybrowser.goBack();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	public void showMessage(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);

		builder.setTitle(title);

		builder.setMessage(message);

		builder.show();

	}

	private class CopyListener
	{
		@JavascriptInterface
		public void onTextCopied(String text)
		{
			String text_data=text+" - Give bangla meaning of the above mentioned text and then provide with example sentences. Show pronunciation of the english original words in bangla letters attaching parts of speech identification and bangla meaning. Give synonyms and Antonyms in table. Give idioms or phrases if available";
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// The clipboard copy has only its spaces changed to %20, while the URL below uses
			// Uri.encode. For example, copying "go" puts "go%20-%20Give%20bangla..." on the
			// clipboard.
			ClipData clip = ClipData.newPlainText("query_text_data", text_data.replace(" ", "%20"));
			clipboard.setPrimaryClip(clip);

			String url = "https://www.bing.com/copilotsearch?q=" + Uri.encode(text_data);
			// Bridge methods are called on a WebView background thread, not the UI thread, so the
			// activity is started on the UI thread.
			runOnUiThread(() -> {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			});
		}
	}
}
