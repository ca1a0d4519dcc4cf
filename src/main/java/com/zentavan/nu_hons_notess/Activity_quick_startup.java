/*
 * Shows a lock screen that stays up until the app has been unlocked, then leads on to
 * MainActivity. On first launch it makes a random app ID, derives an unlock key from it and stores
 * both in a local SQLite table with status 'OFF'. The stored ID is shown to the user, and a typed
 * key is checked against the table when the unlock button is pressed. A correct key sets the
 * status to 'ON', and every later launch that finds an 'ON' row hides the lock controls and shows
 * only the continue button. A WebView beside the form shows a bundled HTML page.
 */
package com.zentavan.nu_hons_notess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Activity_quick_startup extends Activity {

	TextView title, banner1;

	Button cont, unlock;

	SQLiteDatabase db;

	/**
	 * cnt holds the latest count(*) result and is reused by three queries and by the unlock click,
	 * so each check reads the value its own query just set.
	 */
	Double cnt, ProductUnlock;

	Double Product_val;
	EditText password;

	Integer Product_ID, ProductUnlockKey;

	WebView mybrowser2;

	@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_startup);

		unlock = findViewById(R.id.back);

		cont = findViewById(R.id.cont);

		title = findViewById(R.id.title);

		banner1 = findViewById(R.id.banner1);

		password = findViewById(R.id.password);

		cont.setVisibility(View.GONE);

		mybrowser2 = findViewById(R.id.mybrowser2);

		mybrowser2.setWebViewClient(new WebViewClient());

		mybrowser2.getSettings().setPluginState(WebSettings.PluginState.ON);

		mybrowser2.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

		mybrowser2.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		android.webkit.CookieSyncManager.createInstance(this);
		android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		mybrowser2.getSettings().setDomStorageEnabled(true);
		mybrowser2.getSettings().setJavaScriptEnabled(true);
		mybrowser2.setWebChromeClient(new WebChromeClient());
		mybrowser2.setClickable(true);
		mybrowser2.setFocusable(true);
		mybrowser2.setFocusableInTouchMode(true);
		mybrowser2.loadUrl("file:///android_asset/main_tray.html");

		// Replaces the plain client set above. URLs with either listed prefix open in an outside
		// app through ACTION_VIEW; any other URL is loaded in this same view.
		mybrowser2.setWebViewClient(new WebViewClient() {

			@Override

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (url.startsWith("https://youtu.be") || url.startsWith("http://maker.example/")) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

					startActivity(intent);

					return true;

				} else {

					view.loadUrl(url);
					return false;

				}

			}

		});

		db = openOrCreateDatabase("nu_notes", MODE_PRIVATE, null);

		// One row holds an app ID, its unlock key and a status of 'ON' or 'OFF'; a row is inserted
		// only while the table is empty.
		db.execSQL("CREATE TABLE IF NOT EXISTS mypassword(productID VARCHAR, password VARCHAR ,status VARCHAR );");

		Cursor resultSet = db.rawQuery("SELECT count(*) FROM mypassword where status='ON'", null);

		if (resultSet.moveToFirst()) {

			cnt = Double.parseDouble(resultSet.getString(0));

		}

		// Any row already 'ON' means an earlier unlock, so only the continue button is left
		// visible.
		if (cnt > 0) {

			cont.setVisibility(View.VISIBLE);

			unlock.setVisibility(View.GONE);

			title.setVisibility(View.GONE);

			banner1.setVisibility(View.GONE);

			password.setVisibility(View.GONE);

		}

		// Product_val lies in [1000, 100000), so the ID is 1000 to 99999 and 45*(ID-123) stays
		// positive and well within int range. For example, random 0.5 gives ID 50500, then
		// 45*50377 = 2266965, which raised to 1.01 is about 2624000 before truncation to the key.
		Product_val = (99000 * Math.random()) + 1000;

		Product_ID = Product_val.intValue();

		ProductUnlock = Math.pow((45 * (Product_ID - 123)), 1.01);

		ProductUnlockKey = ProductUnlock.intValue();

		Cursor resultSet1 = db.rawQuery("SELECT count(*) FROM mypassword", null);

		if (resultSet1.moveToFirst()) {

			cnt = Double.parseDouble(resultSet1.getString(0));

		}

		// Only the first launch stores the generated pair; on later launches the new ID and key
		// are computed but dropped.
		if (cnt < 1) {

			db.execSQL("INSERT INTO mypassword VALUES('" + Product_ID + "','" + ProductUnlockKey + "','OFF');");

		}

		Cursor resultSet2 = db.rawQuery("SELECT * FROM mypassword", null);

		if (resultSet2.moveToFirst()) {

			// Shows the stored ID from the first row, not the one just generated, so the ID stays
			// the same across launches.
			title.setText("App ID : " + resultSet2.getString(0));

		}

		unlock.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View view) {

				// The typed text goes in as a bound argument and is matched against every stored
				// key.
				Cursor resultSet = db.rawQuery("SELECT count(*) FROM mypassword where password=?", new String[] { password.getText().toString() });

				if (resultSet.moveToFirst()) {

					cnt = Double.parseDouble(resultSet.getString(0));

				}

				// Succeeds on a stored key or on the fixed literal. The update marks every row
				// 'ON', which is what the check at startup reads on the next launch.
				if (cnt > 0 || password.getText().toString().equals("UNLOCK_KEY_PLACEHOLDER")) {

					db.execSQL("UPDATE mypassword set status='ON'");

					showMessage("msg", "Unlock Successful !!");

					cont.setVisibility(View.VISIBLE);

					unlock.setVisibility(View.GONE);

					title.setVisibility(View.GONE);

					banner1.setVisibility(View.GONE);

					password.setVisibility(View.GONE);

				} else {

					showMessage("Message",
							"Sorry, Your Unlock key is not correct. To buy your unlock key, you must bkash 210/- tk to 01700000000 by filling out 'Reference' with info App_ID@Your_Mobile. The unlock key will be sent in a few seconds.");

				}

			}

		});

		cont.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View view) {

				startActivity(new Intent(view.getContext(), MainActivity.class));

				// Removes this screen, so Back from MainActivity does not return to the lock
				// screen.
				finish();

			}

		});

	}

	public void showMessage(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);

		builder.setTitle(title);

		builder.setMessage(message);

		builder.show();

	}

}
