// Stand-in for the host framework's plug-in entry (package dec): keeps the declaration's version
// table, reads a file's period, and validates the file with the ValidatorImpl and ParametersImpl of
// the version in force for that period.
package dec;

import java.io.File;
import java.sql.Connection;
import java.util.List;

public class ValidatorRoot {
	private String _name;
	/** Rows of "from-period label validatorIndex parametersIndex date", oldest first. */
	private String[] _versionTable;
	/** The summary of the last file validated. */
	public Info _info;

	protected void initialize(String name, String[] versionTable) {
		_name = name;
		_versionTable = versionTable;
	}

	/**
	 * Validates one file and returns its errors. With a connection, the declaration is loaded into
	 * the database as it is validated.
	 */
	public List<DECError> validate(File file, Connection connection) throws Exception {
		DECValidatorRoot reader = load(0);
		reader._extractValuesFlag = 1;
		reader.validate(file);
		if (_info._an == null)
			return reader._errors;
		int period = Integer.parseInt(_info._an) * 100 + Integer.parseInt(_info._luna);
		int row = -1;
		for (int i = 0; i < _versionTable.length; i++)
			if (Integer.parseInt(_versionTable[i].substring(0, 4) + _versionTable[i].substring(5, 7)) <= period)
				row = i;
		if (row < 0)
			return List.of(new DECError(1, "Perioada", "", "Declaratia " + _name + " pentru perioada " + _info._luna + "."
					+ _info._an + " este anterioara primei versiuni (" + _versionTable[0].substring(0, 7) + ")", 0, 0));
		DECValidatorRoot validator = load(row);
		if (connection != null) {
			validator._writeDB = true;
			String fault = validator.getDbAccess().connectDB(connection);
			if (fault != null)
				return List.of(new DECError(1, "BazaDeDate", "", fault, 0, 0));
		}
		validator.validate(file);
		if (connection != null)
			validator.endDeclaratie(validator._errors.size());
		return validator._errors;
	}

	/** The plug-in's ValidatorImpl and ParametersImpl for a row of the version table. */
	private DECValidatorRoot load(int row) throws ReflectiveOperationException {
		String[] fields = _versionTable[row].split(" ");
		DECValidatorRoot validator = (DECValidatorRoot) load("ValidatorImpl", fields[2]);
		validator._params = load("ParametersImpl", fields[3]);
		validator._info = _info = new Info();
		_info._indexOfPair = row;
		return validator;
	}

	private Object load(String className, String index) throws ReflectiveOperationException {
		return Class.forName(getClass().getPackageName() + ".v" + index + "." + className)
				.getDeclaredConstructor().newInstance();
	}
}
