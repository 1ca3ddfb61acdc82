// Stand-in for the host framework's plug-in entry (package dec): keeps the declaration's version
// table and validates a file with the plug-in's ValidatorImpl and ParametersImpl.
package dec;

import java.io.File;
import java.util.List;

public class ValidatorRoot {
	private String _name;
	/** Rows of "from-period label validatorIndex parametersIndex date". */
	private String[] _versionTable;
	/** The summary of the last file validated. */
	public Info _info;

	protected void initialize(String name, String[] versionTable) {
		_name = name;
		_versionTable = versionTable;
	}

	/** Validates one file and returns its errors. */
	public List<DECError> validate(File file) throws Exception {
		String[] row = _versionTable[0].split(" ");
		DECValidatorRoot validator = (DECValidatorRoot) load("ValidatorImpl", row[2]);
		validator._params = load("ParametersImpl", row[3]);
		validator._info = _info = new Info();
		validator.validate(file);
		return validator._errors;
	}

	private Object load(String className, String index) throws ReflectiveOperationException {
		return Class.forName(getClass().getPackageName() + ".v" + index + "." + className)
				.getDeclaredConstructor().newInstance();
	}
}
