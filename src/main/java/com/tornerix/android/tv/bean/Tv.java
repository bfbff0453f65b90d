/*
 * Parses an XMLTV document into flat lists of channels and programmes, in document order. One
 * pull-parser pass walks start tags only, keeping the last channel and last programme seen so that
 * nested icon and title tags attach to them. Programmes link to channels only through their
 * channel id string. Parser errors reach the caller as the declared exceptions.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

// An XMLTV guide.
public class Tv {

    private final List<Channel> channel = new ArrayList<>();
    private final List<Programme> programme = new ArrayList<>();

    // Reads <channel id> (with its <icon src>) and <programme start stop channel> (with its <title>).
    public static Tv objectFrom(String xml) throws XmlPullParserException, IOException {
        Tv tv = new Tv();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Hold the most recent <channel> and <programme>. They are never reset, so each later
        // child tag goes to the latest one opened.
        Channel channel = null;
        Programme programme = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // End tags and text are skipped here; text is read only through nextText below.
            if (event != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case "channel":
                    channel = new Channel();
                    channel.id = parser.getAttributeValue(null, "id");
                    tv.channel.add(channel);
                    break;
                case "icon":
                    // Once any programme has started, icons are ignored, so a programme's icon
                    // never replaces a channel logo. Several icons in one channel leave the last.
                    if (channel != null && programme == null) channel.icon = parser.getAttributeValue(null, "src");
                    break;
                case "programme":
                    programme = new Programme();
                    programme.start = parser.getAttributeValue(null, "start");
                    programme.stop = parser.getAttributeValue(null, "stop");
                    programme.channel = parser.getAttributeValue(null, "channel");
                    tv.programme.add(programme);
                    break;
                case "title":
                    // nextText reads the title's text and moves to its end tag. Titles before the
                    // first programme are dropped, and a second title in one programme overwrites
                    // the first.
                    if (programme != null) programme.title = parser.nextText();
                    break;
            }
        }
        return tv;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public List<Programme> getProgramme() {
        return programme;
    }

    // A <channel> entry: the id programmes name and its logo.
    public static class Channel {

        private String id;
        private String icon;

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public String getIcon() {
            return TextUtils.isEmpty(icon) ? "" : icon;
        }
    }

    // A <programme> entry; start and stop are XMLTV times such as "20240101200000 +0800".
    public static class Programme {

        private String start;
        private String stop;
        private String title;
        private String channel;

        public String getStart() {
            return TextUtils.isEmpty(start) ? "" : start;
        }

        public String getStop() {
            return TextUtils.isEmpty(stop) ? "" : stop;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getChannel() {
            return TextUtils.isEmpty(channel) ? "" : channel;
        }
    }
}
