/*
 * Static helpers for the stored configuration and the cache folder. readConfig parses an XML file
 * of att elements into a RunConfig and then decodes its Base64 fields. deleteExpired, sizeOf and
 * countFiles walk a directory tree recursively. Each recursion level catches its own exceptions
 * and returns what it gathered so far. CacheClearTask calls deleteExpired with a day count of 0.
 */
package base.runCricket;

import android.content.Context;
import android.text.format.DateUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FileCacheUtil {
    protected String label;
    protected int count;
    protected boolean loaded;

    /**
     * Reads each att element's name attribute, ignoring case, and stores its first child's text in
     * the matching RunConfig field; unknown names are skipped. For a root holding <att
     * name="cacheDays">7</att>, only cacheDays changes, from its default 30 to 7.
     */
    public static RunConfig readConfig(Context context, File configFile, boolean b, boolean b1) {
        DocumentBuilderFactory factory;
        NodeList atts;
        Element element;
        String attName;
        RunConfig config = new RunConfig();
        // openFileInput reads from the app's private files directory, and try-with-resources
        // closes the stream even when parsing fails.
        try(InputStream in = context.openFileInput(configFile.getPath())) {
            factory = DocumentBuilderFactory.newInstance();
            atts = factory.newDocumentBuilder().parse(in).getDocumentElement().getElementsByTagName("att");
            for(int i = 0; i < atts.getLength(); ++i) {
                element = (Element)atts.item(i);
                attName = element.getAttribute("name");
                if(attName.equalsIgnoreCase("version")) {
                    // Integer.valueOf throws NumberFormatException on non-numeric text. A missing
                    // file, malformed XML or an att with no text child also throws. Any of these
                    // lands in the catch below and ends parsing: fields set earlier keep their
                    // values and later ones keep their defaults.
                    config.version = Integer.valueOf(element.getFirstChild().getNodeValue());
                }
                else if(attName.equalsIgnoreCase("device")) {
                    config.device = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("orientation")) {
                    config.orientation = Integer.valueOf(element.getFirstChild().getNodeValue());
                }
                else if(attName.equalsIgnoreCase("runCode")) {
                    config.runCode = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("cacheDays")) {
                    config.cacheDays = Integer.valueOf(element.getFirstChild().getNodeValue());
                }
                else if(attName.equalsIgnoreCase("storeType")) {
                    config.storeType = Integer.valueOf(element.getFirstChild().getNodeValue());
                }
                else if(attName.equalsIgnoreCase("did")) {
                    config.did = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("sid")) {
                    config.sid = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("jumble")) {
                    config.encodedJumble = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("istcj")) {
                    config.istcj = element.getFirstChild().getNodeValue();
                }
                else if(attName.equalsIgnoreCase("showTopBar")) {
                    config.showTopBar = Integer.valueOf(element.getFirstChild().getNodeValue());
                }
            }
        }
        catch(Exception e) {
        
        }

        // Runs outside the try. jumble holds the Base64 of the signature string, which
        // SessionSetter builds as did-sid, so decoding it restores that signature. istcj is
        // decoded the same way and parsed to an int.
        if(config.encodedJumble != null) {
            config.signature = Base64Codec.decode(config.encodedJumble);
            config.istcjValue = Integer.parseInt(Base64Codec.decode(config.istcj));
        }

        return config;

    }

    // Deletes files older than the given number of days, recursing into subfolders; returns the number deleted.
    protected static int deleteExpired(int level, File dir, int days) {
        int deleted = 0;
        long now = new Date().getTime();
        if(dir != null && dir.isDirectory()) {
            try {
                // listFiles returns null when the path cannot be listed; the exception that
                // follows is caught and the count so far is returned.
                File[] files = dir.listFiles();
                int i;
                for(i = 0; i < files.length; ++i) {
                    File file = files[i];
                    if(file.isDirectory()) {
                        deleted += FileCacheUtil.deleteExpired(level, file, days);
                    }

                    // Children are handled first, so a directory emptied by the recursion can then
                    // be removed as well; File.delete only removes empty directories. Deleted
                    // directories count like files. With days 30 the cut-off is now minus
                    // 2,592,000,000 ms.
                    if((file.lastModified() < now - (DateUtils.DAY_IN_MILLIS * days)) && (file.delete())) {
                        ++deleted;
                    }
                }
            }
            catch(Exception e) {
            }
        }

        return deleted;
    }

    /**
     * Sums File.length over the whole tree, adding each subdirectory's own length as well as its
     * contents. File leaves a directory's length platform-specific, so totals include that value.
     */
    protected static long sizeOf(int level, File dir) {
        long size = 0;
        if(dir != null && dir.isDirectory()) {
            try {
                File[] files = dir.listFiles();
                int i;
                for(i = 0; i < files.length; ++i) {
                    File file = files[i];
                    if(file.isDirectory()) {
                        size += FileCacheUtil.sizeOf(level, file);
                    }

                    size += file.length();
                }
            }
            catch(Exception e) {
            }
        }

        return size;
    }

    /**
     * Counts every entry, directories included: a folder holding a.txt and a subfolder with b.txt
     * gives 3.
     */
    protected static int countFiles(int level, File dir) {
        int total = 0;
        if(dir != null) {
            try {
                if(dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    int i;
                    for(i = 0; i < files.length; ++i) {
                        File file = files[i];
                        if(file.isDirectory()) {
                            total += FileCacheUtil.countFiles(level, file);
                        }

                        ++total;
                    }
                }
            }
            catch(Exception e) {
            
            }
        }

        return total;
    }
}
