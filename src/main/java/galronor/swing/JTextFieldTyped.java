package galronor.swing;

import galronor.error.DetailedException;
import galronor.tools.Assertions;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Base for typed text fields. Subclasses supply the allowed characters, the value class, parsing
 * and comparison. The constructors call these overridable methods, so subclass implementations
 * must not rely on their own instance fields.
 */
public abstract class JTextFieldTyped extends JTextField
{
	// *******************************************************************************************
	// *******************************************************************************************
	// S PROTECTED PART
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* indique si le champ doit etre renseigné
	*/
	public boolean isRequired()
	{
		return required;
	}

	/**
	* met en place l'indicateur de champ à renseigner
	*/
	public void setRequired(boolean required)
	{
		this.required=required;
	}

	/**
	* met en place la borne inférieure
	*/
	public void setMinBound(Object minBound) { this.minBound=minBound; }

	/**
	* met en place la borne supérieure
	*/
	public void setMaxBound(Object maxBound) { this.maxBound=maxBound; }

	/**
	* renvoie la borne inférieure
	*/
	public Object getMinBound() { return minBound; }

	/**
	* renvoie la borne supérieure
	*/
	public Object getMaxBound() { return maxBound; }

	/**
	* renvoie la chaine de caractères autorisée dans le champ
	*/
	protected abstract String getAllowedChars();

	/**
	* classe support des données
	*/
	protected abstract Class getValueClass();

	/**
	 * fieldName is used in every DetailedException and in the tooltip.
	 */
	public void setFieldName(String v) { fieldName=v; }

	public String getFieldName() { return fieldName; }

	protected JTextFieldTyped(String name,boolean required)
	{
		// The name is mandatory here, while the no-arg constructor keeps "unknown".
		Assertions.check(name!=null,"Need a name");

		fieldName=name;
		this.required=required;
		// Overridable call made during construction, before subclass field initializers run.
		valueClass=getValueClass();
		// The filter is installed once. Later changes to what getAllowedChars returns have no
		// effect.
		installKeyFilter(getAllowedChars());
	}

	public JTextFieldTyped()
	{
		valueClass=getValueClass();
		installKeyFilter(getAllowedChars());
	}

	/**
	* renvoie la valeur décodée si possible sous forme d'objet
	*/
	protected abstract Object parseValue() throws DetailedException;

	// *******************************************************************************************
	// *******************************************************************************************
	// E PROTECTED PART
	// *******************************************************************************************
	// *******************************************************************************************

	// *******************************************************************************************
	// *******************************************************************************************
	// S PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* renvoie une chaine valid (peut etre une valeur interne grâce aux accesseurs
	* d'interface ou une valeur externe grâce à getIntegerValue())
	* une DetailedException est levée si le champ dépasse les bornes supérieure ou inférieure
	*/
	public Object getValue() throws DetailedException
	{
		// Parses first, so a malformed entry fails before the emptiness and bound checks. isEmpty
		// parses the text a second time.
		Object value=parseValue();
		if(isEmpty() && isRequired())
			throw new DetailedException(getFieldName(),"La donnée doit obligatoirement avoir une valeur");
		//soit la donnée n'est pas définie et on ne fait pas de controle
		//soit il ne faut pas que la valeur soit en dehors des bornes
		if(getMinBound()!=null && getMinBound()!="" && compare(value,getMinBound())<0)
			throw new DetailedException(getFieldName(),"La valeur "+value+" dépasse le seuil minimal fixé à "+getMinBound());
		// The bound is passed first, so compare gives a negative result when the value is above
		// the maximum.
		if(getMaxBound()!=null && getMaxBound()!="" && compare(getMaxBound(),value)<0)
			throw new DetailedException(getFieldName(),"La valeur "+value+" dépasse le seuil maximal fixé à "+getMaxBound());
		return value;
	}

	/**
	* le champ d'édition de données de ce type est renseigné ?
	*/
	public boolean isEmpty() throws DetailedException
	{
		// Re-parses the current text on every call, so it can throw on malformed text.
		return parseValue()==null;
	}

	/**
	* visualisation de la donnée liée au controle
	*/
	public void setValue(Object value)
	{
		// Goes to super.setText because setText in this class is a no-op.
		if(value==null)
			super.setText("");
		else
			super.setText(value.toString());
	}

	/**
	* comparaison de deux valeurs du controle
	*/
	abstract public int compare(Object v1,Object v2);

	// *******************************************************************************************
	// !
	// +------------------------------+-------------------+
	// | PRIVATE VARIABLES HOLDER | S |
	// +------------------------------+-------------------+
	// !
	// *******************************************************************************************

	/**
	* limite minimale (peut etre nulle si pas de contrainte)
	*/
	private Object minBound=null;

	/**
	* limite maximale (peut etre nulle si pas de contrainte)
	*/
	private Object maxBound=null;

	/**
	* indique si le champ doit etre renseigné
	*/
	private boolean required=true;

	/**
	* classe support des données
	*/
	private Class valueClass=null;

	/**
	* nom du champ
	*/
	private String fieldName="unknown";

	// *******************************************************************************************
	// !
	// +------------------------------+-------------------+
	// | PRIVATE VARIABLES HOLDER | E |
	// +------------------------------+-------------------+
	// !
	// *******************************************************************************************


	// !
	// !
	// !
	// *******************************************************************************************
	// !
	// +------------------------------+-------------------+
	// | PRIVATE VARIABLES HOLDER | S |
	// +------------------------------+-------------------+
	// !
	// *******************************************************************************************

	/**
	* filtre sur la saisie au clavier pour n'accepter que certains caractères
	*/
	private String allowedChars=null;

	private void installKeyFilter(String s)
	{
		allowedChars=s; // on mémorise les caractères autorisés dufiltre
		// An empty set installs no listener at all.
		if(allowedChars.length()==0) return; // pas de controle ?
		addKeyListener(new java.awt.event.KeyAdapter()
		{
			// cette derniere méthode sera appelée si la touche est du genre sans échappement
			// (exemple la touche 'a' est de ce genre mais << control 'a' >> n'en fait pas partie)
			public void keyTyped(java.awt.event.KeyEvent e)
			{
				char c=e.getKeyChar();
				// Backspace is let through. Any character not in the set is consumed before it
				// reaches the document. Pasted text does not pass through this listener.
				if(c!=KeyEvent.VK_BACK_SPACE && allowedChars.indexOf(c)==-1) e.consume();
			}
			// cette dernière méthode sera toujours appelée
			public void keyReleased(java.awt.event.KeyEvent e) { super.keyTyped(e); }
		});
	}

	// *******************************************************************************************
	// *******************************************************************************************
	// E PUBLIC PART
	// *******************************************************************************************
	// *******************************************************************************************

	/**
	* ignoré : le texte est mis en place par setValue()
	*/
	public void setText(String text)
	{
	}

	public String getRawText()
	{
		// Reads the document text without parsing. Every parseValue starts from this.
		return super.getText();
	}

	public String getToolTipText()
	{
		// The tooltip always starts with the field name. With no tooltip set, it shows the name
		// alone.
		if(super.getToolTipText()==null || super.getToolTipText().length()==0)
			return getFieldName();
		else
			return getFieldName()+":"+super.getToolTipText();
	}
}
