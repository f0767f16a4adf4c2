/*
 * Starts the app the way the launcher would, finding the activity class through the package's
 * launch intent rather than naming it, and CustomActivityTest reuses that start before each test.
 * The start test prints the row count and the titles of the rows that have views, then draws the
 * window's decor view into a bitmap saved as a PNG. Native graphics mode makes that drawing
 * produce real pixels.
 */
package com.cysator.sounds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: does the launcher's part under Robolectric. Run it with `mvn test -Dtest=Start`; it
 * prints the list and saves the screen to target/screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Registers the stand-ins and starts the manifest's MAIN/LAUNCHER activity. */
	static CustomActivity launch() throws ClassNotFoundException {
		// The store is registered before the activity is built, so any media store call made while
		// it starts reaches the in-memory table.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Every placeholder tone lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher activity is not a CustomActivity.
		Class<? extends CustomActivity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(CustomActivity.class);
		// setup() takes the activity through create, start, resume and visible, so the list is
		// laid out and has row views.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		CustomActivity activity = launch();
		ListView list = activity.findViewById(R.id.listView1);
		System.out.println(list.getCount() + " rows; on screen:");
		// getChildCount counts only rows that got views on screen, not all the rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.mnme)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
