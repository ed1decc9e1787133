/*
 * Hides operating-system differences. It detects Mac, Windows or other, where other is treated as
 * Unix, picks user folders per platform, opens files, URLs and folders with a system launcher or a
 * configured browser, and builds menu shortcut keys. Detection results are cached in three static
 * fields on first use. The folder, launch and key methods branch on the non-strict checks, while
 * the name reported by PlateformName can be forced through the galronor.plateform system property.
 * Launch failures are printed and, on Mac and Windows, shown through ErrorHandler; elsewhere the
 * user is asked to pick a browser.
 */
package galronor.tools;

import galronor.config.ConfigBase;
import galronor.config.ProjectConfig;
import galronor.error.ErrorHandler;
import galronor.tools.ui.FileChooser;
import galronor.tools.ui.ResultDialog;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import sun.net.www.ParseUtil;

public class PlatformSpecific
{

	/**
	 * Filled from system properties on first query and reused afterwards; null means not yet
	 * detected.
	 */
	static private Boolean macCache = null;
	static private Boolean winCache = null;
	static private Boolean unixCache = null;

	static public File GetUserHomeDirectory ( File defaultLocation )
	{
		// The fallback, defaultLocation's absolute path or an empty path when that is null,
		// applies only if user.home is unset.
		String path = System.getProperties ( ).getProperty ( "user.home",
				defaultLocation != null ? defaultLocation.getAbsolutePath ( ) : "" );
		return new File ( path );
	}

	static public File GetUserDocumentsDirectory ( File defaultLocation )
	{
		File homeDir = GetUserHomeDirectory ( defaultLocation );

		// On Windows the localized folder names are probed in order, French first, with the home
		// directory as the fallback. Elsewhere home/Documents is returned without checking that it
		// exists.
		if ( PlatformSpecific.IsWin ( false ) )
		{
			File french = new File ( homeDir, "Mes Documents" );
			if ( french.exists ( ) )
			{
				return french;
			}

			File american = new File ( homeDir, "My Documents" );
			if ( american.exists ( ) )
			{
				return american;
			}

			return homeDir;
		}
		return new File ( homeDir, "Documents" );
	}

	static public String GetUserLogin ( String defaultLocation )
	{
		return System.getProperties ( ).getProperty ( "user.name", defaultLocation );
	}

	static public File GetTemporaryDirectory ( File defaultLocation )
	{
		String path = System.getProperties ( ).getProperty ( "java.io.tmpdir",
				defaultLocation != null ? defaultLocation.getAbsolutePath ( ) : "" );
		return new File ( path );
	}

	static public File GetUserApplicationConfigurationDirectory ( File defaultLocation, String applicationName )
	{
		File homeDir = GetUserHomeDirectory ( defaultLocation );

		if ( homeDir == null )
		{
			return defaultLocation;
		}

		// Mac returns Library/Preferences under home whatever applicationName is. Unix uses
		// home/.java/.userPrefs/<name>/. Windows prefers Local Settings/Application Data, then
		// Application Data, then a folder directly in home. A null applicationName makes the Unix
		// and Windows branches return the home directory itself.
		if ( IsMac ( false ) )
		{
			return new File ( homeDir, "Library/Preferences/" );
		}
		if ( IsUnix ( false ) )
		{
			return new File ( homeDir, applicationName != null ? ( ".java/.userPrefs/" + applicationName + "/" ) : "" );
		}
		if ( IsWin ( false ) )
		{
			File windows98 = new File ( homeDir, applicationName != null ? "Local Settings/Application Data/" : "" );
			if ( windows98.exists ( ) )
			{
				return new File ( homeDir, applicationName != null ? ( "Local Settings/Application Data/" + applicationName + "/" ) : "" );
			}
			File windows2000 = new File ( homeDir, applicationName != null ? "Application Data/" : "" );
			if ( windows2000.exists ( ) )
			{
				return new File ( homeDir, applicationName != null ? ( "Application Data/" + applicationName + "/" ) : "" );
			}
			return new File ( homeDir, applicationName != null ? ( applicationName + "/" ) : "" );
		}

		return homeDir;
	}

	static public File GetUserApplicationDataDirectory ( File defaultLocation, String applicationName )
	{
		File homeDir = GetUserHomeDirectory ( defaultLocation );
		// Without an application name there is no folder to build, so defaultLocation is returned
		// as given, possibly null.
		if ( homeDir == null || applicationName == null )
		{
			return defaultLocation;
		}

		if ( IsMac ( false ) )
		{
			File result = new File ( new File ( homeDir, "Library/Application Support/" ), applicationName );
			// mkdirs creates the folder and any missing parents before it is returned; the Unix
			// and Windows branches do the same.
			result.mkdirs ( );
			return result;
		}
		if ( IsUnix ( false ) )
		{
			File result = new File ( homeDir, "." + applicationName );
			result.mkdirs ( );
			return result;
		}
		if ( IsWin ( false ) )
		{
			File result = new File ( new File ( homeDir, "Application Data" ), applicationName );
			result.mkdirs ( );
			return result;
		}
		return homeDir;
	}


