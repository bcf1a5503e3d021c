/*
 * Turns the URL strings found in help files into absolute URLs.
 */
package oracle.help.common.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility methods for forming absolute URLs.
 */

public class Canonicalizer
{
    private Canonicalizer()
    {
    }

    /**
     * Resolves a URL string against a base URL string.  An absolute
     * URL string is returned as it is.
     *
     * @param base  the base URL, such as the folder of a map file
     * @param url   the URL string, relative or absolute
     *
     * @exception MalformedURLException if no URL can be formed
     */
    public static URL getAbsoluteURL(String base, String url) throws MalformedURLException
    {
        return new URL(new URL(base), url);
    }

    /**
     * Returns the specified path with every backslash turned into
     * a forward slash.
     */
    public static String fixSeparators(String path)
    {
        return path.replace('\\', '/');
    }
}
