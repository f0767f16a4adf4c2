/*
 * Supplies 66 list rows, each naming a sound and offering a play/pause image plus buttons that
 * install the sound as ringtone, alarm or notification tone. Row i maps to the raw resource named
 * "m" + (i + 1), looked up by name in both startPlay and setTone. One MediaPlayer, also used by
 * CustomActivity, plays the sounds, so at most one plays at a time. mIndex records the row last
 * started. getView reads it to choose the pause or play icon, and the click handlers change it and
 * call notifyDataSetChanged so rows redraw.
 */
package com.cysator.sounds;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * -1 means no row has been played yet; the click handler treats only values of 0 or more as a
	 * current row.
	 */
	private int mIndex = -1;
	public MediaPlayer mMedia = new MediaPlayer();

	public MAdapter(Context context) {
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView = convertView;

		try {
			final ViewHolder mHolder;

			if (mView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = inflater.inflate(R.layout.activity_main, null);
				mHolder = new ViewHolder();

				mHolder.mName = mView.findViewById(R.id.mnme);
				mHolder.mImg = mView.findViewById(R.id.imageView1);

				mHolder.mPhone = mView.findViewById(R.id.textView2);
				mHolder.mMsg = mView.findViewById(R.id.textView3);
				mHolder.mAlarm = mView.findViewById(R.id.textView6);

				// The holder is stored under the R.string.mtag key, and recycled views read it
				// back with the same key instead of repeating findViewById.
				mView.setTag(R.string.mtag, mHolder);

			} else {
				mHolder = (ViewHolder) mView.getTag(R.string.mtag);
			}
			if (mHolder.mName != null) {
				mHolder.mName.setText("Funny Sound " + (position + 1));
			}

			mHolder.mImg.setFocusable(false);
			mHolder.mImg.setClickable(true);

			// Recycled views may carry a previous row's icon, so every row is reset to play, and
			// only the current row shows pause while the player is playing.
			if (position == mIndex) {
				mHolder.mImg.setId(position);
				if (mMedia.isPlaying()) {
					mHolder.mImg.setBackgroundResource(R.drawable.pau);
				} else {
					mHolder.mImg.setBackgroundResource(R.drawable.pl);
				}
			} else {
				mHolder.mImg.setBackgroundResource(R.drawable.pl);
			}
			mHolder.mImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Clicking a different row stops the current sound and redraws the list, so
					// the old row returns to the play icon.
					if (position != mIndex && mIndex >= 0) {
						notifyDataSetChanged();
						mMedia.stop();
					}

					// When a sound finishes, the next row is selected and played, wrapping from
					// the last row (65) back to 0.
					mMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mHolder.mImg.setBackgroundResource(R.drawable.pl);
							mp.stop();
							// Example: mIndex 64 advances to 65, while 65 equals getCount() - 1,
							// so it wraps to 0.
							if (mIndex < getCount() - 1) {

								mIndex = mIndex + 1;
								notifyDataSetChanged();
								mHolder.mImg.setBackgroundResource(R.drawable.pau);

							} else {
								mIndex = 0;
								notifyDataSetChanged();
								mHolder.mImg.setBackgroundResource(R.drawable.pau);

							}
							startPlay(mIndex);

						}
					});
					// Same row while playing pauses. For another row the player was just stopped,
					// so the else branch starts the clicked row. For the same row while paused,
					// startPlay resets the player, so the sound restarts from the beginning.
					if (mMedia.isPlaying()) {
						if (mMedia != null) {

							mMedia.pause();

							mHolder.mImg.setBackgroundResource(R.drawable.pl);

						}
					}

					else {
						if (mMedia != null) {
							mIndex = position;
							startPlay(mIndex);
							mHolder.mImg
									.setBackgroundResource(R.drawable.pau);
						}
					}

				}
			});

			mHolder.mPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// toneType 0 is the ringtone; the toast appears only when setTone returns
					// true.
					if (setTone(position, 0)) {

						Toast.makeText(context, "Phone Tone is Set",
								Toast.LENGTH_SHORT).show();

					}

				}
			});
			mHolder.mMsg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// toneType 2 is the notification tone.
					if (setTone(position, 2)) {

						Toast.makeText(context,
								"Message|Notification Tone is Set",
								Toast.LENGTH_SHORT).show();

					}

				}
			});
			mHolder.mAlarm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// toneType 1 is the alarm.
					if (setTone(position, 1)) {

						Toast.makeText(context, "Alarm Tone is Set",
								Toast.LENGTH_SHORT).show();

					}

				}
			});

		} catch (Exception e) {
			// Any exception while binding the row is printed, and the view is returned as far as
			// it was set up.
			e.printStackTrace();
		}

		return mView;
	}

	@Override
	public int getCount() {
		// Fixed at 66, one row per raw resource from m1 to m66.
		return 66;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		private TextView mName;
		private ImageView mImg;
		private Button mPhone, mMsg, mAlarm;

	}

	private void startPlay(int index) {

		// Example: index 0 looks up "m1".
		int mId = context.getResources().getIdentifier("m" + (index + 1),
				"raw", context.getPackageName());
		mMedia.setAudioStreamType(AudioManager.STREAM_MUSIC);

		Uri uri = Uri.parse("android.resource://" + context.getPackageName()
				+ "/" + mId);

		// reset returns the player to its idle state, so setDataSource is accepted whether it was
		// playing, paused or stopped.
		mMedia.reset();
		try {
			mMedia.setDataSource(context, uri);
			mMedia.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mMedia.start();

	}

	/**
	 * toneType 0 sets the ringtone, 1 the alarm and 2 the notification tone. The sound is copied to
	 * media/audio/<kind>/ on external storage, registered with MediaStore and made the default.
	 * Returns false when reading or writing the file, registering it or making it the default
	 * fails.
	 */
	private boolean setTone(int position, int toneType) {

		byte[] buffer = null;
		int mId = context.getResources().getIdentifier("m" + (position + 1), "raw",
				context.getPackageName());
		InputStream mStream = this.context.getResources().openRawResource(mId);

		try {
			// The whole raw sound is held in memory so it can be written out as a file below.
			buffer = new byte[mStream.available()];
			mStream.read(buffer);
			mStream.close();
		} catch (IOException e) {
			return false;
		}

		String extPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		// Any other toneType leaves cPath empty, so the file name alone becomes the path.
		String cPath = "";
		if (toneType == 0) {

			cPath = extPath + "/" + "media" + "/" + "audio"
					+ "/" + "ringtones" + "/";

		} else if (toneType == 1) {

			cPath = extPath + "/" + "media" + "/" + "audio"
					+ "/" + "alarms" + "/";

		} else if (toneType == 2) {

			cPath = extPath + "/" + "media" + "/" + "audio"
					+ "/" + "notifications" + "/";
		}
		// Example: position 4 is saved as "Funny 5.mp3".
		String fileName = "Funny " + (position + 1) + ".mp3";

		// A failed mkdirs shows up as a FileNotFoundException when the file is opened, which
		// returns false.
		if (!new File(cPath).exists()) {

			new File(cPath).mkdirs();
		}

		FileOutputStream fOS = null;
		try {
			fOS = new FileOutputStream(cPath + fileName);
			fOS.write(buffer);
			fOS.flush();
			fOS.close();
		} catch (FileNotFoundException e) {

			return false;
		} catch (IOException e) {

			try {
				fOS.close();
			} catch (IOException c) {
			}
			return false;
		}

		try {

			// Asks the media scanner to index the newly written file.
			this.context
					.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + cPath + fileName)));

			File mFile = new File(cPath, fileName);

			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA,
					mFile.getAbsolutePath());

			values.put(MediaStore.MediaColumns.TITLE,
					"default");
			values.put(MediaStore.MediaColumns.MIME_TYPE,
					"audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST,
					"default");

			if (toneType == 0) {
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			} else if (toneType == 1) {

				values.put(MediaStore.Audio.Media.IS_ALARM, true);
			} else if (toneType == 2) {
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			}

			Uri uri = MediaStore.Audio.Media
					.getContentUriForPath(mFile.getAbsolutePath());

			// Removes any existing MediaStore row for the same path first, so setting the same
			// sound again does not leave duplicate entries.
			this.context
					.getContentResolver()
					.delete(uri,
							MediaStore.MediaColumns.DATA
									+ "=\""
									+ mFile.getAbsolutePath()
									+ "\"",
							null);

			// The URI of the inserted row becomes the new system default for the chosen tone type.
			Uri nUri = this.context.getContentResolver().insert(uri, values);

			if (toneType == 0) {
				RingtoneManager.setActualDefaultRingtoneUri(this.context,
						RingtoneManager.TYPE_RINGTONE, nUri);
			} else if (toneType == 1) {
				RingtoneManager.setActualDefaultRingtoneUri(this.context,
						RingtoneManager.TYPE_ALARM, nUri);
			} else if (toneType == 2) {

				RingtoneManager.setActualDefaultRingtoneUri(this.context,
						RingtoneManager.TYPE_NOTIFICATION, nUri);
			}

		} catch (Exception e) {

			// Any failure while registering or setting the default returns false, so the caller
			// shows no toast.
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
