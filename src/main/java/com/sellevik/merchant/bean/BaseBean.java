/*
 * The common base for responses, holding a numeric code and a message.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private int returnCode;
	private String returnMessage;
	/**
	 * The accessors are named Code and Msg, while the fields are named returnCode and
	 * returnMessage.
	 */
	public int getCode(){
		return returnCode;
	}
	public void setCode(int code){
		returnCode = code;
	}
	
	public String getMsg(){
		return returnMessage;
	}
	public void setMsg(String msg){
		returnMessage = msg;
	}
}
