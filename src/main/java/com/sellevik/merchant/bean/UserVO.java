/*
 * Holds a token, names, several integer settings, a raw auth_json string and a list of nested Data
 * entries as plain mutable fields with accessors and no logic.
 */
package com.sellevik.merchant.bean;

import java.util.List;

public class UserVO {

	/**
	 * This field is exposed under another name: getData and setData read and write it, and there
	 * is no getList or setList.
	 */
	private List<Data> list;
	private String token;
	private String name;
	private int account_type;

	private int auth_id;

	private int pay_password_set;

	public int getAccount_type() {
		return account_type;
	}

	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}

	private int account_role;

	/**
	 * auth_json is kept as an unparsed string; nothing in this class decodes it.
	 */
	private String auth_json;

	public int getAccount_role() {
		return account_role;
	}

	public String getAuth_json() {
		return auth_json;
	}

	public void setAuth_json(String auth_json) {
		this.auth_json = auth_json;
	}

	private String mer_name;

	public int getAuth_id() {
		return auth_id;
	}

	public void setAuth_id(int auth_id) {
		this.auth_id = auth_id;
	}

	public List<Data> getData() {
		return list;
	}

	public String getMer_name() {
		return mer_name;
	}

	public String getName() {
		return name;
	}

	public int getPay_password_set() {
		return pay_password_set;
	}

	public String getToken() {
		return token;
	}

	public void setAccount_role(int account_role) {
		this.account_role = account_role;
	}

	public void setData(List<Data> list) {
		this.list = list;
	}

	public void setMer_name(String mer_name) {
		this.mer_name = mer_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPay_password_set(int pay_password_set) {
		this.pay_password_set = pay_password_set;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Data is a non-static inner class, so creating one in Java needs an enclosing UserVO
	 * instance, as in user.new Data(); each entry holds a display_name, a name and an integer
	 * right_id.
	 */
	public class Data {
		private String display_name;

		private String name;

		private int right_id;

		public String getDisplay_name() {
			return display_name;
		}

		public String getName() {
			return name;
		}

		public int getRight_id() {
			return right_id;
		}

		public void setDisplay_name(String display_name) {
			this.display_name = display_name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRight_id(int right_id) {
			this.right_id = right_id;
		}
	}
}
