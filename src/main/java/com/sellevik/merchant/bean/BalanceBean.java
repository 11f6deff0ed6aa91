/*
 * A response whose payload holds two double amounts, balance and divideBalance.
 */
package com.sellevik.merchant.bean;

public class BalanceBean extends BaseBean{
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing BalanceBean.
	 */
	public class BalanceData{
		private double balance;
		private double divideBalance;
		public double getBalance() {
			return balance;
		}
		public double getDivideBalance() {
			return divideBalance;
		}
		public void setBalance(double balance) {
			this.balance = balance;
		}
		public void setDivideBalance(double divideBalance) {
			this.divideBalance = divideBalance;
		}
	}
	
	public BalanceData data;
}
