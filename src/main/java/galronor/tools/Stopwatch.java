/*
 * Times intervals in milliseconds. Calls to start and stop must alternate, which Assertions
 * checks, and toString formats the current or last interval with an optional label.
 */
package galronor.tools;

public class Stopwatch
{
	private String label;

	private long totalElapsed = 0;

	private long startTime;

	private long stopTime;

	private final int STATE_STOPPED = 1;

	private final int STATE_STARTED = 2;

	private int state = STATE_STOPPED;

	public Stopwatch ( String label )
	{
		this.label = label;
	}

	public void start ( )
	{
		Assertions.check ( state == STATE_STOPPED, "Must be stopped" );
		startTime = System.currentTimeMillis ( );
		state = STATE_STARTED;
	}

	public void stop ( )
	{
		Assertions.check ( state == STATE_STARTED, "Must be started" );
		stopTime = System.currentTimeMillis ( );
		totalElapsed += getElapsed ( );
		state = STATE_STOPPED;
	}

	/**
	 * While running, this gives the time since start; once stopped, only the last start-to-stop
	 * interval. Before any start both times are 0, so it returns 0.
	 */
	public long getElapsed ( )
	{
		if ( state == STATE_STARTED )
		{
			return System.currentTimeMillis ( ) - startTime;
		}
		return stopTime - startTime;
	}

	public String toString ( )
	{
		long t = getElapsed ( );
		// Below 10 s, milliseconds are appended on three digits. For example, 2050 ms gives "2,050 sec".
		boolean showMillis = t < 10000;
		// From 10 s up only whole seconds remain, so 12345 ms gives "12 sec"; an empty label adds
		// no prefix.
		return ""
				+ ( ( label.length ( ) > 0 ) ? ( label + ":" ) : "" )
				+ ( t / 1000 )
				+ ( ( showMillis ) ? ( "," + String.format ( "%03d", t % 1000 ) ) : "" )
				+ " sec"
				;
	}
}
