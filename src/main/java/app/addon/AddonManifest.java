package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.util.Xml;


import app.core.AppContext;

import com.rentevan.MyApplication;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


/**
 * Stores basic information about an add-on.
 */
public final class AddonManifest {

  /// The unique identifier of the add-on.
  public String id;

  /// The name of the add-on.
  public String name = "";

  /// The Version number of the addon.
  public SessionRemote version = new SessionRemote("0.0");

  /// The description of the add-on.
  public String description = "";

  /// The license corresponding to the add-on.
  public String license = "";

  /// The disclaimer of the add-on.
  public String disclaimer = "";

  /// The website or repository location of the add-on.
  public String website = "";

  /// The contact email address of the add-on developer.
  public String email = "";

  /// The object names declared by the module, keyed by object type.
  public HashMap objects;

  /// The path of the module's script file, if specified.
  public String scriptPath;

  /// The icon file of the add-on, if specified.
  public File icon;

  /// The type of the add-on; {@code 1} for subtitles add-ons.
  public int type;

  /// The directory of the add-on files, if known.
  public File directory;

  /**
   * Instantiates a new {@code AddonManifest} from a given add-on path.
   *
   * @param location The path to the add-on files.
   * @param access Where the add-on files are read from: {@code 1} for the application assets, {@code 2} for the
   *     file system.
   */
  public AddonManifest(File location, int access) {
    // Set before parsing, because parse() resolves the icon and script paths against this
    // directory.
    this.directory = location;

    try {
      Intrinsics.checkNotNullParameter(access, "access");
      InputStream stream = null;
      try {
        File file = new File(location, "addon.xml");
        if(access == 0) {
          throw null;
        } else switch (access - 1) {
          case 0:
            AppContext app = MyApplication.Companion;
            // The asset path is relative, for example "subs/addon.xml" inside the application
            // assets.
            stream = AppContext.getContext().getAssets().open(file.getPath());
            break;
          case 1:
            stream = new FileInputStream(file);
            break;
          default:
            throw new kotlin.NoWhenBranchMatchedException();
        }

        parse(stream);
      } finally {
        // The stream is null when opening failed; otherwise it is closed even if parsing throws.
        if (stream != null) {
          stream.close();
        }
      }
    } catch (Throwable e) {
      // Checked exceptions such as IOException leave the constructor unwrapped, though it declares
      // none.
      throw sneakyThrow(e);
    }
  }

  /**
   * Instantiates a new {@code AddonManifest} based on an {@code InputStream} which contains a valid manifest XML file.
   *
   * @param stream The {@code InputStream} to parse the manifest XML file from.
   */
  public AddonManifest(InputStream stream) {
    // The directory stays null here, so icon and script paths are kept exactly as the manifest
    // writes them.
    parse(stream);
  }

  /**
   * Reads and returns a string of the text inside the current element.
   *
   * @param parser The parser object.
   * @param name The expected tag name for the current element.
   * @return The text inside the current element.
   */
  public static String readText(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
    // Event types 2, 3 and 4 are START_TAG, END_TAG and TEXT.
    parser.require(2, null, name);
    String text;

    if (parser.next() == 4) {
      text = parser.getText();
      Intrinsics.checkNotNullExpressionValue(text, "parser.text");
      // A child element or mixed content after the text makes nextTag() or the END_TAG check
      // throw.
      parser.nextTag();
    } else {
      // An empty element such as <email/> lands straight on END_TAG and yields "".
      text = "";
    }

    parser.require(3, null, name);
    return text;
  }

  /**
   * Reads and obtains the specified {@code attribute} inside the current element.
   *
   * @param parser The parser object.
   * @param name The expected tag name for the current element.
   * @param attribute The attribute name to retrieve the value of.
   * @return The attribute value, or {@code null} if not specified.
   */
  public static String getAttribute(XmlPullParser parser, String name, String attribute) throws IOException, XmlPullParserException {
    String value = null;
    parser.require(2, null, name);

    // The first attribute with the exact name wins. With namespaces off, a prefix is part of the
    // name.
    for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
      if (Intrinsics.areEqual(parser.getAttributeName(i), attribute)) {
        value = parser.getAttributeValue(i);
        break;
      }
    }

    // Null when the attribute is absent. The parser stays on the start tag.
    return value;
  }

  public final void parse(InputStream stream) {
    try {
      XmlPullParser parser = Xml.newPullParser();
      // With namespace processing off, prefixed names and xmlns declarations stay plain
      // attributes.
      parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
      // A null encoding lets the parser detect it from the document.
      parser.setInput(stream, null);
      parser.nextTag();
      parser.require(2 /* START_TAG */, null, "addon");

      // The id is not checked and stays null when the attribute is absent.
      this.id = getAttribute(parser, "addon", "id");
      this.name = getAttribute(parser, "addon", "name");
      if(this.name == null)
        this.name = "";

      String icon = getAttribute(parser, "addon", "icon");
      if(icon != null)
        this.icon = this.directory != null ? new File(this.directory, icon) : new File(icon);

      this.version = new SessionRemote(getAttribute(parser, "addon", "version"));

      String type = getAttribute(parser, "addon", "type");
      // Only the exact string "Subtitles" is accepted; any other or missing type aborts the whole
      // parse.
      if(Intrinsics.areEqual(type, "Subtitles"))
        this.type = 1;
      else {
        throw new XmlPullParserException("Illegal addon type");
      }

      // The loop stops at the first END_TAG it meets, so every handled child must consume its own
      // end tag.
      while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.getEventType() == 2) {
          String name = parser.getName();
          if (name == null)
            continue;

          switch (name) {
            case "settings": {
              // The settings text is read only to move past the element and is discarded.
              readText(parser, "settings");
              break;
            }
            case "module": {
              String script = getAttribute(parser, "module", "script");
              File file = null;
              if(script != null) {
                file = new File(this.directory, script);
              }
              this.scriptPath = file != null ? file.getPath() : null;

              HashMap objectMap = new HashMap<>();
              while (parser.next() != XmlPullParser.END_TAG) {
                if(parser.getEventType() == XmlPullParser.START_TAG && Intrinsics.areEqual(parser.getName(), "object")) {
                  String objectType = getAttribute(parser, "object", "type");
                  String objectName = getAttribute(parser, "object", "name");

                  if(objectType != null && objectName != null) {
                    // A later object of the same type replaces an earlier one. Objects missing
                    // type or name are skipped.
                    objectMap.put(objectType, objectName);
                  }

                  // An object must have nothing between its tags; whitespace or text there makes
                  // the END_TAG check throw.
                  parser.next();
                  parser.require(3 /* END_TAG */, null, "object");
                }
              }

              // The objects map stays null when the manifest has no module element.
              this.objects = objectMap;
              break;
            }
            case "description": {
              this.description = readText(parser, "description");
              break;
            }
            case "email": {
              this.email = readText(parser, "email");
              break;
            }
            case "license": {
              this.license = readText(parser, "license");
              break;
            }
            case "disclaimer": {
              this.disclaimer = readText(parser, "disclaimer");
              break;
            }
            case "website": {
              this.website = readText(parser, "website");
              break;
            }
          }
        }
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so checked exceptions pass through undeclared. The return type lets
    // callers write "throw".
    throw (T) thrown;
  }
}
