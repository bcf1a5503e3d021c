/*
 * Reads a helpset map file from a URL and fills two caller-supplied tables: target identifier to
 * absolute URL, and URL to window type name. getMappingTables opens the stream, derives a base URL
 * from the map file's own location, and hands a reader to parseMap. parseMap peeks at the first
 * non-empty line to choose between the XML form, handled by _handleMap, and the older target=url
 * line form, handled by parseOldFormat. Relative URLs in either form are resolved against the map
 * file's directory.
 */
package oracle.help.library.helpset;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import oracle.help.common.util.Canonicalizer;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParseException;
import oracle.help.common.xml.XMLParser;

/**
 * The XMLMapParser reads a helpset map file, in XML or in the older
 * text format, into the appropriate mapping tables.
 */

public class XMLMapParser
{

  /** Internal buffer for I/O.
      Length set to BUF_SIZE
  */
  private byte[] buffer; 
  /** Length of internal read/write buffer.
  */
  public static final int BUF_SIZE = 256;

    /*
    * Body tag constants
    */

    /** The &ltmap&gt tag.
    */
    public static final String TAG_MAP = "map";
    /** Tag that designates destinations; actual token is &ltmapid&gt.
    */
    public static final String TAG_MAPID = "mapid";
    /** Mapid target parameter; associates a target string with a URL.
    */
    public static final String PARAM_TARGET = "target";
    /** Indicates a URL associated with a mapid target.
    */
    public static final String PARAM_URL = "url";
    /** Describes the window type associated with a URL
     */
    public static final String PARAM_WINTYPE = "wintype";

  /**
   * Private, so instances are only made inside getMappingTables.
   */
  private XMLMapParser()
  {
    buffer = new byte[BUF_SIZE];
  }




  /**
 *   Called when an XML map tag is discovered; handles each mapid element
 *   below it. targetUrls and urlWindowTypes are updated with
 *   values from the mapid tags.  The general structure of a map file is shown below.
 *   <pre>
 *     &lt?xml version="1.0" encoding="ISO-8859-1" ?&gt
 *     &ltmap&gt
 *     &ltmapid target="[target name]" url="[URL]" wintype="[window type]"/&gt
 *     &ltmapid target="[target name]" url="[URL]" wintype="[window type]"/&gt
 *     ...
 *     &lt/map&gt
 *   </pre>
 *   Target name: the identifier mapped to a URL.  URL: the URL string associated with a target.
 *   Window type: string describing the window type to open for the URL.
 */

private void _handleMap(XMLNode mapNode, String baseUrl, Hashtable targetUrls,
                        Hashtable urlWindowTypes) throws XMLParseException
{      
  // The tag name check ignores case, so MAP or Map is accepted too; any other top-level tag aborts
  // the whole parse.
  if(!mapNode.getTokenValue().equalsIgnoreCase(TAG_MAP))
  {
    throw new XMLParseException("Toplevel tag is not MAP: " + mapNode.getTokenValue());
  }

  XMLNode mapidNode = mapNode.getFirstChild();
  while(mapidNode != null)
  {
    // Children other than mapid are skipped without error.
    if(mapidNode.getTokenValue().equalsIgnoreCase(TAG_MAPID))
    {
      // Get the URL attribute
      String urlStr = mapidNode.getTokenProperty(PARAM_URL);
      URL theURL = null;
      if(urlStr != null)
      {
        try
        {
          // Relative url values are resolved against baseUrl; a URL that cannot be formed causes
          // the whole entry to be dropped.
          theURL = Canonicalizer.getAbsoluteURL(baseUrl, urlStr);
        }
         catch(MalformedURLException e)
        {
          theURL = null;
        }
      }
      if(theURL != null)
      {
          // Get the TARGET attribute
          String targetStr = mapidNode.getTokenProperty(PARAM_TARGET);
          // An entry is stored only when it has both a resolvable url and a target; wintype is
          // optional.
          if(targetStr != null)
          {
          // Check for and get the WINTYPE attribute
            String windowTypeStr = mapidNode.getTokenProperty(PARAM_WINTYPE);
            if(windowTypeStr != null)
            {
              // Window types are keyed by the resolved URL, so two targets naming the same URL
              // share one entry and the later wintype wins.
              urlWindowTypes.put(theURL, windowTypeStr);
            }
            // A repeated target replaces the earlier URL, since Hashtable.put overwrites.
            targetUrls.put(targetStr, theURL);
          }
      }
    }
    mapidNode = mapidNode.getNextSibling();
  }
}
  /**
  *   Fills hashtables describing target mapping data for a book.
  *   @param mapFile a map file URL
  *   @param targetUrls Hashtable that will contain mappings
  *   @param urlWindowTypes Hashtable that will contain window types affiliated with a URL
  */
public static void getMappingTables(URL mapFile, Hashtable targetUrls,
                                    Hashtable urlWindowTypes)
{
  XMLMapParser parser = new XMLMapParser();
  InputStream mapStream = null;

  try{
    mapStream = XMLMapParser.openInputStream(mapFile);
    String mapFileName = mapFile.toString();
    mapFileName = Canonicalizer.fixSeparators(mapFileName);
    // The base URL is everything up to and including the last '/'. Example:
    // file:/docs/help/map.xml gives file:/docs/help/ as the base.
    int idx = mapFileName.lastIndexOf('/');
    String baseUrl = mapFileName.substring(0, idx + 1);
    BufferedReader theReader =
      new BufferedReader(LocaleUtils.createInputStreamReader(mapStream));

    parser.parseMap(theReader, baseUrl, targetUrls, urlWindowTypes);
    theReader.close();
  }
  catch(Exception e)
  {
    // Any failure, from opening to parsing, is printed and swallowed, so the caller only sees
    // tables that may be partly filled or left unchanged.
    e.printStackTrace();
  }
  finally
  {
    // The stream is closed on every path, also when reading or parsing fails.
    try{
      if(mapStream != null)
        mapStream.close();
    }
    catch(IOException e) {}
  }
}

