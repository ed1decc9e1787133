package galronor.tools;

import galronor.config.ConfigBase;

/**
 * Run-time checks that report a failure and never throw: the caller goes on.
 * Failures are written to the log with their stack, and to stderr.
 */
public class Assertions
{
	public static void check ( boolean condition, String message )
	{
		if ( !condition )
		{
			fail ( message );
		}
	}

	public static void log ( String message )
	{
		ConfigBase.log ( message );
	}

	public static void fail ( String message )
	{
		// Made only for its stack trace; it is never thrown.
		Throwable where = new Throwable ( "Assertion failed: " + message );
		ConfigBase.logError ( where.getMessage ( ) );
		where.printStackTrace ( ConfigBase.getLogStream ( ) );
	}

	/**
	 * Execution goes on after this, so the caller must still return or break.
	 */
	public static void unreachable ( )
	{
		fail ( "unreachable code reached" );
	}

	public static void unknownCase ( String message )
	{
		// The message is the value of the case that was not handled.
		fail ( "unknown case: " + message );
	}
}
