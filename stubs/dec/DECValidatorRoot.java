// Stand-in for the host framework's validator base class (package dec). It parses one document with
// the JDK's SAX parser, checks the root's namespace, the order of the elements and their
// occurrences, hands each element on to the plug-in and reads the attributes it asks for.
package dec;

import fenlevio.v0.CheckCNP;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParserFactory;

import org.iban4j.IbanUtil;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DECValidatorRoot {
	private static final long START = 1L << 40, START_START = 2L << 40, START_END = 3L << 40,
			END_START = 4L << 40, END_END = 5L << 40;
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.uuuu")
			.withResolverStyle(ResolverStyle.STRICT);

	/** 1: read only the period; the plug-in moves it to 2 once the root element is read. */
	public int _extractValuesFlag;
	public boolean _writeDB;
	public Info _info;
	/** The number of the last integer or code read; 0 when it was absent. */
	public long _integerValue;
	/** The date of the last date read; null when it was absent or unreadable. */
	public Date _dateValue;
	/** The last attribute read is present and valid, or absent and not required. */
	public boolean _attributeOK;

	Object _params;
	final List<DECError> _errors = new ArrayList<>();

	private final Map<String, DECTag> _tags = new HashMap<>();
	private final Set<Long> _order = new HashSet<>();
	private String _namespace;
	private final CheckCNP _codes = new CheckCNP();
	private Attributes _attributes;
	private Set<String> _read;
	private int _line;

	/** The document begins with the start of t. */
	public static long start(int t) {
		return step(START, t, 0);
	}

	/** The start of t comes right after the start of a. */
	public static long startStart(int t, int a) {
		return step(START_START, t, a);
	}

	/** The start of t comes right after the end of a. */
	public static long startEnd(int t, int a) {
		return step(START_END, t, a);
	}

	/** The end of t comes right after the start of a. */
	public static long endStart(int t, int a) {
		return step(END_START, t, a);
	}

	/** The end of t comes right after the end of a. */
	public static long endEnd(int t, int a) {
		return step(END_END, t, a);
	}

	private static long step(long kind, int t, int a) {
		return kind | ((long) t << 20) | a;
	}

	protected void init(DECTag[] tags, long[] order, String namespace) {
		for (DECTag tag : tags)
			_tags.put(tag._name, tag);
		for (long step : order)
			_order.add(step);
		_namespace = namespace;
	}

	public abstract void initializareDocument();

	public abstract int validareStartTag(int nTagId);

	public abstract int validareEndTag(int nTagId);

	public abstract void finalizareDocument(Info info);

	protected abstract DECDbAccessRoot getDbAccess();

	protected abstract void endDeclaratie(int val);

	public Object getParams() {
		return _params;
	}

	/** Validates one document; the errors are left in _errors. */
	void validate(File file) throws Exception {
		initializareDocument();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(file, new Handler());
		} catch (SAXParseException e) {
			_line = e.getLineNumber();
			addError(1, "XML", "", e.getMessage());
			return;
		} catch (Stop e) {
			// only the period was read
		}
		finalizareDocument(_info);
	}

	/** Ends the parse once the root element is read, when only the period is asked for. */
	private static class Stop extends SAXException {
	}

	private record Open(DECTag tag, int line, int[] counts) {
	}

	private class Handler extends DefaultHandler {
		private Locator _locator;
		private final Deque<Open> _open = new ArrayDeque<>();
		/** Depth inside an element that is not handed on. */
		private int _skip;
		/** The last step handed on: a start or an end, and of which tag; null before the root. */
		private DECTag _last;
		private boolean _lastStart;

		@Override
		public void setDocumentLocator(Locator locator) {
			_locator = locator;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws Stop {
			_line = _locator.getLineNumber();
			if (_skip > 0) {
				_skip++;
				return;
			}
			if (_open.isEmpty() && !_namespace.equals(uri))
				addError(1, "Namespace", "", fillParams("Elementul @0@ nu este in spatiul de nume @1@",
						new Object[] {localName, _namespace}));
			DECTag tag = _tags.get(localName);
			String fault = null;
			if (tag == null)
				fault = "Elementul @0@ nu este cunoscut";
			else if (!_order.contains(_last == null ? start(tag._id)
					: _lastStart ? startStart(tag._id, _last._id) : startEnd(tag._id, _last._id)))
				fault = "Elementul @0@ nu este la locul lui";
			else if (!_open.isEmpty() && ++_open.peek().counts()[tag._id] > tag._maxOcc && tag._maxOcc != -1)
				fault = "Elementul @0@ apare de mai mult de " + tag._maxOcc + " ori";
			if (fault != null) {
				addError(1, "Structura", localName, fillParams(fault, new Object[] {localName}));
				_skip = 1;
				return;
			}
			_open.push(new Open(tag, _line, new int[_tags.size()]));
			_last = tag;
			_lastStart = true;
			_attributes = attributes;
			validareStartTag(tag._id);
			_attributes = null;
			if (_extractValuesFlag != 0)
				throw new Stop();
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			if (_skip > 0) {
				_skip--;
				return;
			}
			Open open = _open.pop();
			DECTag tag = open.tag();
			_line = open.line();
			if (!_order.contains(_lastStart ? endStart(tag._id, _last._id) : endEnd(tag._id, _last._id)))
				addError(1, "Structura", tag._name, fillParams("Elementul @0@ nu se poate incheia dupa @1@",
						new Object[] {tag._name, _last._name}));
			for (DECTag child : _tags.values())
				if (open.counts()[child._id] < child._minOcc && _order.contains(startStart(child._id, tag._id)))
					addError(1, "Structura", child._name, fillParams("Elementul @0@ trebuie sa apara in @1@ de cel putin @2@ ori",
							new Object[] {child._name, tag._name, child._minOcc}));
			_last = tag;
			_lastStart = false;
			validareEndTag(tag._id);
		}
	}

	/** Hands in the names read at the tag's first occurrence; null at the first occurrence. */
	@SuppressWarnings("unchecked")
	public void initializeAtribList(Object list) {
		_read = list == null ? new HashSet<>() : new HashSet<>((Set<String>) list);
	}

	/** Reports each attribute of the element that was never read; returns the names read. */
	public Object finalizeAttribCheck() {
		for (int i = 0; i < _attributes.getLength(); i++)
			if (!_read.contains(_attributes.getQName(i))
					&& !XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(_attributes.getURI(i)))
				addError(1, "AtributNecunoscut", _attributes.getQName(i), fillParams("Atributul @0@ nu este cunoscut",
						new Object[] {_attributes.getQName(i)}));
		return _read;
	}

	/**
	 * type 1 integer, 3 date dd.MM.yyyy, 4 text; maxSize 0 for no limit; mode 1 required, 0 optional,
	 * 2 optional with a wrong value not reported. Returns null when the attribute is absent or empty.
	 */
	public String nextAttribute(String name, int maxSize, int type, int mode) {
		_read.add(name);
		String value = _attributes.getValue(name);
		if (value != null && value.isEmpty())
			value = null;
		_attributeOK = value != null || mode != 1;
		if (!_attributeOK)
			addError(1, "AtributObligatoriu", name, fillParams("Atributul @0@ este obligatoriu", new Object[] {name}));
		if (value != null && maxSize > 0 && value.length() > maxSize)
			invalid(name, value, mode, "are mai mult de " + maxSize + " caractere");
		if (type == 1) {
			_integerValue = 0;
			if (value != null)
				try {
					_integerValue = Long.parseLong(value);
				} catch (NumberFormatException e) {
					invalid(name, value, mode, "nu este un numar intreg");
				}
		} else if (type == 3) {
			_dateValue = null;
			if (value != null)
				try {
					_dateValue = Date.from(LocalDate.parse(value, DATE).atStartOfDay(ZoneId.systemDefault()).toInstant());
				} catch (DateTimeParseException e) {
					invalid(name, value, mode, "nu este o data zz.ll.aaaa");
				}
		}
		return value;
	}

	/** A list holds Strings, compared as text, or Longs, compared as numbers. */
	public String nextAttributeInList(Object[] list, String name, int maxSize, int type, int mode) {
		String value = nextAttribute(name, maxSize, type, mode);
		if (value == null || !_attributeOK)
			return value;
		for (Object item : list)
			if (item instanceof Long ? type == 1 && (Long) item == _integerValue : item.equals(value))
				return value;
		invalid(name, value, mode, "nu este in nomenclator");
		return value;
	}

	public String nextAttributeInInterval(long min, long max, String name, int maxSize, int type, int mode) {
		String value = nextAttribute(name, maxSize, type, mode);
		if (value != null && _attributeOK && (_integerValue < min || _integerValue > max))
			invalid(name, value, mode, "nu este intre " + min + " si " + max);
		return value;
	}

	/** Up to 10 digits, no leading 0, with its control digit. */
	public String nextAttributeAsCui(String name, int mode) {
		String value = nextAttribute(name, 0, 4, mode);
		return code(name, value, mode, value == null || _codes.checkCUI(value) == 0, "nu este un CUI valid");
	}

	/** A CUI when up to 10 digits, else a CNP or NIF. */
	public String nextAttributeAsCif(String name, int mode) {
		String value = nextAttribute(name, 0, 4, mode);
		return code(name, value, mode, value == null
				|| (value.length() <= 10 ? _codes.checkCUI(value) : _codes.checkNIF(value)) == 0, "nu este un cod fiscal valid");
	}

	/** A NIF or a CNP: 13 digits with the control digit. */
	public String nextAttributeAsNif(String name, int mode) {
		String value = nextAttribute(name, 0, 4, mode);
		return code(name, value, mode, value == null || _codes.checkNIF(value) == 0, "nu este un CNP sau NIF valid");
	}

	private String code(String name, String value, int mode, boolean valid, String why) {
		_integerValue = 0;
		if (!valid)
			invalid(name, value, mode, why);
		else if (value != null)
			_integerValue = Long.parseLong(value);
		return value;
	}

	private void invalid(String name, String value, int mode, String why) {
		_attributeOK = false;
		if (mode != 2)
			addError(1, "AtributInvalid", name, fillParams("Atributul @0@=@1@ @2@", new Object[] {name, value, why}));
	}

	public void addError(int level, String rule, String label, String message) {
		addError(level, rule, label, message, 0);
	}

	public void addError(int level, String rule, String label, String message, int code) {
		_errors.add(new DECError(level, rule, label, message, code, _line));
	}

	/** Puts params[n] in the place of @n@. */
	public String fillParams(String text, Object[] params) {
		for (int i = 0; i < params.length; i++)
			text = text.replace("@" + i + "@", String.valueOf(params[i]));
		return text;
	}

	public String adjustString(String s) {
		return s == null ? null : s.trim();
	}

	/** Below 0 for an invalid IBAN, 0 for a valid or absent one. */
	public int checkIban(String iban) {
		if (iban == null)
			return 0;
		try {
			IbanUtil.validate(iban);
			return 0;
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
