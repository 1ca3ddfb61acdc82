// Stand-in for the host program that loads the plug-in: validates the file named with
// fenlevio.Validator, loading it into the database that --db names, prints each error with its rule
// and line, or the declaration's summary when it is valid, and exits 0 when it is valid, 1 when not.
package dec;

import java.io.File;
import java.sql.DriverManager;
import java.util.List;

public class Host {
	public static void main(String[] args) throws Exception {
		if (args.length != 1 && !(args.length == 3 && args[1].equals("--db"))) {
			System.err.println("folosire: Host declaratie.xml [--db URL-JDBC]");
			System.exit(2);
		}
		fenlevio.Validator validator = new fenlevio.Validator();
		List<DECError> errors = validator.validate(new File(args[0]),
				args.length == 3 ? DriverManager.getConnection(args[2]) : null);
		errors.forEach(System.out::println);
		if (errors.isEmpty()) {
			Info info = validator._info;
			String[][] summary = {{"tip_perioada", info._tipPerioada}, {"luna", info._luna}, {"an", info._an},
					{"nume_declar", info._numeDeclar}, {"prenume_declar", info._prenumeDeclar},
					{"functie_declar", info._functieDeclar}, {"cui", info._cif}, {"denumire", info._denumire},
					{"telefon", info._telefon}, {"fax", info._fax}, {"email", info._mail},
					{"totalPlata_A", info._sumaControl}};
			for (String[] line : summary)
				if (line[1] != null)
					System.out.println(line[0] + "=" + line[1]);
			info._values.forEach((name, value) -> System.out.println(name + "=" + value));
		}
		System.exit(errors.isEmpty() ? 0 : 1);
	}
}
