package unnamed;

/**
 * Symbol checking class.
 */
public final class SymbolChecker {
	/**
	 * Checks if given character is neither an ASCII digit, an extended Arabic-Indic digit nor a plus sign.
	 * 
	 * @param symbol character to test.
	 * @return <code>true</code> if <code>symbol</code> is not a digit and not '+';
	 *         <code>false</code> otherwise.
	 */
	public final boolean isSymbolChar(final int symbol) {
		if (!(('0' <= symbol) && (symbol <= '9'))) {
			if (!(('\u06f0' <= symbol) && (symbol <= '\u06f9'))) {
				if (!(symbol == '+')) {
					return true;
				}
			}
		}

		return false;
	}
}