  private static InputStream openInputStream(URL url) throws IOException
  {
    InputStream is = null;
    // For file URLs the file is opened directly from url.getFile(); if that throws, the exception
    // is discarded and url.openStream() is used instead, which is also the path for every other
    // protocol.
    if (url.getProtocol().equals("file")) {
      try {
        is = new FileInputStream(url.getFile());
      }
      catch (Exception e) {}
    }
    if (is == null) {
      is = url.openStream();
    }
    return is;
  }


  void parseMap(BufferedReader theReader, String baseUrl, Hashtable targetUrls,
                 Hashtable urlWindowTypes) throws IOException, XMLParseException
  {
    String mapStr = null;
    boolean xmlMap;
    
    // Peek at the first non-empty line, then rewind to parse the whole stream
    theReader.mark(1024);

    mapStr = theReader.readLine();

    while(mapStr!=null && mapStr.length()==0)
    {
      mapStr = theReader.readLine();
    }
    // An empty or all-blank file leaves both tables untouched.
    if(mapStr==null)
      return;
    // Detection only looks for an XML declaration anywhere in that first line, ignoring case;
    // anything else is treated as the old format.
    if(mapStr.toLowerCase().indexOf("<?xml")!=-1)
      xmlMap = true;
    else
      xmlMap = false;

    theReader.reset();

    if(xmlMap)
    {
      XMLParser parser = new XMLParser(theReader);
      // The root's first child is taken as the map element; _handleMap rejects it if it is
      // anything else.
      XMLNode node = parser.getRoot();

    // Descend into map tag.
      node = node.getFirstChild();
      _handleMap(node, baseUrl, targetUrls, urlWindowTypes);
    }
    else // old format
    {
      parseOldFormat(theReader, baseUrl, targetUrls, urlWindowTypes);
    }
  }  

  /**
   * Reads lines of the form target=url.  Empty lines and lines
   * starting with ';' are skipped.
   */
  private void parseOldFormat(BufferedReader theReader, String baseUrl, Hashtable targetUrls,
                              Hashtable urlWindowTypes) throws IOException
  {
    String mapStr;
    String urlStr;
    String targetStr;

    while((mapStr = theReader.readLine()) != null)
    {
      if(mapStr.length() == 0 || mapStr.charAt(0) == ';')
        continue;

      urlStr="";
      targetStr ="";
      URL theURL = null;	    
      int equals = mapStr.indexOf('=');
      // Lines without '=' are ignored. The old format carries no window type, so urlWindowTypes is
      // never filled here.
      if (equals != -1)
      {
        targetStr = mapStr.substring(0, equals).trim();
        if(targetStr.charAt(0)=='"')
        {
          // A leading quote causes the first and last characters to be dropped. Example:
          // "intro"=intro.html stores the target intro.
          targetStr = targetStr.substring(1, targetStr.length()-1);
        }
        urlStr = mapStr.substring(equals+1).trim();
        int semicolon = urlStr.indexOf(';');
        if(semicolon!=-1)
        {
          urlStr=urlStr.substring(0, semicolon).trim();
        }
        if(urlStr.length() > 0 && urlStr.charAt(0)=='"')
        {
          urlStr = urlStr.substring(1, urlStr.length()-1);
        }
  
        if ((urlStr != null) && (urlStr.length() > 0))
        {
          try
          {
            theURL = Canonicalizer.getAbsoluteURL(baseUrl, urlStr);
          }
          catch (MalformedURLException e)
          {
            theURL = null;
          }
        }
        if (theURL != null)
        {
          // Entries whose URL cannot be resolved are dropped; a repeated target overwrites the
          // earlier one.
          targetUrls.put(targetStr, theURL);
        }
      }
    }
  }
}
