/*
 * Parses an achievement list with SAX. Each a element starts a fresh AchievementData, child
 * elements fill its properties by name, and closing a adds it to the list. Closing aList replaces
 * the stored set through AchievementStore and marks the handler done.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.parsing.xml.BaseXmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AchievementXmlHandler extends BaseXmlHandler {

    /**
     * True while parsing inside an achievement element.
     */
    private boolean                 inAchievement    = false;
    /**
     * Null until startDocument, which resets it so a reused handler starts each document with an
     * empty list.
     */
    ArrayList<AchievementData>    achievements = null;

    /**
     * This tracks the individual item we are dealing with.
     */
    private AchievementData       currentAchievement  = null;

    public AchievementXmlHandler(Context context, final Conference c) {
        super(context, c);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        buffer = new StringBuffer();
        achievements = new ArrayList<>();
    }

    @Override    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        if (localName.equals("aList")) {
        } else if (localName.equals("a")) {
            inAchievement = true;
            currentAchievement = new AchievementData();
        }
    }

    // Element ends
    @Override    public void endElement(String uri, String localName, String name)
            throws SAXException {
        try {

            // Cleared at every end tag so the next element's value does not carry this one's text.
            String valueString = buffer.toString();
            buffer.setLength(0);


            if (localName.equals("aList")) {
                AchievementStore store = new AchievementStore(context, conference);
                // The store gets the full parsed list twice, first for deleteStale and then for
                // saveAll, and is finished afterwards.
                store.deleteStale(achievements);
                store.saveAll(achievements);
                store.finish();

                done = true;
            } else if (localName.equals("a")) {
                inAchievement = false;
                achievements.add(currentAchievement);
            } else if (inAchievement) {
                setProperty(currentAchievement, localName, valueString);
            }

        } catch (Exception e) {
            // Any failure, including a store error, is printed and swallowed, so parsing
            // continues; done stays false if the failure happened at aList.
            e.printStackTrace();
        }
    }

}
