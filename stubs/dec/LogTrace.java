// Stand-in for the host framework's log (package dec): writes to standard error.
package dec;

public class LogTrace {
	public static void log(String text, int level) {
		System.err.println("[" + level + "] " + text);
	}
}
