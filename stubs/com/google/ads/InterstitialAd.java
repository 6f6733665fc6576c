// Stand-in for the old ad SDK's interstitial: it never has an ad, so it is never ready and
// shows nothing (see README).
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	/**
	 * Listener dropped; no callback ever fires.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
