/*
 * A string field whose typed input is limited to ASCII letters, digits and underscore, with length
 * and bound checks inherited.
 */
package galronor.swing;

	public class JTextFieldSymbolicName extends JTextFieldString
	{
		private static final String symbolicChars=	"abcdefghijklmnopqrstuvwxyz"+
													"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+
													"0123456789" +
													"_";
		/**
		* renvoie la chaine de caractères autorisée dans le champ
		*/
		protected String getAllowedChars()
		{
			// Read from the superclass constructor; this works because the constant is fixed at
			// compile time.
			return symbolicChars;
		}

		public JTextFieldSymbolicName(String name,Boolean required) {
			super(name, required);
		}
		public JTextFieldSymbolicName() {
			super();
		}
	}
