/*
 * Describes one home button; every field but display is fixed by the constructor.
 */
package com.sellevik.merchant.bean;

/**
 * A home page button: label, whether it is shown, the permission name that unlocks it, and its
 * drawable.
 */
public class HomeButtonVO {

	private String name;
	private boolean display;
	/**
	 * Kept as text; display alone can be switched later through setDisplay.
	 */
	private String right;
	private int icon;

	public HomeButtonVO(String name, boolean display, String right, int icon) {
		this.name = name;
		this.display = display;
		this.right = right;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public String getRight() {
		return right;
	}

	public int getIcon() {
		return icon;
	}
}
