// Stand-in for the old ad SDK's listener: this project serves no ads (see README).
package com.google.ads;

import com.google.ads.AdRequest.ErrorCode;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
