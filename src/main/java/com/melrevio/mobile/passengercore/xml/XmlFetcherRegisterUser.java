package com.melrevio.mobile.passengercore.xml;

/**
 * Result of the reply: "OK" or the error text of the user registration.
 */
public class XmlFetcherRegisterUser extends XmlFetcher {

	public XmlFetcherRegisterUser(String xml) {
		super(xml);
	}

	public String getResultData() {
		return getValue("Result");
	}
}
