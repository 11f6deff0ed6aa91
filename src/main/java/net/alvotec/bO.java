package net.alvotec;

/**
 * Text checks used by widgets/AppUtils.
 */
public final class bO {

	/** True for null or empty text. */
	public static boolean c(String text) {
		return text == null || text.length() == 0;
	}
}
