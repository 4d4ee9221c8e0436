/*
 * Holds one payment order as plain strings, with no checks or conversions: each value, amounts and
 * rates included, is stored and returned exactly as given, and any field never set reads as null.
 */
package com.pelvirex.one.yt360.test;

/**
 * The order that StartPay fills and getPayIntent hands to the pay screen.
 */
public class QihooPayInfo {

	/**
	 * Money and rate are kept as text, so nothing here parses, rounds or range-checks them; the
	 * form written in is the form handed on.
	 */
	private String accessToken, qihooUserId, moneyAmount, exchangeRate, productName, productId;
	/**
	 * The notify address, app user fields and extension slots pass through unchanged, with no null
	 * or format checks.
	 */
	private String notifyUri, appName, appUserName, appUserId, appExt1, appExt2, appOrderId;

	/**
	 * Getters hand back the stored String itself; String is immutable, so a caller cannot alter
	 * the order through it.
	 */
	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
	public String getQihooUserId() { return qihooUserId; }
	public void setQihooUserId(String qihooUserId) { this.qihooUserId = qihooUserId; }
	public String getMoneyAmount() { return moneyAmount; }
	public void setMoneyAmount(String moneyAmount) { this.moneyAmount = moneyAmount; }
	public String getExchangeRate() { return exchangeRate; }
	public void setExchangeRate(String exchangeRate) { this.exchangeRate = exchangeRate; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getNotifyUri() { return notifyUri; }
	public void setNotifyUri(String notifyUri) { this.notifyUri = notifyUri; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String appUserName) { this.appUserName = appUserName; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String appUserId) { this.appUserId = appUserId; }
	public String getAppExt1() { return appExt1; }
	public void setAppExt1(String appExt1) { this.appExt1 = appExt1; }
	public String getAppExt2() { return appExt2; }
	public String getAppOrderId() { return appOrderId; }
}
