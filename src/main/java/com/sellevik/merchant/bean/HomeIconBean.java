/*
 * Mutable label, icon and index triple; the invite screen also uses it for its share targets, with
 * postion holding the target number.
 */
package com.sellevik.merchant.bean;

/**
 * One icon of the home grid: label, drawable and the index of the button it stands for.
 */
public class HomeIconBean {

	private String name;
	private int icon;
	private int postion;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}
}
