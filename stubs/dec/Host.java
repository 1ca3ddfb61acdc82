// Stand-in for the host program that loads the plug-in: validates the file named with
// fenlevio.Validator, prints each error with its rule and line, and exits 0 when it is valid, 1 when not.
package dec;

import java.io.File;
import java.util.List;

public class Host {
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("folosire: Host declaratie.xml");
			System.exit(2);
		}
		List<DECError> errors = new fenlevio.Validator().validate(new File(args[0]));
		errors.forEach(System.out::println);
		System.exit(errors.isEmpty() ? 0 : 1);
	}
}
