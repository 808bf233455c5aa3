/*
 * Stand-in for LitePal's LitePalParser (org.litepal, not served): reads assets/litepal.xml
 * (<litepal><dbname value/><version value/><list><mapping class/></list></litepal>).
 */
package org.litepal.parser;

import android.util.Xml;

import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public final class LitePalParser {
    private static LitePalConfig config;

    private LitePalParser() {
    }

    public static synchronized LitePalConfig parseLitePalConfiguration() {
        if (config != null) {
            return config;
        }
        LitePalConfig parsed = new LitePalConfig();
        try (InputStream stream = LitePal.getContext().getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "dbname":
                        parsed.setDbName(parser.getAttributeValue(null, "value"));
                        break;
                    case "version":
                        parsed.setVersion(Integer.parseInt(parser.getAttributeValue(null, "value").trim()));
                        break;
                    case "mapping":
                        parsed.getClassNames().add(parser.getAttributeValue(null, "class").trim());
                        break;
                    // Other tags, such as cases and storage, are ignored in this stub, whereas
                    // LitePal reads them to set name casing and where the database is stored.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        config = parsed;
        return parsed;
    }
}
