// Stand-in for the host framework's constants (package dec): LONG_n is the largest number of n digits.
package dec;

public class DECConst {
	public static final long LONG_0 = 0L;
	public static final long LONG_1 = 9L;
	public static final long LONG_3 = 999L;
	public static final long LONG_10 = 9999999999L;
	public static final long LONG_13 = 9999999999999L;
}
