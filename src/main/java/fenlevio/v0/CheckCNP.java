package fenlevio.v0;

public class CheckCNP
{
	/**
	 * February allows 29 days. Whether 29 February is valid is decided separately from the
	 * two-digit year.
	 */
	private static final int[] _monthLen = new int[] {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/**
	 * Converts a string to a char[] with value as digits
	 * @param value The string containing the digits
	 * @return An array of chars with value as digits or null if not all characters are digits
	 */
	private char[] getBinaryValues(String value)
	{
		char val;

		int len = value.length();
		char[] chr = new char[len];
		value.getChars(0, len, chr, 0);
		for(int i=0; i<len; i++){
			val = chr[i];
			if (val < '0' || val > '9')
				return null;
			// Converts each character to its numeric value, for example '7' becomes 7, so the
			// checksums can multiply digits directly.
			chr[i] = (char)(val-'0');
		}

		return chr;
	}

	/**
	 * Check a CNP to see if is syntactically correct.
	 * @param cnp
	 * @return 0 if valid or empty, -1 otherwise
	 */
	public int checkCNP(String cnp)
	{
		// An empty string counts as valid. A null argument throws NullPointerException at
		// length().
		if (cnp.length() == 0)
			return 0;
		if (cnp.length() != 13)
			return -1;
		
		char[] digits;
		char chr;
		int v, month, day;
		
		if ((digits = getBinaryValues(cnp)) == null)
			return -1;

		chr = digits[0];
		// The first digit must be 1 to 8. checkNIF additionally allows 9.
		if (chr != 1 && chr != 2 && chr != 5 && chr != 6 && chr != 7 && chr != 8 && chr != 3 && chr != 4)
			return -1;
			
		v = digits[1]*10 + digits[2];		// year, used only for the 29 February check
		month = digits[3]*10 + digits[4];
		day = digits[5]*10 + digits[6];
		// The leap-year test uses only the two-digit year. Year 00 therefore allows 29 February.
		if (month == 0 || month > 12 || day == 0 || day > _monthLen[month-1] || (month == 2 && day == 29 && (v%4) != 0))
			return -1;

		// Weights 2,7,9,1,4,6,3,5,8,2,7,9 apply to the first twelve digits. A remainder of 10 maps
		// to 1 and must equal the 13th digit.
		v= digits[0]*2 + digits[1]*7 + digits[2]*9+digits[3]*1+digits[4]*4+digits[5]*6+digits[6]*3+digits[7]*5+digits[8]*8+digits[9]*2+digits[10]*7+digits[11]*9;
		v%= 11;
		if (v == 10)
			v = 1;

		if (v != digits[12])
			return -1;
		
		return 0;
	}
	
	public int checkNIF(String cnp)
	{
		if (cnp.length() == 0)
			return 0;
		if (cnp.length() != 13)
			return -1;
		
		char[] digits;
		char chr;
		int v;
		
		if ((digits = getBinaryValues(cnp)) == null)
			return -1;

		chr = digits[0];
		// With a leading 9 only the control digit is checked, with no date check.
		if (chr == 9) {
			v= digits[0]*2 + digits[1]*7 + digits[2]*9+digits[3]*1+digits[4]*4+digits[5]*6+digits[6]*3+digits[7]*5+digits[8]*8+digits[9]*2+digits[10]*7+digits[11]*9;
			v%= 11;
			if (v == 10)
				v = 1;
			
			if (v != digits[12])
				return -1;
			
			return 0;
		}
		else {
			return checkCNP(cnp);
		}
	}

	public int checkCUI(String cui)
	{
		char[] cuiDigits;
		char[] cui2 = new char[10];
		
		int len = cui.length();
		if (len == 0)
			return 0;
		if (len > 10 || cui.startsWith("0"))
			return -1;			// too long or first digit is 0
		
		if ((cuiDigits = getBinaryValues(cui)) == null)
			return -1;

		// Left-pads to ten digits. For example, "19" becomes 0000000019.
		for(int i=0; i<10-len; i++)
			cui2[i] = 0;
		for(int i=0; i<len; i++)
			cui2[i+10-len] = cuiDigits[i];
		
		// len is reused as the checksum. Weights 7,5,3,2,1,7,5,3,2 apply to the first nine digits.
		// For "19": 1*2=2, then 2*10=20, and 20%11=9, which equals the last digit 9, so it is
		// valid.
		len = (cui2[0]*7 + cui2[1]*5 + cui2[2]*3 + cui2[3]*2 + cui2[4]*1 + cui2[5]*7 + cui2[6]*5 + cui2[7]*3 + cui2[8]*2)*10;
		len%= 11;
		// A remainder of 10 maps to 0 here, unlike the CNP checksum, where it maps to 1.
		if (len == 10)
			len = 0;
				
		if (len != cui2[9])
			return -1;
				
		return 0;
	}
}
