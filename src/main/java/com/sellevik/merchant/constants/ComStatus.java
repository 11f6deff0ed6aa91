/*
 * Names the states from which a list screen picks its shown view.
 */
package com.sellevik.merchant.constants;

/**
 * Common screen states.
 */
public final class ComStatus {

	/** Which of a list screen's views shows. */
	public enum ShowView {
		NORMAL, NO_DATA, NO_NETWORK, FAIL
	}
}
