/* Stand-in for the AdColony SDK's reward (see AdColony): a whole view pays the fixed reward. */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	public boolean success() {
		return true;
	}

	public int amount() {
		return AdColony.REWARD_AMOUNT;
	}

	public String name() {
		return AdColony.REWARD_NAME;
	}
}
