// Stand-in for the host framework's tag description (package dec): one element of the declaration.
package dec;

public class DECTag {
	final String _name;
	final int _id;
	final int _minOcc;
	/** -1: unbounded. Occurrences are counted within each occurrence of the parent element. */
	final int _maxOcc;

	public DECTag(String name, int id, int minOcc, int maxOcc, boolean hasChildren) {
		_name = name;
		_id = id;
		_minOcc = minOcc;
		_maxOcc = maxOcc;
	}
}