	static public boolean IsMac ( boolean strict )
	{
		if ( macCache == null )
		{
			macCache = new Boolean ( System.getProperty ( "mrj.version" ) != null || System.getProperty ( "os.name" ).startsWith ( "Mac" ) );
		}
		// Non-strict returns the detected OS. Strict lets the galronor.plateform property ("MAC",
		// "WIN", "UNIX") override detection. Detection only counts if no other platform is forced
		// by that property.
		return ( !strict && macCache ) || ( strict && ( isMacPlatformProperty ( ) || macCache && !isWinPlatformProperty ( ) && !isUnixPlatformProperty ( ) ) );
	}

	public static boolean isOSX103 ( )
	{
		// A missing os.version reads as "xxxx", which matches neither version prefix.
		return System.getProperty ( "os.version", "xxxx" ).startsWith ( "10.3" );
	}

	public static boolean isOSX104 ( )
	{
		return System.getProperty ( "os.version", "xxxx" ).startsWith ( "10.4" );
	}

	static public boolean IsWin ( boolean strict )
	{
		if ( winCache == null )
		{
			winCache = new Boolean ( System.getProperty ( "os.name" ).startsWith ( "Windows" ) );
		}
		return ( !strict && winCache ) || ( strict && ( isWinPlatformProperty ( ) || winCache && !isMacPlatformProperty ( ) && !isUnixPlatformProperty ( ) ) );
	}

	static public boolean IsUnix ( boolean strict )
	{
		if ( unixCache == null )
		{
			// Unix means neither Mac nor Windows; computing it also fills the other two caches
			// through their non-strict checks.
			unixCache = new Boolean ( !IsMac ( false ) && !IsWin ( false ) );
		}
		return ( !strict && unixCache ) || ( strict && ( isUnixPlatformProperty ( ) || unixCache && !isMacPlatformProperty ( ) && !isWinPlatformProperty ( ) ) );
	}

	private static boolean isMacPlatformProperty ( )
	{
		// Any value other than MAC, WIN or UNIX, or an unset property, forces nothing.
		return System.getProperty ( "galronor.plateform", "none" ).equals ( "MAC" );
	}

	private static boolean isWinPlatformProperty ( )
	{
		return System.getProperty ( "galronor.plateform", "none" ).equals ( "WIN" );
	}

	private static boolean isUnixPlatformProperty ( )
	{
		return System.getProperty ( "galronor.plateform", "none" ).equals ( "UNIX" );
	}

	/**
	 * Strict checks let the galronor.plateform property pick the reported name.
	 */
	static public String PlateformName ( )
	{
		// Mac is tested first, so with no override a Mac host reports "Apple Mac". A WIN override
		// on a Mac makes IsMac(true) false, and the Windows branch answers.
		if ( IsMac ( true ) )
		{
			return "Apple Mac";
		}
		if ( IsWin ( true ) )
		{
			return "Microsoft Windows";
		}
		if ( IsUnix ( true ) )
		{
			return "Unix";
		}
		return "Unknown";

	}

	static public void ShowHtmlDoc ( File htmlFile )
	{
		ShowHtmlDoc ( htmlFile.getAbsolutePath ( ) );
	}

	static public void ShowHtmlDoc ( String htmlFilePath )
	{
		ConfigBase.log ( "Open URL:" + htmlFilePath );

		// Non-strict checks are used here, so the galronor.plateform override does not change
		// which launcher runs.
		if ( IsMac ( false ) )
		{
			openWithMacOpen ( htmlFilePath );
		}
		else if ( IsWin ( false ) )
		{
			try
			{
				// Only the file name goes through ParseUtil.encodePath, so "my page.html" becomes
				// my%20page.html, placed after the unencoded parent folder and a slash.
				String parent = new File ( htmlFilePath ).getParent ( );
				if ( !parent.endsWith ( "/" ) )
				{
					parent += "/";
				}
				String[] commandline = { "rundll32", "url.dll,FileProtocolHandler", parent + ParseUtil.encodePath ( new File ( htmlFilePath ).getName ( ) ) };
				Runtime.getRuntime ( ).exec ( commandline );
			}
			catch ( IOException e )
			{
				e.printStackTrace ( );
				ErrorHandler.showIOError ( null, new IOException ( e.getMessage ( ) + "; or HTML browser not found." + " [" + ConfigBase.getHtmlBrowser ( ) + "]" ) );
				System.out.println ( "Exception : " + e.toString ( ) );
			}
		}
		else
		{
			openWithBrowser ( htmlFilePath );
		}
	}

