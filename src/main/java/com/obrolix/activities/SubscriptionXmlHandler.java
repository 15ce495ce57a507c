/*
 * SAX handler that turns each Period element of a subscription document into a SubscriptionItem
 * and a price label. It hands both lists to MainActivity when the document ends. The two lists
 * grow together, so a label's index is its item's index.
 */
package com.obrolix.activities;

import com.obrolix.Objects.SubscriptionItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubscriptionXmlHandler extends org.xml.sax.helpers.DefaultHandler {
    final MainActivity activity;
    ArrayList subscriptions = new ArrayList();
    ArrayList labels = new ArrayList();
    SubscriptionItem current = null;

    public SubscriptionXmlHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {

        super.endDocument();
        // This runs even when no Period was seen, in which case both lists are empty.
        activity.showSubscriptionChoice(subscriptions,
                (String[]) labels.toArray(new String[labels.size()]));
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        if (localName.equalsIgnoreCase("Period")) {
            current = null;
        }

    }

    @Override
    public void startDocument() throws SAXException {

        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        super.startElement(uri, localName, qName, attributes);

        if (localName.equalsIgnoreCase("Subscription")) {

        } else if (localName.equalsIgnoreCase("Period")) {
            // Attributes are copied as strings; a missing attribute is stored as null.
            current = new SubscriptionItem();
            current.name = attributes.getValue("Name");
            current.periodID = attributes.getValue("ID");
            current.price = attributes.getValue("Price");
            current.duration = attributes.getValue("Duration");

            subscriptions.add(current);
            // Price must parse as a float, or an exception stops the parse. For example, Name
            // Monthly and Price 4.5 give Monthly subscription, a tab, then - $4.50.
            labels.add(String.format("%s subscription\t- $%.2f", current.name,
                    (Float.parseFloat(current.price))));

        }

    }
}
