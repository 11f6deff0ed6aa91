/*
 * Treats null and zero-length text alike as empty; spaces count as text.
 */
package net.alvotec;

/**
 * Text checks used by widgets/AppUtils.
 */
public final class TextChecks {

	/** True for null or empty text. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
