/*
 * Wraps the Swing file chooser with a mode that sets the selection type and picks which dialog
 * loop runs, a single extension filter, and path handling that adds the extension to new file
 * names. A constructor stores a frame or a dialog as owner and calls configure. showModal then
 * reopens the dialog until the choice passes its existence check or the user cancels, and
 * getChosenFile or getChosenPath read the result.
 */
package galronor.tools.ui;

import galronor.translation.MessageCatalog;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class FileChooser extends JFileChooser
{
    public FileChooser()
    {
    	try {
    		init();
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    	}
    }

    public FileChooser(JFrame frame, int mode, String title, String chooserTitle, String extension, String comment)
    {
super(chooserTitle);    
		this.frame = frame;
		configure(mode, title, chooserTitle, extension, comment);
    }

    public FileChooser(ResultDialog frame, int mode, String title, String approveButtonText, String extension, String comment)
    {
super(approveButtonText);    
		this.dialog = frame;
		configure(mode, title, approveButtonText, extension, comment);
    }

	/**
	 * setMode is called here because it also switches between files-only and directories-only
	 * selection; multi-selection is turned off, so one entry is chosen at a time.
	 */
	private void configure(int mode, String title, String approveButtonText, String extension, String comment) {
		this.extension = extension;
	    super.setDialogTitle(title);
		setMode(mode);
		filter = new ExtensionFilter(extension, comment);
		setFileFilter(filter);
		super.setMultiSelectionEnabled(false);
	}
	
//-------------------------------------------------
//	overridable
//-------------------------------------------------    
    public int showModal()
    {
    	// A mode matching none of the constants shows nothing and returns CANCEL_OPTION.
    	int response = JFileChooser.CANCEL_OPTION;
    	
		if(mode == MODE_OPEN | mode == MODE_DIRECTORY)
			response = showOpenDialog();
		else if(mode == MODE_CUSTOM)
			response = showSaveDialog();
		else if(mode == MODE_SAVE)
	       	response = showCustomDialog();
    	
    	return response;
    }
    
    
    // repeats until an existing file is chosen or the dialog is cancelled
    private int showOpenDialog() {
    	int response = JFileChooser.CANCEL_OPTION;
    	do {
			// The frame is the parent when set, otherwise the dialog; the approve button reads as
			// the open label.
			response = super.showDialog(frame != null ? frame : dialog, MessageCatalog.open);
			// After the message the loop reopens the dialog, so a name that does not exist is
			// never returned as approved.
			if (response == JFileChooser.APPROVE_OPTION && !chosenFileExists()) {
				JOptionPane.showMessageDialog(
						this, (MessageCatalog.fileNotFound + " : " + getChosenPath()), MessageCatalog.fileNotFound, JOptionPane.ERROR_MESSAGE);
			}
    	} while (response == JFileChooser.APPROVE_OPTION && !chosenFileExists());
		return response;
    }
    
    private int showSaveDialog() {
    	return showDialogWithTitle(MessageCatalog.save);
    }
    
    
    private int showCustomDialog() {
    	return showDialogWithTitle(MessageCatalog.choose);
    }

    // repeats until a not yet existing file is chosen or the dialog is cancelled
    private int showDialogWithTitle(String title) {
    	int response = JFileChooser.CANCEL_OPTION;
    	do {
			response = super.showDialog(frame != null ? frame : dialog, title);
			// Here an existing file is refused; the check goes through getChosenPath, so the name
			// is tested with the extension already added.
			if (response == JFileChooser.APPROVE_OPTION && chosenFileExists()) {
				JOptionPane.showMessageDialog(
					this, (MessageCatalog.fileExists + " : " + getChosenPath()), MessageCatalog.fileExists, JOptionPane.ERROR_MESSAGE);
			}
		} while (response == JFileChooser.APPROVE_OPTION && chosenFileExists());
		return response;
    }

    public File getChosenFile()
    {
    	// In directory mode the selection is returned as is; otherwise it goes through
    	// getChosenPath so the extension rule applies. The two methods call each other only across
    	// this mode check, so they do not loop.
    	if(mode == MODE_DIRECTORY)
    		return super.getSelectedFile();

    	String filePath = getChosenPath();
    	File file = new File(filePath);
    	return file;
    }

    public String getChosenPath()
    {
    	if(mode == MODE_DIRECTORY) return getChosenFile().getAbsolutePath();
    	
    	File file = super.getSelectedFile();
    	if (file == null) return null;
		String path = file.getAbsoluteFile().getPath();
		// a new file gets the extension appended unless it already ends with it
		if (! file.exists() && (extension != null && extension.length() > 0)) {
			// Example with extension txt: a new /a/report becomes /a/report.txt, a new
			// /a/report.TXT stays as it is, and an existing file keeps its name whatever it ends
			// with.
			if (! path.substring(path.length() - (1 + extension.length())).toLowerCase().equals("." + extension.toLowerCase())
			) {
				path += ("."+extension);
			}
		}
		return path;
    }
    
    public boolean chosenFileExists() {
		return(getChosenFile().exists());
    }

    public void setFilterPattern(String filterPattern) {
    	// Needs the filter made by configure; the no-argument constructor leaves it null.
    	filter.setPattern(filterPattern);
    }
    
    public void setMode(int mode) {
    	this.mode = mode;
    	// Only MODE_DIRECTORY allows choosing folders; every other value, unknown ones included,
    	// selects files only.
    	switch (this.mode) {
		case MODE_DIRECTORY:
			super.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			break;
		default:
			super.setFileSelectionMode(JFileChooser.FILES_ONLY);
			break;
		}
    }
    
    private ExtensionFilter filter = null;
    private int mode;
    private String extension;
    private JFrame frame = null;
    private ResultDialog dialog = null;
    /**
     * Mode values for the constructors and setMode.
     */
    public static final int MODE_OPEN = 1;
    public static final int MODE_SAVE = 2;
    public static final int MODE_CUSTOM = 3;
    public static final int MODE_DIRECTORY = 4;

    private void init() throws Exception
    {
    	
    }

}
