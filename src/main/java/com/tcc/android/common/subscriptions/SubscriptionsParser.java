package com.tcc.android.common.subscriptions;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;
import android.text.TextUtils;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.articles.ArticleSubscription;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveSubscription;
import com.tcc.android.common.radio.RadioSubscription;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Used to parse the subscriptions xml file: the push subscription items of one type.
 * <p>
 * Each item's selected types are the types it offers that are in the subscribed list.
 */
public class SubscriptionsParser extends BaseParser {
    public final ArrayList<String> subscribedTypes;
    public final String type;

    /**
     * @param task            The task that runs the parser.
     * @param urlCode         The host prefix of the subscriptions url.
     * @param subscribedTypes The types the token is subscribed to.
     * @param type            "article", "live" or the radio type.
     */
    public SubscriptionsParser(SubscriptionsFragment.ItemsAsyncTask task, String urlCode, ArrayList<String> subscribedTypes, String type) {
        super(String.format("https://%1$s.subscriptions.v1.tccapis.com/?type=%2$s", urlCode, type));

        this.subscribedTypes = subscribedTypes;
        this.type = type;
    }

    /**
     * Returns one Subscription per item element, in document order. Any parse failure is rethrown
     * wrapped in a RuntimeException.
     */
    public ArrayList<TCCData> parse() throws RuntimeException {
        final ArrayList<TCCData> items = new ArrayList<>();
        // One Subscription is reused for every element and copied at its end.
        final Subscription subscription;
        if (type.equals("live")) {
            subscription = new LiveSubscription();
        } else if (type.equals("article")) {
            subscription = new ArticleSubscription();
        } else {
            subscription = new RadioSubscription();
        }

        final RootElement root = new RootElement("tmw");

        //
        // The "/tmw/item" element.
        //
        Element item = root.getChild("item");

        // The binding reads every field, so each item starts from empty values.
        item.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                subscription.setName("");
                subscription.setDesc("");
                subscription.setThumb("");
                subscription.setTypesAvailable("");
            }
        });

        item.getChild("name").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subscription.setName(body);
            }
        });

        item.getChild("desc").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subscription.setDesc(body);
            }
        });

        item.getChild("thumb").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subscription.setThumb(body);
            }
        });

        // The types offered: "live-start-x,live-score-x,live-end-x".
        item.getChild("types").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                subscription.setTypesAvailable(body);
            }
        });

        item.setEndElementListener(new EndElementListener() {
            public void end() {
                ArrayList<String> selected = new ArrayList<>();
                for (String available : subscription.getTypesAvailable().split(",")) {
                    if (subscribedTypes.contains(available)) {
                        selected.add(available);
                    }
                }
                subscription.setTypesSelected(TextUtils.join(",", selected));

                items.add(subscription.copy());
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return items;
    }
}
