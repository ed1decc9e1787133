package jka.mem;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.util.Vector;

/**
 * Superclass for Object with multiple values.
 */
public abstract class AttrMulti extends Attr {


	protected final String[] names;

	
    /**
     * @param dataNames note: all dataNames must be unique
     * @param initializationValues defaut atom value for each name
     */
	protected AttrMulti(String[] dataNames, Atom[] initializationValues) {
		this(dataNames);
		// A length mismatch is only reported; values then stays null and the object keeps running.
		if (initializationValues.length != dataNames.length) {
			String joinedNames ="";
			for (int i = 0; i < dataNames.length; i++) {
				joinedNames = joinedNames + ":" + dataNames[i];
			}
			String joinedValues ="";
			for (int i = 0; i < initializationValues.length; i++) {
				joinedValues = joinedValues + ":" + initializationValues[i].toObject();
			}
		
			error("PattrList has different number of names and default values " + joinedNames + "=" + joinedValues);
		} else {
			values  = new Object[initializationValues.length];
			for (int i = 0; i < initializationValues.length; i++ ) {
				if ( initializationValues[i] == null ) {
					// A null default is replaced by an empty string so that reload and toString do
					// not meet null.
					values[i]="";
					error("Defaults[" + i + "] of dataNames[" + i + "]=" + dataNames[i] + " is null !!");
					// Assumes a parent patcher exists at construction time.
					error("Caller is in " + this.getParentPatcher().getParentMaxClass() + ":" + this.getParentPatcher().getName());
				} else {
					values[i] = initializationValues[i].toObject();					
				}
			}
		}
		
	}


    /** unique id in Max to identify a list of data */
	protected String getId() {
		String id ="";
		for ( int i = 0; i < names.length; i++ ) {
			id = id + names[i];
			if ( i+1 < names.length ) id= id + ":";
		}
		// The hashCode suffix makes the id unique per instance even when two objects share names;
		// names are joined with ":", e.g. "a:b_123".
		id= id + "_" + hashCode();
		return id;
	}	
	
    /** array containing default values */
	protected Object[] values = null;

	/**
     * Creates a PJattrList without any default values, only a name
     * @param dataNames
	 */
	private AttrMulti(String[] dataNames) {
		super();
		
		this.names =  dataNames;
		// One inlet and one outlet per name; index i of each matches names[i].
		this.declareIO(names.length, names.length);
		// en sortie chaque liste n'est liée qu'à une outlet (son propre identifiant)
		setOutletAssist(names);
		// en entrée une liste peut agir sur toutes les listes. Seule la dernière va recevoir l'info
		setInletAssist(names);
		
		initValues();
	}
	
	/**
	 * Initialize values fory specific objects.
	 */
	protected abstract void initValues();

  /** Stores the value received on an inlet and outputs it when storeValue asks for it.
   * @param list the new value; several atoms are stored as a Vector
   */
	protected void list (Atom[] list) {
		// The inlet that received the list selects which value is stored and which outlet echoes
		// it.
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
			val=list[0].toObject();
		}
		if (storeValue(outIndex, val)) {
			final Atom[] finalList = list;
			MaxSystem.defer(new Executable() {
								public void execute() {
								outlet(outIndex, finalList);
								}
								});
		}	}
	
	/** output each value to its outlet */
	public final void reload() {
		for ( int i = 0; i < names.length; i++ )
			outputValue(i, getValue(i));
	}	
	
	/**
	 * @param outIndex inlet / outlet number
	 * @param val new value for list
	 * @return true if this new value must be output
	 */
	protected abstract boolean storeValue(int outIndex, Object val);

	/**
	 * get value for a specified outlet
	 * @param outIndex = inlet / outlet number
	 */
	protected abstract Object getValue(int outIndex);
	
    /** Retrieve array of names */
	protected static final String[] parseNames(Atom[] args) {
		// Arguments alternate name/default, so an odd count is rejected and yields an empty array;
		// e.g. [a 1 b 2] gives names {a,b}.
		if ( args.length%2 > 0 ) {
			error("Object AttrMulti has odd number of parameters. Needs names and defaults");
			return new String[0];
		} else {
			String[] names = new String[args.length/2];
			for ( int i = 0; i < args.length; i+=2 ) {
				String name = args[i].getString();
				names[i/2]=name;	    		
			}
			return names;
		}		
	}
    /** Retrieve array of default values */
	protected static final Atom[] parseDefaults(Atom[] args) {
		if ( args.length%2 > 0 ) {
			error("Object AttrMulti has odd number of parameters. Needs names and defaults");
			return new Atom[0];
		} else {
			Atom[] defaults = new Atom[args.length/2];
			for ( int i = 0; i < args.length; i+=2 ) {
				// Takes the odd positions, e.g. [a 1 b 2] gives defaults {1,2}; same pairing rule
				// as parseNames.
				defaults[i/2]=args[i+1];	    		
			}
			return defaults;
		}	
	}

	public String toString() {
		String str="";
		for ( int i = 0; i < names.length; i++ )
			str+= names[i]+"="+getValue(i)+":def="+(values==null||values.length<=i?"":values[i].toString())+";";
			return str;
	}
}
