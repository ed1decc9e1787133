/*
 * Locates a resource file and returns a URL for it. It tries, in turn, the jar that holds a given
 * class, the application base directory, and each listed subdirectory of that base directory. The
 * first candidate that opens or exists is used.
 */
package galronor.tools;

import galronor.config.ConfigBase;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageFinder
{
	static public URL findUrl ( String pathInJar, String[] otherPathVersMe, Class me )
	{
		URL foundURL = null;
		boolean ok = false;

		// A leading slash is added so the path joins after the jar's "!" separator; the
		// base-directory lookup strips it off again.
		if ( pathInJar.length ( ) > 0 && pathInJar.charAt ( 0 ) != '/' )
		{
			pathInJar = "/" + pathInJar;
		}

		try
		{
			foundURL = new URL ( getMeJar ( me ) + "!" + pathInJar );
			InputStream s = foundURL.openStream ( );
			if ( s != null )
			{
				s.close ( );
				ok = true;
			}
		}
		catch ( Exception e )
		{
			ok = false;
		}

		if ( !ok )
		{
			File baseDir = ConfigBase.getBaseDirectory ( );
			File f = new File ( baseDir, pathInJar.substring ( 1 ) );
			if ( f.exists ( ) )
			{
				try
				{
					foundURL = new URL ( "file", "", f.getAbsolutePath ( ) );
					ok = true;
				}
				catch ( MalformedURLException mue )
				{
					ok = false;
				}
			}

			if ( !ok )
			{
				for ( int i = 0; i < otherPathVersMe.length; i++ )
				{
					// The slash-prefixed path is appended directly, so entry "images" and path
					// "/a.png" give base/images/a.png.
					File f2 = new File ( baseDir, otherPathVersMe[ i ] + pathInJar );
					if ( f2.exists ( ) )
					{
						try
						{
							foundURL = new URL ( "file", "", f2.getAbsolutePath ( ) );
							ok = true;
							break;
						}
						catch ( MalformedURLException mue )
						{
						}
					}
				}
			}
		}

		// If nothing was found, foundURL can still hold the unopenable jar URL: null is returned.
		Assertions.check ( ok, "The URL for " + pathInJar + " must be valid" );
		return ok ? foundURL : null;
	}

	static public String getMeJar ( Class me )
	{
		try
		{
			String className = me.getName ( );
			className = className.substring ( className.lastIndexOf ( '.' ) + 1 );
			String path = me.getResource ( className + ".class" ).toString ( );
			// A class inside a jar has a resource URL like jar:file:/app/x.jar!/pkg/C.class, and
			// the text before "!" is returned. The result is null when there is no "!" or when any
			// step throws.
			int jar = path.indexOf ( '!' );
			if ( jar == -1 ) { return null; }
			path = path.substring ( 0, jar );
			return path;
		}
		catch ( Exception e )
		{
			return null;
		}
	}
}
