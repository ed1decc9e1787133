/*
 * Finds resource files for the application and reports where its own classes were loaded from.
 * Lookups try the jar that holds RessourceFinder first, then a fixed list of folders under the
 * configured base directory. Callers can open the result as a stream or read it fully into a byte
 * array. Jar-based steps take the jar location from this class's own resource URL, so they succeed
 * only when it runs from a jar.
 */
package galronor.tools;

import galronor.config.ConfigBase;
import galronor.error.ApplicationException;
import galronor.error.ErrorHandler;
import galronor.translation.MessageCatalog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import sun.net.www.ParseUtil;

public class RessourceFinder
{

	static public File getClassDirectory ( )
	{
		try
		{
			URL classURL = null;

			Class c = RessourceFinder.class;

			// Three class loaders are tried in turn; the last fallback also installs this class's
			// loader as the current thread's context loader.
			classURL = c.getResource ( "RessourceFinder.class" );
			if ( classURL == null )
			{
				classURL = Thread.currentThread ( ).getContextClassLoader ( ).getResource ( "RessourceFinder.class" );
				if ( classURL == null )
				{
					ClassLoader cl = RessourceFinder.class.getClassLoader ( );
					Thread.currentThread ( ).setContextClassLoader ( cl );
					classURL = cl.getResource ( "RessourceFinder.class" );
				}
			}

			// strip leading URL schemes, stopping at a drive letter
			String classDirectory = ParseUtil.decode ( classURL.getFile ( ) );
			while ( classDirectory.indexOf ( ':' ) >= 0 )
			{
				int index = classDirectory.indexOf ( ':' );
				if ( index <= 2 )
				{
					break;
				}

				classDirectory = classDirectory.substring ( index + 1 );
			}


			// For file:/C:/app/x.jar!/galronor/tools/RessourceFinder.class, the loop drops "file:"
			// at colon index 4 and stops at the drive colon at index 2. The text before "!" gives
			// /C:/app/x.jar, whose parent /C:/app is returned. Without a "!", substring throws and
			// the catch returns ./ instead.
			File result = new File ( classDirectory.substring ( 0, classDirectory.indexOf ( '!' ) ) ).getParentFile ( );
			return result;
		}
		catch ( Exception e )
		{
			ConfigBase.log ( "Normal under development:" + e.toString ( ) );
			return new File ( "./" );
		}
	}

