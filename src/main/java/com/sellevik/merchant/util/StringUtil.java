/*
 * Formats money, decimals and dates and builds random or zero-padded strings; each method is
 * static and independent.
 */
package com.sellevik.merchant.util;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 字符串工具方法
 * 
 */
public final class StringUtil {
	
	/**
	 * Two decimal places, rounded half-up by String.format, in the default locale.
	 */
	public static String formatDecimal(double doubleValue) {
		return String.format("%.2f", doubleValue);
	}
	 
	static {
		new Random();
	}
	  
	 /** 
	  * 金额转换 
	  * Description: 将传入的金额以指定的格式输出到字符串值中 
	  * @param money 
	  *            要转换的float类型数据 
	  * @return 格式化后的金额 
	  */  
	 public static String formatMoney(float money) {  
	  // Zero short-circuits to 0.00; otherwise the pattern gives no grouping, at least one integer
	  // digit and exactly two decimals, so 1234.5 becomes 1234.50.
	  if (money == 0) {  
	   return "0.00";  
	  } else {  
	   // 格式化金额  
	   String pattern = "###############0.00";  
	   DecimalFormat df = new DecimalFormat(pattern);  
	  
	   return df.format(money);  
	  }  
	 }  
	  
	 public static String formatMoney(Double money) {
	  // A null argument throws NullPointerException when it is unboxed for the zero test.
	  if (money == 0) {  
	   return "0.00";  
	  } else {  
	   // 格式化金额  
	   String pattern = "###############0.00";  
	   DecimalFormat df = new DecimalFormat(pattern);  
	  
	   return df.format(money);  
	  }  
	 }  
	 /**
	  * 时间格式中文化
	  * @param date yyyy-MM-dd
	  * @return yyyy年MM月dd日
	  */
	 public static String formatChineseDate(String date) {
		// Needs two dashes; one leading zero is dropped from the month only, so month 03 and day
		// 05 give 3月05日.
		String year = date.substring(0, date.indexOf("-"));
		
		String month = date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"));
		if (month.indexOf("0") == 0) {
			month = month.substring(1, month.length());
		}
		
		String day = date.substring(date.lastIndexOf("-") + 1, date.length());
		
		return year + "年" + month + "月" + day + "日";
	 }
	 
	 /**
	  * 获取当前日期的简洁格式字符串
	  * @return 结果为 yyyyMMdd
	  */
	 @SuppressLint("SimpleDateFormat")
	 public static String currentDateCompact(){
	  // Takes characters 0–3, 5–6 and 8–9 of the formatted timestamp, leaving the year, month and
	  // day digits.
	  String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
	  StringBuffer sb = new StringBuffer();  
	  sb.append(str.subSequence(0, 4)).append(str.subSequence(5, 7)).append(str.subSequence(8, 10));  
	  String datestr = sb.toString();
	  return datestr;
	 }
	 
	 /**
	  * Six characters, each chosen by a coin flip: either a letter, upper or lower case with equal
	  * odds starting at 65 or 97, or a digit 0–9.
	  */
	 public static String randomString() {
		Random random = new Random();
		
		String result = "";
		for (int i = 0; i < 6; i++) {
			String out = random.nextInt(2) % 2 == 0 ? "char" : "num";
			if ("char".equalsIgnoreCase(out)) {
				// 产生字母
				int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
				result = result + String.valueOf((char) (choice + random.nextInt(26)));
			} else if ("num".equalsIgnoreCase(out)) {
				// 产生数字
				result = result + String.valueOf(random.nextInt(10));
			}
		}
		return result;
	 }
	 
	 public static String padLeftZeros(String str){  
		  String zeroStr = str;  

		  // Lengths 1 to 10 are padded to 11 characters, so 123 becomes 00000000123; empty or
		  // longer strings return unchanged.
		  switch(str.length()){  
		   case 1: zeroStr ="0000000000" + str; break;  
		   case 2: zeroStr ="000000000" + str; break;  
		   case 3: zeroStr ="00000000" + str; break;  
		   case 4: zeroStr ="0000000" + str; break;  
		   case 5: zeroStr ="000000" + str; break;  
		   case 6: zeroStr ="00000" + str; break;  
		   case 7: zeroStr ="0000" + str; break;  
		   case 8: zeroStr ="000" + str; break;  
		   case 9: zeroStr ="00" + str; break;  
		   case 10: zeroStr ="0" + str; break;  
		   default: break;  
		  }  

		  return zeroStr;  
		 }  
     
	 public static String removeDashes(String str) {
		 // Null passes through as null.
		 if (str != null) {
			 return str.replaceAll("-", "");
		 }
		 return null;
	 }
}
