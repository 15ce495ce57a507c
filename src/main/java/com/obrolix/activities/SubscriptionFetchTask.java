/*
 * Fetches the publisher's subscription data over HTTP in the background, then parses the XML reply
 * on the UI thread with SubscriptionXmlHandler. doInBackground returns a Boolean success flag and
 * leaves the buffered body in responseEntity. onPostExecute reads that body only when the flag is
 * true. A failure in either step shows the same retry dialog.
 */
package com.obrolix.activities;

import android.os.AsyncTask;

import com.obrolix.magazinecentral.R;

import java.io.IOException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class SubscriptionFetchTask extends AsyncTask{
    /**
     * Response body handed from the background step to onPostExecute; it is set only on a 200
     * reply.
     */
    HttpEntity responseEntity;
    final MainActivity activity;
    SubscriptionFetchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The query fills the service URL format with the publisher id and the product id
            // joined by a dot.
            String query = String.format(
                    activity.getString(R.string.subscriptionService),
                    activity.getResources().getString(R.string.publisherID) + "."
                            + activity.getResources().getString(R.integer.productID));
            HttpClient client = new DefaultHttpClient();
            // A raw | is not allowed in a URI, so it is encoded as %7C before HttpGet parses the
            // address.
            HttpGet httpget = new HttpGet(query.replace("|", "%7C"));
            HttpResponse response = client.execute(httpget);
            if(response.getStatusLine().getStatusCode() == 200) {
                // Buffering reads the whole body now, so it can still be read after this method
                // returns.
                responseEntity = new BufferedHttpEntity(response.getEntity());
            } else {
                return false;
            }
        } catch(IOException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A false result covers non-200 replies as well as network and other errors.
        if(!(Boolean)result) {
            activity.showOkDialog("Failed to Subscribe.\nPlease try again later");
            return;
        } else {
            SAXParserFactory sfpf = SAXParserFactory.newInstance();
            // the handler matches on local names, which a parser reports only when namespace aware
            sfpf.setNamespaceAware(true);
            SAXParser sp;
            try {
                sp = sfpf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // The response needs no external entities, so they are not resolved
                try {
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException e) {
                    // The parser does not support these features
                }
                // The handler is built with the activity, and parsing runs on the UI thread
                // because onPostExecute does.
                SubscriptionXmlHandler subscriptionHandler = new SubscriptionXmlHandler(activity);
                xr.setContentHandler(subscriptionHandler);
                InputSource inputSource = new InputSource(responseEntity.getContent());
                xr.parse(inputSource);

            }
            catch (Exception e)	{
                e.printStackTrace();
                activity.showOkDialog("Failed to Subscribe.\nPlease try again later");
            }
        }
    }
}
