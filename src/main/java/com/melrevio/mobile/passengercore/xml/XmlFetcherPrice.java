package com.melrevio.mobile.passengercore.xml;

/**
 * Result of the reply: the price text of the service.
 */
public class XmlFetcherPrice extends XmlFetcher {

	public XmlFetcherPrice(String xml) {
		super(xml);
	}

	public String getResultData() {
		return getValue("Result");
	}
}
