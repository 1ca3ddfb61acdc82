// Stand-in for the host framework's database base class (package dec): keeps the connection and
// reads the result of each stored-procedure call.
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

public class DECDbAccessRoot {
	protected Connection _connection;

	/** Keeps the connection; a returned text is an error. */
	public String connectDB(Connection connection) {
		_connection = connection;
		return null;
	}

	/** Reads out-parameter 1 (the text) and 2 (the status) of a call that ran. */
	protected String establishResults(CallableStatement cstmt, String type) throws SQLException {
		return establishResults(cstmt.getString(1), cstmt.getInt(2), type);
	}

	/** Logs a status above 1 and returns the text. */
	protected String establishResults(String text, int status, String type) {
		if (status > 1)
			LogTrace.log("eroare " + type + ": " + text, status);
		return text;
	}
}
