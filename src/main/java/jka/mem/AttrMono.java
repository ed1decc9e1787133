package jka.mem;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.util.Vector;

/**
 * Superclass for all class with single values.
 */
public abstract class AttrMono extends Attr {

	/** Name of the variable */
	protected final String variableName;
    
    /** Default value if value is not yet persisted */
	protected Object defaultValue = null;
	
	/**
	 * Creates a AttributeMono for a monovalued variable with a textual datatype.
	 * @param nomVariable name of the attribute
	 * @param initialValue not persisted value  
	 */
	protected AttrMono (String nomVariable, String initialValue) {
		// The one-argument constructor runs initValue before defaultValue is assigned, so
		// initValue must not read defaultValue.
		this(nomVariable);
		defaultValue=initialValue;
	}
	
	/**
	 * Creates a AttributeMono for a mono-valued variable with numeric datatype
	 * @param name name of the attribute
	 * @param initialValue
	 */
	protected AttrMono(String name, long initialValue) {
		this(name);
		defaultValue=new Long(initialValue);
	}
	
	/**
	 * Creates a AttributeMono for a mono-valued variable with float or double type
	 * @param name name of the attribute
	 * @param initialValue
	 */
	protected AttrMono(String name, double initialValue) {
		this(name);
		defaultValue=new Double(initialValue);
	}
	
	/**
	 * Creates a AttributeMono for a boolean variable
	 * @param name
	 * @param initialValue
	 */
	protected AttrMono(String name, boolean initialValue) {
		this(name);
		defaultValue=new Boolean(initialValue);
	}	
	
	/**
	 * Creates a AttributeMono for any mono-valued attribute
	 * @param name name of the attribute
	 * @param initialValue
	 */
	protected AttrMono(String name, Atom initialValue) {
		this(name);
		defaultValue=initialValue==null?null:initialValue.toObject();
	}
    
	/**
	 * Stores the received value and outputs it when storeValue asks for it.
	 * @param list the new value; several atoms are stored as a Vector
	 */
	protected void list (Atom[] list) {
		// Mono objects declare one inlet, so this is 0; it also picks the outlet the echo goes to.
		final int outIndex=getInlet();
		Object val;
		if (list.length>1) {
			// if we got more than one value, store as Vector
			Vector vec = new Vector(list.length);
			for (int i = 0; i < list.length; i++) {
				vec.add(list[i].toObject());
			}
			val=vec;
		} else {
			// An empty list throws ArrayIndexOutOfBounds here, because list[0] is read without a
			// length check.
			val=list[0].toObject();
		}
		if (storeValue(val)) {
			final Atom[] finalList = list;
			// Output is deferred to the Max low-priority thread, and only when storeValue reports
			// a change, which avoids feedback loops.
			MaxSystem.defer(new Executable() {
								public void execute() {
								outlet(outIndex, finalList);
								}
								});
		}	}
	
	//for now default implementation. redefine for string
	public void text(Atom[] list) {
		list(list);
	}
	
	/**
	 * Initialize value.
	 */
	protected abstract void initValue();

    /** Get current value */
	protected abstract Object getValue();
	
  /**
	 * @param value new value
	 * @return true if this new value must be output
	 */
	protected abstract boolean storeValue(Object value);

	/**
	 * @param nomVariable
	 */
	protected AttrMono(String nomVariable) {
		super();
		this.variableName=nomVariable;
		// One inlet and one outlet, both labelled with the attribute name.
		this.declareIO(1, 1);
		setOutletAssist(0, variableName);
		setInletAssist(0, variableName);
		initValue();
	}	
	
	/**
	 * Called to output the variable value.
	 */
	public final void reload() {
		outputValue(0, getValue());
	}		


	public String toString() {
		// Calls getValue, which in subclasses may write the default into the store as a side
		// effect.
		return ""+variableName+" val="+getValue()+" default="+defaultValue+";";
	}

}