	static private URL buildJarUrl ( String jarpath )
	{
		try
		{
			// Outside a jar, getJarPath gives null, the spec becomes "null!..." with no protocol,
			// new URL throws, and null is returned.
			String jarUrl = getJarPath ( );
			return new URL ( jarUrl + "!" + jarpath );
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	static public String getJarPath ( )
	{
		try
		{
			String className = "RessourceFinder";
			String path = RessourceFinder.class.getResource ( className + ".class" ).toString ( );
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

	static private URL getResourceFromClass ( Class cl, String relativePath )
	{
		try
		{
			// A new instance is created, so cl needs an accessible no-argument constructor; any
			// failure there, including a constructor that throws, yields null.
			Class clazz = cl.newInstance ( ).getClass ( );
			return clazz.getResource ( relativePath );
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	static public URL findResource ( String basePath, String ressourceFileName )
	{
		URL url = null;

		if ( basePath != null && basePath.length ( ) > 0 )
		{
			if ( basePath.charAt ( basePath.length ( ) - 1 ) != '/' )
			{
				basePath += "/";
			}
		}

		// With no base path, the name is first tried as a plain file path; only if that cannot be
		// opened does the jar and base-directory search run.
		if ( basePath == null || basePath.length ( ) == 0 )
		{
			try
			{
				url = new URL ( "file", "", ressourceFileName );
				InputStream s = url.openStream ( );
				if ( s != null )
				{
					s.close ( );
					return url;
				}
			}
			catch ( Exception e )
			{
			}
		}
		URL result = locateResource ( ( basePath == null ? "" : basePath ) + ressourceFileName );
		return result;
	}

	static public URL findResourceInJar ( Class myjar, String ressourceFileName )
	{
		URL url = null;
		// A leading slash makes Class.getResource resolve from the classpath root rather than from
		// the class's package.
		if ( ressourceFileName.length ( ) > 0 && ressourceFileName.charAt ( 0 ) != '/' )
		{
			ressourceFileName = "/" + ressourceFileName;
		}

		url = getResourceFromClass ( myjar, ressourceFileName );
		Assertions.log ( "Try to find file in jar " + url );
		try
		{
			// A null URL from the lookup throws here and is caught, so every failure gives null.
			InputStream iss = url.openStream ( );
			if ( iss == null ) { return null; }
			iss.close ( );
			return url;
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	static public URL locateResource ( String ressourceFileName )
	{
		URL url = null;
		if ( ressourceFileName.length ( ) > 0 && ressourceFileName.charAt ( 0 ) != '/' )
		{
			ressourceFileName = "/" + ressourceFileName;
		}

		// Candidates are probed in order: the jar, then base/<name>, base/classes,
		// base/classes-bis and base/classes-lca. Each is opened and closed only to test that it
		// can be read, and the first that opens is kept.
		url = buildJarUrl ( ressourceFileName );
		try
		{
			boolean ok = false;
			try
			{
				InputStream s = url.openStream ( );
				if ( s != null )
				{
					s.close ( );
					ok = true;
				}
			}
			catch ( Exception e )
			{
			}
			if ( !ok )
			{
				url = new URL ( "file", "", new File ( ConfigBase.getBaseDirectory ( ), ressourceFileName.substring ( 1 ) ).getAbsolutePath ( ) );
				try
				{
					InputStream s = url.openStream ( );
					if ( s != null )
					{
						s.close ( );
						ok = true;
					}
				}
				catch ( Exception e )
				{
				}

				if ( !ok )
				{
					url = new URL ( "file", "",
							new File ( ConfigBase.getBaseDirectory ( ), "classes" + ressourceFileName ).getAbsolutePath ( ) );
				}
				try
				{
					InputStream s = url.openStream ( );
					if ( s != null )
					{
						s.close ( );
						ok = true;
					}
				}
				catch ( Exception e )
				{
				}
				if ( !ok )
				{
					url = new URL ( "file", "",
							new File ( ConfigBase.getBaseDirectory ( ), "classes-bis" + ressourceFileName ).getAbsolutePath ( ) );
				}

				try
				{
					InputStream s = url.openStream ( );
					if ( s != null )
					{
						s.close ( );
						ok = true;
					}
				}
				catch ( Exception e )
				{
				}
				if ( !ok )
				{
					url = new URL ( "file", "",
							new File ( ConfigBase.getBaseDirectory ( ), "classes-lca" + ressourceFileName ).getAbsolutePath ( ) );
				}

				try
				{
					InputStream s = url.openStream ( );
					if ( s != null )
					{
						s.close ( );
						ok = true;
					}
				}
				catch ( Exception e )
				{
				}

				// The src candidate comes last and is not opened, so it is returned even when no
				// file exists there.
				if ( !ok )
				{
					url = new URL ( "file", "",
							new File ( ConfigBase.getBaseDirectory ( ), "src" + ressourceFileName ).getAbsolutePath ( ) );
				}
			}

		}
		catch ( MalformedURLException e )
		{
			ErrorHandler.showIOError ( null, e );
		}

		Assertions.check ( url != null, "The URL for " + ressourceFileName + " must be valid" );
		return url;
	}

	static public InputStream openResourceStream ( String basePath, String ressourceFileName ) throws IOException, ApplicationException
	{
		URL url = findResource ( basePath, ressourceFileName );

		try
		{
			// Any failure to open, including a null URL from findResource, becomes an
			// ApplicationException with code ER_FILE_NOT_FOUND.
			return url.openStream ( );
		}
		catch ( Exception e )
		{
			throw new ApplicationException ( "ER_FILE_NOT_FOUND", MessageCatalog.fileNotFound + " : " + url );
		}
	}

	/**
	 * Reads the whole stream into memory, then closes it.
	 */
	static public byte[] readResourceBytes ( String basePath, String ressourceFileName ) throws IOException, ApplicationException
	{
		InputStream iss = openResourceStream ( basePath, ressourceFileName );

		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream ( 1000 );
			byte[] buffer = new byte[ 1024 ];
			int read = 0;
			// Bytes are copied in chunks of up to 1024 until read returns -1, and the finally
			// block closes the stream even when reading throws.
			while ( read >= 0 )
			{
				read = iss.read ( buffer );
				if ( read == -1 ) { break; }
				bytes.write ( buffer, 0, read );
			}
			return bytes.toByteArray ( );
		}
		finally
		{
			iss.close ( );
		}
	}

	private RessourceFinder ( )
	{
	}

}
