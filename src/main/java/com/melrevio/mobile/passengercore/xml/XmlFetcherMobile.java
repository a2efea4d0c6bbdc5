package com.melrevio.mobile.passengercore.xml;

/**
 * Status of the mobile search for a service: <Result>STATUS</Result><ServiceId>ID</ServiceId>.
 */
public class XmlFetcherMobile extends XmlFetcher {

	private String idService;

	public XmlFetcherMobile(String xml, String idService) {
		super(xml);
		this.idService = idService;
	}

	/**
	 * The status when the reply is about this service (0 taxi assigned, -1 no taxi yet, any other
	 * waiting), otherwise -1.
	 */
	public int getResultData() {
		if (idService.equals(getValue("ServiceId")))
			return Integer.parseInt(getValue("Result"));
		return -1;
	}
}
