package com.melrevio.mobile.passengercore.xml;

/**
 * Result of the reply: the new service id ("-1" when the central refuses the request).
 */
public class XmlFetcherIdService extends XmlFetcher {

	public XmlFetcherIdService(String xml) {
		super(xml);
	}

	public String getResultData() {
		return getValue("Result");
	}
}
