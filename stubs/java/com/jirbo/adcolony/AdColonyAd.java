/* Stand-in for the AdColony SDK's ad (see AdColony): the outcome of one attempt to show it. */
package com.jirbo.adcolony;

public class AdColonyAd {
	boolean mShown;

	public boolean noFill() {
		return !mShown;
	}

	public boolean shown() {
		return mShown;
	}

	public boolean notShown() {
		return !mShown;
	}

	public boolean skipped() {
		return false;
	}

	public boolean canceled() {
		return false;
	}
}
