/*
 * Builds the result of a login answer while a SAX parser streams it. Each element start clears the
 * shared text buffer, and each element end takes the trimmed text. The inAccount flag sends child
 * values onto a fresh AccountDetails through setProperty. After parsing, the caller reads the
 * account and the error message, and either may be null.
 */
package com.velnevio.mydefaultpname.xml.handlers;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.parsing.xml.BaseXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the login answer: an "account" element whose children are the account's
 * properties, and an "errorMessage" element when the server refuses the login.
 */
public final class LoginResultHandler extends BaseXmlHandler {

	private boolean inAccount = false;
	private AccountDetails accountDetails = null;
	private String errorMessage = null;

	public LoginResultHandler(Context context, final Conference c) {
		super(context, c);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Text gathered before this tag is dropped, so an element's value holds only its own
		// characters.
		buffer.setLength(0);
		if (localName.equals("account")) {
			inAccount = true;
			// A second account element would replace the object built for the first.
			accountDetails = new AccountDetails();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		String valueString = buffer.toString().trim();
		buffer.setLength(0);
		if (localName.equals("account")) {
			inAccount = false;
		} else if (localName.equals("errorMessage")) {
			// Blank or whitespace-only text counts as no message, so an empty errorMessage element
			// still reads as success.
			errorMessage = valueString.length() > 0 ? valueString : null;
		} else if (inAccount) {
			try {
				// The child's tag name serves as the property name. A failure is printed, that
				// property stays unset, and parsing goes on.
				setProperty(accountDetails, localName, valueString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The logged-in account, or null when the answer held none. */
	public AccountDetails getAccountDetails() {
		return accountDetails;
	}

	/** The server's reason for refusing the login; null on success. */
	public String getErrorMessage() {
		return errorMessage;
	}
}
