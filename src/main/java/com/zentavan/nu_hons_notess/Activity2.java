/*
 * Shows the layout2 screen and does nothing else; the notes screen's developer button opens it.
 */
package com.zentavan.nu_hons_notess;

import android.app.Activity;
import android.os.Bundle;

public class Activity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout2);

	}

}
