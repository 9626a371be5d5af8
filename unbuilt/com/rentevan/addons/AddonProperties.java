/*
 * Reads an addon's addon.xml into fields exposed through getters: id, display texts, version,
 * type, icon file, script path and a map of object types to names. The folder constructor opens
 * the XML either from the app assets or from a real folder, depending on the access mode, while
 * the stream constructor reads a stream it is handed. Both hand the stream to readPropertiesXML,
 * which walks the <addon> element with a pull parser. The helpers readTagAttribute, readInTag and
 * getInnerXml each expect the parser to sit on a given start tag, and the last two leave it on the
 * matching end tag, so the caller's loop resumes from there.
 */
package com.rentevan.addons;

import android.content.res.AssetManager;
import android.util.Xml;

import com.rentevan.MyApplication;
import com.rentevan.datatypes.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddonProperties {
    public enum AddonAccess {FromAssets, FromFile}
    public enum AddonType {Subtitles};

    private String id;
    private String name = "";
    private AddonType type;
    private File icon = null;
    private String description = "";
    private String license = "";
    private String disclaimer = "";
    private String website = "";
    private String email = "";
    private Version version;
    private Map<String, String> objects;
    private String scriptPath;

    /**
     * Both stay null when the object is built from a stream, so getAccess and getAddonPath then
     * return null.
     */
    private AddonAccess access = null;
    private File addonPath = null;

    /**
     * For FromAssets, addonPath is relative to the asset root, as in "addons/<name>". For FromFile
     * it is a real folder.
     */
    public AddonProperties(File addonPath, AddonAccess access) throws IOException, XmlPullParserException {
        this.addonPath = addonPath;
        this.access = access;
        InputStream input = null;

        try {
            File addonXml = new File(addonPath, "addon.xml");

            // The asset path is relative to the asset root, e.g. "addons/foo/addon.xml" for
            // addonPath "addons/foo".
            if (access == AddonAccess.FromAssets) {
                AssetManager mgr = MyApplication.getAppContext().getAssets();
                input = mgr.open(addonXml.getPath());
            } else if(access == AddonAccess.FromFile) {
                input = new FileInputStream(addonXml);
            } else {
                // Only a null access reaches this branch, because the enum has just the two values
                // tested above.
                throw new IOException("Illegal access type");
            }

            readPropertiesXML(input);
        } finally {
            // The stream is closed even when parsing throws.
            if (input != null) input.close();
        }
    }

    /**
     * Used for addon.xml read from a zip. addonPath stays null, so icon and script paths are kept
     * exactly as written in the XML.
     */
    public AddonProperties(InputStream input) throws IOException, XmlPullParserException {
        readPropertiesXML(input);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public File getIcon() {
        return icon;
    }

    public Version getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getLicense() {
        return license;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public AddonType getType() {
        return type;
    }

    /**
     * Construction fails unless the type is Subtitles, so a built object always returns
     * "Subtitles" here.
     */
    public String getTypeAsString() {
        switch (type)
        {
            case Subtitles:
                return "Subtitles";
        }

        return null;
    }

    public AddonAccess getAccess() {
        return access;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public File getAddonPath() {
        return addonPath;
    }

    public Map<String, String> getObjects() {
        return objects;
    }

    private void readPropertiesXML(InputStream input) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding from the input itself.
        parser.setInput(input, null);
        // Skips the prolog and whitespace to the root element; the require then fails if the root
        // is not <addon>.
        parser.nextTag();

        parser.require(XmlPullParser.START_TAG, null, "addon");

        // All attributes are read while the parser is still on the <addon> start tag.
        // readTagAttribute never moves the parser. A missing id stays null.
        this.id = readTagAttribute(parser, "addon", "id"); // attribute
        this.name = readTagAttribute(parser, "addon", "name"); // attribute

        // A missing name becomes "", matching the field's default.
        if(this.name == null) this.name = "";

        String iconPath = readTagAttribute(parser, "addon", "icon"); // attribute
        // A relative icon path is resolved against addonPath. Without addonPath it is kept exactly
        // as written.
        if(iconPath != null) {
            if(addonPath != null)
                this.icon = new File(addonPath, iconPath);
            else this.icon = new File(iconPath);
        }

        this.version = new Version(readTagAttribute(parser, "addon", "version")); // attribute
        // The type attribute must be present and equal "Subtitles". Otherwise parsing fails.
        this.type = getTypeByName(readTagAttribute(parser, "addon", "type")); // attribute

        // Each child handler leaves the parser on that child's end tag, so next() moves past it.
        // The first end tag seen directly at this level is taken as </addon> and ends the loop.
        while (parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) continue;

            String name = parser.getName();

            if (name.equals("description")) {
                this.description = readInTag(parser, "description");
            } else if(name.equals("settings")) {
                // The settings text is read only to move the parser past the element, and then
                // discarded.
                readInTag(parser, "settings"); //TODO: implement settings parsing!
            } else if(name.equals("license")) {
                // License and disclaimer keep their inner markup as a string rather than plain
                // text.
                this.license = getInnerXml(parser);
            } else if(name.equals("disclaimer")) {
                this.disclaimer = getInnerXml(parser);
            } else if(name.equals("website")) {
                this.website = readInTag(parser, "website");
            } else if(name.equals("email")) {
                this.email = readInTag(parser, "email");
            } else if(name.equals("module")) {
                String path = readTagAttribute(parser, "module", "script"); // attribute
                // With addonPath "addons/foo" and script "main.lua" this gives
                // "addons/foo/main.lua". With a null addonPath, File treats the parent as absent
                // and keeps the path as written.
                this.scriptPath = new File(addonPath, path).getPath();

                // Maps object type to name. A repeated type keeps the last name.
                objects = new HashMap<>();
                // This inner loop stops at </module>, which leaves the outer loop positioned
                // correctly.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if(parser.getEventType() != XmlPullParser.START_TAG) continue;

                    if (parser.getName().equals("object")) {
                        String type = readTagAttribute(parser, "object", "type");
                        String name2 = readTagAttribute(parser, "object", "name");
                        objects.put(type, name2);
                        // An <object> element must have no content. Text or children fail the
                        // require.
                        parser.next();
                        parser.require(XmlPullParser.END_TAG, null, "object");
                    }
                }
            }
        }
    }

    /**
     * Call on a start tag. Returns everything up to its matching end tag, without that end tag
     * itself. Attributes are rebuilt with a trailing space, e.g. <b class="x" >.
     */
    public static String getInnerXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        // Depth 1 stands for the start tag the parser is already on. The loop ends when that tag's
        // end tag brings depth back to 0.
        int depth = 1;

        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    // The check on depth keeps the closing tag of the starting element out of the
                    // result. Tracing the content "a <b>x</b>": the text "a " is appended, <b>
                    // gives "<b >" at depth 2, "x" is appended, </b> gives "</b>" at depth 1, and
                    // the final end tag reaches 0. The result is "a <b >x</b>".
                    if (depth > 0) sb.append("</" + parser.getName() + ">");
                    break;
                case XmlPullParser.START_TAG:
                    depth++;

                    StringBuilder attributesValue = new StringBuilder();
                    for (int i = 0; i < parser.getAttributeCount(); i++) attributesValue.append(parser.getAttributeName(i) + "=\"" + parser.getAttributeValue(i) + "\" ");
                    sb.append("<" + parser.getName() + " " + attributesValue.toString() + ">");
                    break;
                default:
                    // Text and any other event types are appended through getText.
                    sb.append(parser.getText());
                    break;
            }
        }
        return sb.toString();
    }


    private String readInTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tag);
        String result = "";
        // An empty element gives "". Child elements fail the final require.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }

        parser.require(XmlPullParser.END_TAG, null, tag);
        return result;
    }

    /**
     * Returns the first matching attribute or null.
     */
    private String readTagAttribute(XmlPullParser parser, String tag, String attr) throws IOException, XmlPullParserException {
        String result = null;
        parser.require(XmlPullParser.START_TAG, null, tag);
        // Attributes are matched by exact name, and the first match wins.
        for(int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if (name.equals(attr)) {
                result = parser.getAttributeValue(i);
                break;
            }
        }
        return result;
    }

    public static AddonType getTypeByName(String type) throws XmlPullParserException {
        // Comparing on the literal handles a null argument, so a missing type attribute raises
        // XmlPullParserException rather than a NullPointerException.
        if ("Subtitles".equals(type)) return AddonType.Subtitles;
        else throw new XmlPullParserException("Illegal addon type");
    }
}
