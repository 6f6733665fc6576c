// Stand-in for the old ad SDK's request: this project serves no ads (see README).
package com.google.ads;

public class AdRequest {
	/**
	 * No constants, unlike the SDK's enum.
	 */
	public enum ErrorCode {
	}
}
