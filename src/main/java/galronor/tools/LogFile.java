package galronor.tools;

import galronor.config.ConfigBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A log file in the temporary directory, written a line at a time.
 */
public class LogFile
{
	private final File file;
	private FileOutputStream outputStream;
	private PrintStream printStream;

	public LogFile ( String fileName ) throws IOException
	{
		file = new File ( ConfigBase.getTemporaryDirectory ( ), fileName );
		// Opened in append mode, so an existing log keeps its lines.
		open ( true );
	}

	private void open ( boolean append ) throws IOException
	{
		outputStream = new FileOutputStream ( file, append );
		// Autoflush is on for the PrintStream handed out by getPrintStream.
		printStream = new PrintStream ( outputStream, true );
	}

	public File getFile ( )
	{
		return file;
	}

	/**
	 * Replaced by truncate; fetch it again afterwards.
	 */
	public PrintStream getPrintStream ( )
	{
		return printStream;
	}

	public OutputStream getOutputStream ( )
	{
		return outputStream;
	}

	/** Appends the message as one line */
	public synchronized void write ( String message ) throws IOException
	{
		// Written straight to the file stream in the platform's default charset, with the
		// platform's line separator.
		outputStream.write ( ( message + System.getProperty ( "line.separator" ) ).getBytes ( ) );
		outputStream.flush ( );
	}

	/** Empties the file; the streams are replaced */
	public synchronized void truncate ( ) throws IOException
	{
		// Closing the PrintStream closes the file stream too; open(false) then empties the file.
		printStream.close ( );
		open ( false );
	}
}
