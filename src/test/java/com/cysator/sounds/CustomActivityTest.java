/*
 * Drives the launched sound list through Robolectric: taps on row images, playback on the
 * adapter's one MediaPlayer, the move to the next row when a sound ends, the three tone buttons
 * against the in-memory media store, and the back button. A fresh launch from Start.launch runs
 * before each test. Every sound there lasts one second, so idling the main looper for a second
 * finishes the playing sound. The row helpers only reach rows that have views, so a far row must
 * be scrolled in with setSelection and an idle first. The tone tests click buttons on row 1, whose
 * sound is m2.
 */
package com.cysator.sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
	private CustomActivity activity;
	private ListView list;
	private MediaPlayer player;

	@Before
	public void launch() throws Exception {
		activity = Start.launch();
		list = activity.findViewById(R.id.listView1);
		// The test reads the adapter's mMedia field directly, so every check on playback looks at
		// the same player object the adapter plays through.
		player = ((MAdapter) list.getAdapter()).mMedia;
	}

	private View row(int position) {
		// ListView keeps child views only for shown rows and numbers them from the first shown
		// row. For example, with rows 10 onward shown, position 12 is child 2; a row off screen
		// gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	// The row's image is looked up by place: the adapter gives the selected row's image another id.
	private View image(int position) {
		return ((ViewGroup) row(position)).getChildAt(0);
	}

	private void tap(int position) {
		image(position).performClick();
		// Runs what the click posted to the main looper before the test checks any state.
		idle(Duration.ZERO);
	}

	private int icon(int position) {
		// Robolectric records which resource a drawable was built from, so the icon is compared by
		// id with R.drawable.pau or R.drawable.pl.
		return shadowOf(image(position).getBackground()).getCreatedFromResId();
	}

	private void assertPlays(int sound) {
		assertTrue(player.isPlaying());
		// The expected source is the android.resource uri of the package plus the raw id. The
		// check fails if the activity reaches the same sound through any other uri form.
		assertEquals(DataSource.toDataSource(activity,
				Uri.parse("android.resource://com.cysator.sounds/" + sound)),
				shadowOf(player).getDataSource());
	}

	@Test
	public void startShowsSixtySixRowsEachWithItsSoundAndTheBubble() {
		assertEquals(66, list.getCount());
		assertEquals("Funny Sound 1", ((TextView) row(0).findViewById(R.id.mnme)).getText());
		// The count starts at 1 because the raw names start at m1, with row 0 playing m1.
		// getIdentifier returns 0 for a name that has no resource.
		for (int n = 1; n <= list.getCount(); n++) {
			assertNotEquals(0, activity.getResources().getIdentifier("m" + n, "raw",
					activity.getPackageName()));
		}
		assertTrue(activity.appnext.isBubbleVisible());
	}

	@Test
	public void tapPlaysTheRowsOwnSound() {
		tap(0);
		assertPlays(R.raw.m1);
		assertEquals(R.drawable.pau, icon(0));
	}

	@Test
	public void tapOnAnotherRowSwitchesAndOnThePlayingRowPauses() {
		tap(0);
		tap(1);
		assertPlays(R.raw.m2);
		assertEquals(R.drawable.pl, icon(0));
		assertEquals(R.drawable.pau, icon(1));
		tap(1);
		// A second tap on the playing row must pause, not stop, the shared player.
		assertEquals(State.PAUSED, shadowOf(player).getState());
		assertEquals(R.drawable.pl, icon(1));
	}

	@Test
	public void finishedSoundSelectsTheNextRowAndTheLastWrapsToTheFirst() {
		tap(0);
		// One second matches the length set in Start.launch, so the sound ends and the completion
		// handling runs.
		idle(Duration.ofSeconds(1));
		// The selected row's image takes its position as id. Row 1 answering findViewById(1) with
		// its image shows that the end of row 0 selected row 1.
		assertEquals(image(1), row(1).findViewById(1));
		// Row 65 is the last of the 66 and has no view until the list scrolls to it; the idle lets
		// that layout happen.
		list.setSelection(65);
		idle(Duration.ZERO);
		tap(65);
		idle(Duration.ofSeconds(1));
		list.setSelection(0);
		idle(Duration.ZERO);
		// After the last row ends, the selection must wrap to row 0, which is checked once it is
		// back in view.
		assertEquals(image(0), row(0).findViewById(0));
	}

	private File copy(String folder) {
		return new File(Environment.getExternalStorageDirectory(), "media/audio/" + folder
				+ "/Funny 2.mp3");
	}

	private Cursor mediaRows(File file, String column) {
		return activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", column }, "_data=?", new String[] { file.getPath() }, null);
	}

	private void assertToneSet(int button, String folder, String flag, int type, String toast)
			throws Exception {
		row(1).findViewById(button).performClick();
		File file = copy(folder);
		// The path is relative, so the test must run from the module folder for the source mp3 to
		// be found.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/m2.mp3")),
				Files.readAllBytes(file.toPath()));
		try (Cursor media = mediaRows(file, flag)) {
			assertTrue(media.moveToFirst());
			// Column 1 is the flag for this tone type and must be 1. Column 0 is the row id, which
			// must equal the id ending the default tone uri.
			assertEquals(1, media.getInt(1));
			assertEquals(media.getLong(0),
					ContentUris.parseId(RingtoneManager.getActualDefaultRingtoneUri(activity, type)));
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsRingtone() throws Exception {
		assertToneSet(R.id.textView2, "ringtones", MediaStore.Audio.Media.IS_RINGTONE,
				RingtoneManager.TYPE_RINGTONE, "Phone Tone is Set");
	}

	@Test
	public void setsNotificationTone() throws Exception {
		assertToneSet(R.id.textView3, "notifications", MediaStore.Audio.Media.IS_NOTIFICATION,
				RingtoneManager.TYPE_NOTIFICATION, "Message|Notification Tone is Set");
	}

	@Test
	public void setsAlarmTone() throws Exception {
		assertToneSet(R.id.textView6, "alarms", MediaStore.Audio.Media.IS_ALARM,
				RingtoneManager.TYPE_ALARM, "Alarm Tone is Set");
	}

	@Test
	public void settingTheSameSoundTwiceLeavesOneRow() {
		row(1).findViewById(R.id.textView2).performClick();
		row(1).findViewById(R.id.textView2).performClick();
		try (Cursor media = mediaRows(copy("ringtones"), "_data")) {
			// Passes only if the second click leaves a single media row for the copied path, not
			// two.
			assertEquals(1, media.getCount());
		}
	}

	@Test
	public void copyThatCannotBeWrittenShowsNoToastAndSetsNoDefault() throws Exception {
		File folder = copy("ringtones").getParentFile();
		// Only the parent folder is made, so createNewFile can put a plain file where the
		// ringtones folder belongs and the copy has nowhere to go.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		row(1).findViewById(R.id.textView2).performClick();
		assertNull(ShadowToast.getLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity,
				RingtoneManager.TYPE_RINGTONE));
	}

	/** A media store that refuses the row, as one does for an app without its rights. */
	public static class RefusingMediaStore extends MediaProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new SecurityException("Permission Denial");
		}
	}

	@Test
	public void mediaStoreThatRefusesTheRowShowsNoToast() {
		// This replaces the provider that Start.launch registered for "media", so the activity's
		// insert gets a SecurityException.
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		row(1).findViewById(R.id.textView2).performClick();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void backHidesTheBubbleThenStopsAndLeaves() {
		tap(0);
		// The first back press only hides the bubble: the activity keeps running and the sound
		// goes on. The second one stops the player and finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.appnext.isBubbleVisible());
		assertFalse(activity.isFinishing());
		assertTrue(player.isPlaying());
		activity.onBackPressed();
		assertEquals(State.STOPPED, shadowOf(player).getState());
		assertTrue(activity.isFinishing());
	}
}
