/*
 * Holds one category's id and name; the setters let callers fill it, and nothing here checks
 * either value.
 */
package com.sellevik.merchant.bean;

/**
 * One custom product category of the list reply (data [{id, name}]).
 */
public class ProductTypeVO {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
