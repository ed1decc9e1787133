package jka.mem;

import com.cycling74.max.Atom;

import galronor.tools.Assertions;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jka.mxj.MaxObject;

/**
 * Base class for all Jattr  This class manage Max persistance and Jattr behavior
 * <br>It must be instances like other Max objects with at least a name as a parameter.
 */
public abstract class Attr extends MaxObject implements Comparable{
    /** name of the variable, its ID */
	private String name;
	
	/** tag used by the configuration manager to identify constants */
	public static final String jvPrefix="JV_";
	
	/**
	 * Greedy first group means only the last JV_ key in a string is matched, e.g. "x JV_A y JV_B"
	 * replaces only JV_B.
	 */
	private static final Pattern jvPattern = Pattern.compile("^(.*)("+jvPrefix+"[A-Z_]+)(.*)$");
    
	/**
	 * protected constructor to ensure use only internally.
	 */
	protected Attr () {
		super();
	}

	/**
	 * Name of the variable should never change.
	 * @param name
	 */
	protected final void setName (String name) {
		this.name=name;
	}
	
	/**
	 * Returns the name which identifies the variable.
	 */
	protected final String getVariableName () {
		return this.name;
	}	
	
	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal
	 */
	protected void outputInt(int outlet, int newVal) {
		outlet(outlet, newVal);
	}

	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal
	 */
	protected final void outputFloat(int outlet, float newVal) {
		outlet(outlet, newVal);
	}
	
	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal
	 */
	protected void outputText(int outlet, String newVal) {
		// replace the JV_ key by its value
		if (newVal.indexOf(jvPrefix) >= 0) {
			// Text that contains JV_ but no uppercase key after it, such as "JV_x", fails to match
			// and is output unchanged.
			Matcher m = jvPattern.matcher(newVal);
			if (m.matches()) {
				String prefix = m.group(1);
				String jvKey = m.group(2);
				String postfix = m.group(3);
				String newKey = ValueRegistry.getValue(jvKey);
				newVal = prefix + newKey + postfix;
			}
		}
		outlet(outlet, newVal);
	}

	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal
	 */
	protected final void outputAtoms(int outlet, Atom[] newVal) {
		outlet(outlet, newVal);
	}

	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal
	 */
	protected final void outputAtom(int outlet, Atom newVal) {
		outlet(outlet, newVal);
	}
	
	/**
	 * To be called to redirect output of value
	 * @param outlet
	 * @param newVal Object to output, but should be one of : Atom Integer Float String Vector<Integer|Float|Double|Boolean|Long|Short|String>
	 */
	protected final void outputValue(int outlet, Object newVal) {
		// A null value outputs nothing; it is only logged, and only in verbose mode.
		if (newVal == null) {
			if (isDebug()) Assertions.log("Warning: " + getVariableName() + ": at reload, null value and no default value");
		} else {
      // Checked in this order: Atom, Integer, Long, Float, Double, Boolean, String, Vector.
      if (Atom.class.isAssignableFrom(newVal.getClass())) {
			outputAtom(outlet, (Atom)newVal);
		} else if (Integer.class.isAssignableFrom(newVal.getClass())) {
			outputInt(outlet, ((Integer)newVal).intValue());
		} else if (Long.class.isAssignableFrom(newVal.getClass())) {
			outputInt(outlet, ((Long)newVal).intValue());
		} else if (Float.class.isAssignableFrom(newVal.getClass())) {
			outputFloat(outlet, ((Float)newVal).floatValue());
		} else if (Double.class.isAssignableFrom(newVal.getClass())) {
			outputFloat(outlet, ((Double)newVal).floatValue());
		} else if (Boolean.class.isAssignableFrom(newVal.getClass())) {
			outputInt(outlet, ((Boolean)newVal).booleanValue() ? 1 : 0);
		} else if (String.class.isAssignableFrom(newVal.getClass())) {
			outputText(outlet, (String)newVal);
		} else if (Vector.class.isAssignableFrom(newVal.getClass())) {
			Vector vec = (Vector)newVal;
			Atom[] atoms = new Atom[vec.size()];
			//may be different types in vector
			for (int i = 0; i < vec.size(); i++) {
				Object obj = vec.elementAt(i);
        // A null element in the Vector throws here, because getClass is called on it.
        if (Integer.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Integer)obj).intValue());
        } else if (Float.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Float)obj).floatValue());
        } else if (Double.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Double)obj).doubleValue());
        } else if (String.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom((String)obj);
        } else if (Boolean.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Boolean)obj).booleanValue());
        } else if (Long.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Long)obj).longValue());
        } else if (Short.class.isAssignableFrom(obj.getClass())) {
					atoms[i] = Atom.newAtom(((Short)obj).shortValue());
				} else {
					Assertions.log("Warning: " + getVariableName() + ": at reload, value " + obj + ":" + obj.getClass() + " unknown");
					// Unknown element types are replaced by a placeholder atom so the list keeps
					// its length and positions.
					atoms[i] = Atom.newAtom("toto");
				}
			}
			outputAtoms(outlet, atoms);
		} else {
			// Reached for any unsupported top-level type; nothing is sent to the outlet.
			error(getVariableName() + " error in reload : unknown data type " + newVal.getClass() + " value=" + newVal);
		}		}	}    
	public final void set (String newValue) {
		// Goes through the normal list path, so the value is stored and echoed just like an inlet
		// message.
		list(new Atom[]{Atom.newAtom(newValue)});
	}
    
    /** SaveStored routine **/
    public final void write() {
        try {
            // Saves every setting, not just this attribute.
            Settings.saveAll();
        } catch (Exception e) {
            error(getVariableName() + " cannot save values : " + e.getMessage());
        }
    }
	
	/**
	 * set the Jattrstorage class to be used for load / store
     * By default, nothing is done.
	 * @param store
	 */
	protected void setStorage(Jattrstorage store) {
		//do nothing by default
	}	
	
	/**
	 * @param vds in input the persistence database for the class
	 * @return true if this JAttr has an entry in the persistence database
	 */
	protected abstract boolean isStored(Hashtable vds);

    /** Output values which may be persisted */
	public abstract void reload();

    /** show value */
	public abstract void show();

	/** implements Comparable */
	public int compareTo(Object other) {
		Attr attr = (Attr)other;
		// Orders attributes by name; a null name on either side throws.
		return getVariableName().compareTo(attr.getVariableName());
	}
}
