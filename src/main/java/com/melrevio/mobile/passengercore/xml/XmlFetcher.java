package com.melrevio.mobile.passengercore.xml;

import com.melrevio.mobile.passengercore.log.MelrevioLogger;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads a reply of the central's older calls: <Response><Result>VALUE</Result></Response>, with
 * other child tags for some calls. A reply that is not XML leaves every value null.
 */
abstract class XmlFetcher {

	private Document document;

	XmlFetcher(String xml) {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			MelrevioLogger.e("Error al leer la respuesta xml", e);
		}
	}

	/**
	 * Trimmed text of the first element with this tag, or null when there is none.
	 */
	String getValue(String tag) {
		if (document == null)
			return null;
		NodeList nodes = document.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}
}
