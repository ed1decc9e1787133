/*
 * Routes any Throwable to a dialog or to the log according to its runtime type. handleIn rethrows
 * it so that the ordered catch clauses pick the first matching case, and each case calls show with
 * a title and a severity. The static dialogEnabled flag, cleared by disableDialogs, turns dialogs
 * into log lines, except for detailed and selection errors, which pass ignoreDialogEnabled. Each
 * path through show ends by printing the stack trace to the log stream and to standard error.
 */
package galronor.error;

import java.awt.Component;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JOptionPane;

import galronor.config.ConfigBase;
import galronor.translation.MessageCatalog;

/**
 * Central handling of error conditions: shows a message dialog
 * or logs the error, depending on its type and the settings.
 */



public class ErrorHandler
{


	private static boolean dialogEnabled = true;


	public static void disableDialogs()
	{
		dialogEnabled = false;
	}

	private static void show(Component parent, String title, Throwable e, boolean goAway, boolean ignoreDialogEnabled)
	{
		String message = e.getMessage();

		// A null or empty message falls back to toString.
		if ((message == null) || (message.length() == 0))
		{
			message = e.toString();
		}

		// callers can ask for a dialog even when dialogs are disabled

		if (dialogEnabled || ignoreDialogEnabled)
		{
			// Splitting on ':' puts each part on its own line, so an application message "[C] :
			// text" shows as "[C] " and " text". The error icon is used when goAway is set, and
			// the warning icon otherwise.
			JOptionPane.showMessageDialog(parent,message.split(":"),title,goAway?JOptionPane.ERROR_MESSAGE:JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			ConfigBase.log("Error : "+title+"\n"+message);
		}

		e.printStackTrace(ConfigBase.getLogStream());
		e.printStackTrace();
	}




	private static void showConfigError(Component parent, DetailedException e)
	{
		show(parent,MessageCatalog.ERROR_TITLE,e,false,true);
	}

	private static void showSelectionError(Component parent, SelectionException e)
	{
		show(parent,MessageCatalog.SELECTION_ERROR_TITLE,e,false,true);
	}

	private static void showDatabaseError(Component parent, SQLException e)
	{
		e.printStackTrace();
		show(parent,MessageCatalog.DATABASE_ERROR_TITLE,e,false,false);
	}

	public static void showIOError(Component parent, IOException e)
	{
		show(parent,MessageCatalog.IO_ERROR_TITLE,e,false,false);
	}

	public static void showAppError(Component parent, ApplicationException e)
	{
		show(parent,MessageCatalog.APPLICATION_ERROR_TITLE,e,false,false);
	}


	/**
	 * Handles any Throwable without a parent component.
	 */

	public static void handle(Throwable e)
	{
		handleIn(null,e);
	}


	/**
	 * Given any Throwable, shows or logs a message chosen by its type.
	 * Unexpected exceptions are also written to the log.
	 *
	 */

	public static void handleIn(Component parent, Throwable e)
	{
		try
		{
			// Rethrowing lets the catch order decide the case. DetailedException and
			// SelectionException must come before their parent ApplicationException, or they would
			// be shown as generic application errors.
			throw e;
		}

		catch (DetailedException ex)
		{
			showConfigError(parent,ex);
		}

		catch (IOException ex)
		{
			showIOError(parent,ex);
		}

		catch (SelectionException ex)
		{
			showSelectionError(parent,ex);
		}

		catch (ApplicationException ex)
		{
			showAppError(parent,ex);
		}

		catch (SQLException ex)
		{
			showDatabaseError(parent,ex);
		}

		catch (Exception ex)
		{
			// Other exceptions are logged with a timestamp and class name. Their trace is printed
			// here and again inside show, and they are shown as unexpected errors with the error
			// icon.
			String type = ex.getClass().toString();

			ConfigBase.log("\r\n"+Calendar.getInstance().getTime());
			ConfigBase.log("CLASS="+type);

			ex.printStackTrace(ConfigBase.getLogStream());
			ex.printStackTrace();

			show(parent,MessageCatalog.UNEXPECTED_ERROR_TITLE,ex,true,false);
		}

		catch (Throwable ex)
		{
			// Throwables that are not Exceptions follow the same path, but here the trace goes
			// only to the log before show.
			String type = ex.getClass().toString();

			ConfigBase.log("\r\n"+Calendar.getInstance().getTime());
			ConfigBase.log("CLASS="+type);

			ex.printStackTrace(ConfigBase.getLogStream());

			show(parent,MessageCatalog.UNEXPECTED_ERROR_TITLE,ex,true,false);
		}
	}


}
