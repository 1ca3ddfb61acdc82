// Stand-in for the host framework's error record (package dec): one error, with the line of its element.
package dec;

public record DECError(int level, String rule, String label, String message, int code, int line) {
	@Override
	public String toString() {
		return "linia " + line + " [" + rule + "] " + message;
	}
}
