// Stand-in for the PullToZoomView library's obfuscated interface b (only the members this app calls).
package com.ecloud.pulltozoomview;

/**
 * A marker interface: the app's activity implements it without any methods of its own.
 */
public interface b {
}
