/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.game;

import java.math.BigDecimal;
import java.util.Date;

public class Game$Score {
	final String userName;
	final BigDecimal value;
	final Date createdOn;

	Game$Score(String userName, BigDecimal value, Date createdOn) {
		this.userName = userName;
		this.value = value;
		this.createdOn = createdOn;
	}

	public String getUserName() {
		return userName;
	}

	public BigDecimal getValue() {
		return value;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
}
