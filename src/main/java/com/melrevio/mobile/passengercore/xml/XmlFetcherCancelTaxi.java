package com.melrevio.mobile.passengercore.xml;

/**
 * Result of the reply: "OK" or the error text of the cancel call.
 */
public class XmlFetcherCancelTaxi extends XmlFetcher {

	public XmlFetcherCancelTaxi(String xml) {
		super(xml);
	}

	public String getResultData() {
		return getValue("Result");
	}
}
