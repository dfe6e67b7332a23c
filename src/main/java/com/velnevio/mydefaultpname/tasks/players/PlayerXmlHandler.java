/*
 * Parses a SAX player feed. Each player element begins a new PlayerData and its child elements set
 * properties by name. Closing player stamps the conference client and event ids and adds the
 * player to the list. Closing huntData hands the list to PlayerStore and sets done.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.parsing.xml.BaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PlayerXmlHandler extends BaseXmlHandler {
	/**
	 * True while parsing inside a player element.
	 */
	private boolean inPlayer = false;
	List<PlayerData> players = null;
	
	/**
	 * This tracks the individual item we are dealing with.
	 */
	private PlayerData currentPlayer = null;
	
	public PlayerXmlHandler(Context context, final Conference c) {
		super(context, c);
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		// Buffer and list are recreated for each document so a reused handler starts empty.
		buffer = new StringBuffer();
		players = new ArrayList<PlayerData>();
	}
	
	@Override	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (localName.equals("huntData")) {
		} else if (localName.equals("player")) {
			inPlayer = true;
			currentPlayer = new PlayerData();
		}
	}
	
	// Element ends
	@Override	public void endElement(String uri, String localName, String name)
			throws SAXException {
		try {

			// Cleared at every end tag so the next element's value does not include this one's
			// text.
			String valueString = buffer.toString();
			buffer.setLength(0);
			
			
			if (localName.equals("huntData")) {
				PlayerStore store = new PlayerStore(context, conference);
				// Same order as for achievements: deleteStale, then saveAll with the same list,
				// then finish.
				store.deleteStale(players);
				store.saveAll(players);
				store.finish();
				
				done = true;
			} else if (localName.equals("player")) {
				inPlayer = false;
				currentPlayer.setAppClientID(conference.getClientId());
				currentPlayer.setAppEventID(conference.getEventId());
				players.add(currentPlayer);
			} else if (inPlayer) {
				setProperty(currentPlayer, localName, valueString);
			}

		} catch (Exception e) {
			// Errors are printed and swallowed, and parsing goes on with the next element.
			e.printStackTrace();
		}
	}

}
