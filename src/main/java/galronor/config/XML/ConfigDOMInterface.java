package galronor.config.XML;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ConfigDOMInterface {
	
	private Hashtable attributes = new Hashtable();

	// Bean accessors used by XMLEncoder / XMLDecoder
	public Hashtable get$Attributes$() {
		return this.attributes;
	}

	public void set$Attributes$(Hashtable attr) {
		this.attributes = attr;
	}

	/**
	 * Save to DOM format
	 * @param file File
	 */
	public void save(File file) throws IOException {
	    	FileOutputStream os = new FileOutputStream(file);
	    	XMLEncoder e = new XMLEncoder(os);
	    	// Every value in the map must be encodable by XMLEncoder, or it is not written.
	    	e.writeObject(this);
	    	e.close();
	    	os.close();
	}
	
	/**
	 * Load from DOM format
	 * @param file - the file to read
	 */
	public static ConfigDOMInterface Load(File file) throws IOException {		
			FileInputStream is = new FileInputStream(file);
			XMLDecoder d = new XMLDecoder(is);
			try {
				// If the root object is not this type, the cast throws ClassCastException. The
				// streams are closed either way.
				ConfigDOMInterface cdomi = (ConfigDOMInterface) d.readObject();
		    	return cdomi;
			} finally {
				d.close();
				is.close();
			}
	}

	//************************************* XMLDecoder Access property **************************************************************
	
	/**
	 * Get a value as a String
	 * @param KEY property name
	 * @return property value or ""
	 */
	protected String getStringValue(String KEY) {
		Object object = attributes.get(KEY);
		// A missing key yields "", never null.
		return (object==null)?"":object.toString();
	}
	/**
	 * Set a value in the map, or remove it when the value is null
	 * @param keyName
	 * @param value
	 */
	protected void putValue(String keyName, Object value) {
		if (value == null)
			attributes.remove(keyName);
		else
			attributes.put(keyName, value);
	}
	public void setProperty(String KEY, Object value) {
		putValue(KEY, value);
	}
	
	public String getProperty(String KEY) {
		return getStringValue(KEY);
	}

	public Object getPropertyObject(String KEY) {
		return attributes.get(KEY);
	}
	
	public void remove(String KEY) {
		attributes.remove(KEY);
	}
}
