/*
 * The locale used for the help texts and the reading of help files in that locale.
 */
package oracle.help.common.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Locale related utility methods.
 */

public class LocaleUtils
{
    private LocaleUtils()
    {
    }

    /**
     * Returns the locale the help texts are shown in: the default locale.
     */
    public static Locale getLocale()
    {
        return Locale.getDefault();
    }

    /**
     * Creates a reader for a help file stream in the platform's encoding.
     */
    public static InputStreamReader createInputStreamReader(InputStream stream)
    {
        return new InputStreamReader(stream);
    }
}
