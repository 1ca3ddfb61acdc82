// Stand-in for the host framework's summary of a declaration (package dec), filled by the plug-in.
package dec;

import java.util.LinkedHashMap;
import java.util.Map;

public class Info {
	public String _tipPerioada;
	public String _luna;
	public String _an;
	public String _numeDeclar;
	public String _prenumeDeclar;
	public String _functieDeclar;
	public String _cif;
	public String _denumire;
	public String _telefon;
	public String _fax;
	public String _mail;
	public String _sumaControl;
	/** The row of the version table that the declaration is validated with. */
	public int _indexOfPair;
	public final Map<String, String> _values = new LinkedHashMap<>();

	public void setValue(String name, String value) {
		_values.put(name, value);
	}
}
