package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Stand-in for the Appnext ad service, which is not available here. It shows no ad and fetches
 * nothing; it only keeps whether its bubble is shown.
 */
public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}
}