	static public void ShowHtmlURL ( String url )
	{
		ConfigBase.log ( "Open URL:" + url );
		if ( IsMac ( false ) )
		{
			openWithMacOpen ( url );
		}
		else if ( IsWin ( false ) )
		{
			String[] commandline = null;
			try
			{
				// The URL is handed to rundll32 unchanged, unlike ShowHtmlDoc, which encodes the
				// file name.
				commandline = new String[]{ "rundll32", "url.dll,FileProtocolHandler", url };
				Runtime.getRuntime ( ).exec ( commandline );
			}
			catch ( IOException e )
			{
				e.printStackTrace ( );
				ErrorHandler.showIOError ( null, new IOException ( e.getMessage ( ) + "; or HTML browser not found." + " [" + ConfigBase.getHtmlBrowser ( ) + "]" ) );
				System.out.println ( "Exception : " + e.toString ( ) );
			}
		}
		else
		{
			openWithBrowser ( url );
		}
	}

	private static void openWithMacOpen ( String htmlFilePath )
	{
		try
		{
			// open lets macOS choose the application registered for the file, URL or folder.
			String[] commandline = { "open", htmlFilePath };
			Runtime.getRuntime ( ).exec ( commandline );
		}
		catch ( IOException e )
		{
			e.printStackTrace ( );
			ErrorHandler.showIOError ( null, new IOException ( e.getMessage ( ) + "; or HTML browser not found." + " Command [open]" ) );
			System.out.println ( "Exception : " + e.toString ( ) );
		}
	}

	private static void openWithBrowser ( String htmlFilePath )
	{
		try
		{
			String[] commandline;
			String browser = ProjectConfig.getHtmlBrowser ( );

			// With an empty setting, mozilla is tried; if it cannot be started, exec throws
			// IOException and the chooser below runs.
			if ( browser.length ( ) == 0 )
			{
				browser = "mozilla";
			}

			commandline = new String[]{ browser, htmlFilePath };
			Runtime.getRuntime ( ).exec ( commandline );
		}
		catch ( IOException e )
		{
			e.printStackTrace ( );
			System.out.println ( "Exception : " + e.toString ( ) );
			// If launching fails, the user picks an executable. It is saved to the project
			// configuration and launched once more. An error on that retry is reported.
			JOptionPane.showMessageDialog ( null, "You will now choose a web browser", "No web browser found", JOptionPane.ERROR_MESSAGE );
			// ask the user for a browser executable, remember it and retry
			FileChooser fc = new FileChooser ( ( ResultDialog ) null, FileChooser.MODE_OPEN, "Select your html browser", "", "", "" );
			int res = fc.showModal ( );

			if ( res == JFileChooser.APPROVE_OPTION )
			{
				String selectedBrowser = fc.getChosenPath ( );
				// The setting is stored and saved before the retry; if saving throws, the retry is
				// skipped and the error is reported. A cancelled chooser opens nothing.
				ProjectConfig.setHtmlBrowser ( selectedBrowser );

				try
				{
					ProjectConfig.saveConfiguration ( );
					String[] commandline = { selectedBrowser, htmlFilePath };
					Runtime.getRuntime ( ).exec ( commandline );
				}
				catch ( Exception retryError )
				{
					ErrorHandler.handleIn ( null, retryError );
				}
			}
		}
	}

	static public void ShowFolder ( File folder )
	{
		ConfigBase.log ( "Open folder:" + folder.getAbsolutePath ( ) );
		if ( IsMac ( false ) )
		{
			openWithMacOpen ( folder.getAbsolutePath ( ) );
		}
		else if ( IsWin ( false ) )
		{
			try
			{
				String[] commandline = { "explorer", "\"" + folder.getAbsolutePath ( ) + "\"" };
				Runtime.getRuntime ( ).exec ( commandline );
			}
			catch ( IOException e )
			{
				e.printStackTrace ( );
				ErrorHandler.showIOError ( null, new IOException ( e.getMessage ( ) + "; or HTML browser not found." + " [" + ConfigBase.getHtmlBrowser ( ) + "]" ) );
				System.out.println ( "Exception : " + e.toString ( ) );
			}
		}
		else
		{
			// On systems other than Mac and Windows, the folder path is handed to the configured
			// browser.
			openWithBrowser ( folder.getAbsolutePath ( ) );
		}
	}

	static public KeyStroke GetMenuKeyStroke ( int keyCode )
	{

		// On Mac the toolkit's menu shortcut mask is used, which is the Command key there; every
		// other system gets Ctrl, so VK_S gives Ctrl+S.
		if ( IsMac ( false ) )
		{
			return KeyStroke.getKeyStroke ( keyCode, Toolkit.getDefaultToolkit ( ).getMenuShortcutKeyMask ( ), false );
		}
		else
		{
			return KeyStroke.getKeyStroke ( keyCode, KeyEvent.CTRL_MASK, false );
		}
	}

}
