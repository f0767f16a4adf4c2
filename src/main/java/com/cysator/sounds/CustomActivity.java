/*
 * Lists the sounds in a ListView backed by MAdapter and shows an Appnext bubble. The Back key
 * first hides a visible bubble. Otherwise it stops any playing sound and leaves.
 */
package com.cysator.sounds;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.appnext.appnextsdk.Appnext;

public class CustomActivity extends Activity {

	private ListView mList;
	private MAdapter adapter;
	Appnext appnext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);

		mList = findViewById(R.id.listView1);
		adapter = new MAdapter(this);
		mList.setAdapter(adapter);

		appnext = new Appnext(CustomActivity.this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		
		appnext.showBubble();

	}

	@Override
	public void onBackPressed() {

		try {
			if (appnext.isBubbleVisible()) {
				if (appnext != null) {

					appnext.hideBubble();
				}
			} else {
				if (adapter != null && adapter.mMedia.isPlaying()) {

					adapter.mMedia.stop();
				}
				super.onBackPressed();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the MediaPlayer that MAdapter creates and shares with this activity, so it
		// cannot play afterwards.
		adapter.mMedia.release();
		super.onDestroy();
	}

}
