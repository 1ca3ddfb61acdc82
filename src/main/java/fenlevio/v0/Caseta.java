/*
 * Reads one entry's attributes through the shared validator, keeps them on the object, and then
 * checks rules that span several fields against the parent DeclBanci. checkTag picks one of two
 * rule sets: the rectification set when rectificare passes its list check and equals "S", the
 * normal set otherwise. For most attributes it keeps the raw string, and for some also a parsed
 * number or date and an ok flag. aggregation reads those fields, updates the parent's counters and
 * id collection, and reports R66 to R77b for non-rectification entries only. initialization clears
 * every field back to null, zero or false.
 */
package fenlevio.v0;

import dec.DECConst;

import java.util.Date;

public class Caseta extends DataObjectRoot
{
	/**
	 * Handed to the DataObjectRoot constructor as the tag count for this object.
	 */
	public static final int TAG_COUNT = 1;
	public static final int ID_INT_CASETA = 0;

	/**
	 * Most attributes are kept as a group: the raw string the validator returned, an _f number
	 * copied from _validator._integerValue where one is parsed, and an _ok flag copied from
	 * _validator._attributeOK right after the read.
	 */
	String _id;
	boolean _id_ok;
	String _rectificare;
	boolean _rectificare_ok;

	String _cif_detin;
	long _cif_detin_f;
	boolean _cif_detin_ok;
	String _nume_detin;
	boolean _nume_detin_ok;
	String _tip_act_detin;
	long _tip_act_detin_f;
	boolean _tip_act_detin_ok;
	String _serie_detin;
	boolean _serie_detin_ok;
	String _data_nastere_detin;
	boolean _data_nastere_detin_ok;
	String _datai_detin;
	boolean _datai_detin_ok;
	String _datas_detin;
	boolean _datas_detin_ok;
	String _telefon_detin;
	boolean _telefon_detin_ok;
	/**
	 * Only the raw string is kept for this attribute; no flag and no parsed value.
	 */
	String _contract_expirat;

	/**
	 * These parsed dates come from _validator._dateValue and are set only in the normal branch of
	 * checkTag; the rectification branch never assigns them.
	 */
	Date _datai_caseta;
	Date _data_nastere_caseta;
	Date _datas_caseta;
	String _tara_nastere_caseta;
	String _judet_nastere_caseta;
	String _regiune_nastere_caseta;
	String _localitate_nastere_caseta;
	String _tara_caseta;
	String _judet_caseta;
	String _localitate_caseta;
	String _str_caseta;
	String _nr_caseta;
	String _bl_caseta;
	String _sc_caseta;
	String _ap_caseta;
	String _comuna_caseta;
	String _adresa_caseta;
	String _tara_caseta_c;
	String _judet_caseta_c;
	String _localitate_caseta_c;
	String _str_caseta_c;
	String _nr_caseta_c;
	String _bl_caseta_c;
	String _sc_caseta_c;
	String _ap_caseta_c;
	String _comuna_caseta_c;
	String _adresa_caseta_c;
	String _telefon_caseta_c;
	String _rezident_caseta;
	/**
	 * Set only in the normal branch; the rectification branch reads rezident_caseta but does not
	 * copy its number.
	 */
	long _rezident_caseta_f;

	/**
	 * _parent is later cast to DeclBanci, so a Caseta must be created under a DeclBanci parent or
	 * checkTag and aggregation throw ClassCastException.
	 */
	public Caseta(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		// Every attribute read below happens between startValidation and endValidation for the
		// same codTag.
		startValidation(codTag);
		DeclBanci db = (DeclBanci)_parent;

		// Status and parsed values are taken from validator fields straight after each read, so
		// each copy must stay next to the call it belongs to.
		_id = _validator.nextAttribute("id", 20, 4, 1);
		_id_ok = _validator._attributeOK;

		// A missing id is skipped. Otherwise it is checked against the parent's _casetaUnic
		// collection, which is shared by every entry read under that DeclBanci: a second entry
		// with id "A" reports R.IdCasetaUnic and is not added again.
		if (_id != null) {
			if (db._casetaUnic.contains(_id)) {
				_validator.addError(1, "R.IdCasetaUnic", "id caseta multiplu", _validator.fillParams("id caseta = @0@ nu este unic in declaratie", new Object[] {_id}));
			}
			else {
				db._casetaUnic.add(_id);
			}
		}

		// The value must be in the _params._rectificare list; its ok flag controls which branch
		// follows.
		_rectificare = _validator.nextAttributeInList(_params._rectificare, "rectificare_caseta", 1, 4, 0);
		_rectificare_ok = _validator._attributeOK;
		// rectification entries are read with a different set of rules
		if (_rectificare_ok && _rectificare != null && _rectificare.equals("S")) {
			// In this branch every read passes 2 as its last argument. cif_caseta is an interval
			// read from DECConst.LONG_0 to LONG_13 instead of nextAttributeAsCif, tip_act_caseta
			// allows 0..1 instead of 1..6, and dates are read with 4 rather than 3 and without
			// collecting _dateValue.
			_contract_expirat = _validator.nextAttributeInInterval(0L, 1L, "contract_expirat", 0, 1, 2);
			_cif_detin = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_13, "cif_caseta", 0, 1, 2);
			_cif_detin_f = _validator._integerValue;
			_cif_detin_ok = _validator._attributeOK;
			_nume_detin = _validator.nextAttribute("nume_caseta", 200, 4, 2);
			_nume_detin_ok = _validator._attributeOK;
			_tip_act_detin = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_1, "tip_act_caseta", 0, 1, 2);
			_tip_act_detin_f = _validator._integerValue;
			_tip_act_detin_ok = _validator._attributeOK;
			_serie_detin = _validator.nextAttribute("serie_caseta", 24, 4, 2);
			_serie_detin_ok = _validator._attributeOK;
			_data_nastere_detin = _validator.nextAttribute("data_nastere_caseta", 10, 4, 2);
			_data_nastere_detin_ok = _validator._attributeOK;
			_datai_detin = _validator.nextAttribute("datai_caseta", 10, 4, 2);
			_datai_detin_ok = _validator._attributeOK;
			_datas_detin = _validator.nextAttribute("datas_caseta", 10, 4, 2);
			_datas_detin_ok = _validator._attributeOK;
			_telefon_detin = _validator.nextAttribute("telefon_caseta", 50, 4, 2);
			_telefon_detin_ok = _validator._attributeOK;
			_tara_nastere_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_nastere_caseta", 3, 1, 2);
			_judet_nastere_caseta = _validator.nextAttributeInList(_params._judete, "judet_nastere_caseta", 2, 1, 2);
			_regiune_nastere_caseta = _validator.nextAttribute("regiune_nastere_caseta", 50, 4, 2);
			_localitate_nastere_caseta = _validator.nextAttribute("localitate_nastere_caseta", 100, 4, 2);
			_tara_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_caseta", 3, 1, 2);
			_judet_caseta = _validator.nextAttributeInList(_params._judete, "judet_caseta", 2, 1, 2);
			_localitate_caseta = _validator.nextAttribute("localitate_caseta", 100, 4, 2);
			_str_caseta = _validator.nextAttribute("str_caseta", 100, 4, 2);
			_nr_caseta = _validator.nextAttribute("nr_caseta", 50, 4, 2);
			_bl_caseta = _validator.nextAttribute("bl_caseta", 50, 4, 2);
			_sc_caseta = _validator.nextAttribute("sc_caseta", 50, 4, 2);
			_ap_caseta = _validator.nextAttribute("ap_caseta", 50, 4, 2);
			_comuna_caseta = _validator.nextAttribute("comuna_caseta", 100, 4, 2);
			_adresa_caseta = _validator.nextAttribute("adresa_caseta", 1000, 4, 2);
			_tara_caseta_c = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_caseta_c", 3, 1, 2);
			_judet_caseta_c = _validator.nextAttributeInList(_params._judete, "judet_caseta_c", 2, 1, 2);
			_localitate_caseta_c = _validator.nextAttribute("localitate_caseta_c", 100, 4, 2);
			_str_caseta_c = _validator.nextAttribute("str_caseta_c", 100, 4, 2);
			_nr_caseta_c = _validator.nextAttribute("nr_caseta_c", 50, 4, 2);
			_bl_caseta_c = _validator.nextAttribute("bl_caseta_c", 50, 4, 2);
			_sc_caseta_c = _validator.nextAttribute("sc_caseta_c", 50, 4, 2);
			_ap_caseta_c = _validator.nextAttribute("ap_caseta_c", 50, 4, 2);
			_comuna_caseta_c = _validator.nextAttribute("comuna_caseta_c", 100, 4, 2);
			_adresa_caseta_c = _validator.nextAttribute("adresa_caseta_c", 1000, 4, 2);
			_telefon_caseta_c = _validator.nextAttribute("telefon_caseta_c", 50, 4, 2);
			_rezident_caseta = _validator.nextAttributeInInterval(1L, 2L, "rezident_caseta", 0, 1, 2);
		}
		else {
			// In the normal branch, cif goes through nextAttributeAsCif, tip_act_caseta must be in
			// 1..6, and the three dates are parsed into Date fields so aggregation can compare
			// them.
			_contract_expirat = _validator.nextAttributeInInterval(0L, 1L, "contract_expirat", 0, 1, 1);
			_cif_detin = _validator.nextAttributeAsCif("cif_caseta",  0);
			_cif_detin_f = _validator._integerValue;
			_cif_detin_ok = _validator._attributeOK;
			_nume_detin = _validator.nextAttribute("nume_caseta", 200, 4, 1);
			_nume_detin_ok = _validator._attributeOK;
			_tip_act_detin = _validator.nextAttributeInInterval(1L, 6L, "tip_act_caseta", 0, 1, 0);
			_tip_act_detin_f = _validator._integerValue;
			_tip_act_detin_ok = _validator._attributeOK;
			_serie_detin = _validator.nextAttribute("serie_caseta", 24, 4, 0);
			_serie_detin_ok = _validator._attributeOK;
			_data_nastere_detin = _validator.nextAttribute("data_nastere_caseta", 10, 3, 0);
			// aggregation compares these Date fields, not the raw strings, with the reporting date
			// and with each other.
			_data_nastere_caseta = _validator._dateValue;
			_data_nastere_detin_ok = _validator._attributeOK;
			_datai_detin = _validator.nextAttribute("datai_caseta", 10, 3, 1);
			_datai_caseta = _validator._dateValue;
			_datai_detin_ok = _validator._attributeOK;
			_datas_detin = _validator.nextAttribute("datas_caseta", 10, 3, 0);
			_datas_caseta = _validator._dateValue;
			_datas_detin_ok = _validator._attributeOK;
			_telefon_detin = _validator.nextAttribute("telefon_caseta", 50, 4, 0);
			_telefon_detin_ok = _validator._attributeOK;
			_tara_nastere_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_nastere_caseta", 3, 1, 0);
			_judet_nastere_caseta = _validator.nextAttributeInList(_params._judete, "judet_nastere_caseta", 2, 1, 0);
			_regiune_nastere_caseta = _validator.nextAttribute("regiune_nastere_caseta", 50, 4, 0);
			_localitate_nastere_caseta = _validator.nextAttribute("localitate_nastere_caseta", 100, 4, 0);
			_tara_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_caseta", 3, 1, 0);
			_judet_caseta = _validator.nextAttributeInList(_params._judete, "judet_caseta", 2, 1, 0);
			_localitate_caseta = _validator.nextAttribute("localitate_caseta", 100, 4, 0);
			_str_caseta = _validator.nextAttribute("str_caseta", 100, 4, 0);
			_nr_caseta = _validator.nextAttribute("nr_caseta", 50, 4, 0);
			_bl_caseta = _validator.nextAttribute("bl_caseta", 50, 4, 0);
			_sc_caseta = _validator.nextAttribute("sc_caseta", 50, 4, 0);
			_ap_caseta = _validator.nextAttribute("ap_caseta", 50, 4, 0);
			_comuna_caseta = _validator.nextAttribute("comuna_caseta", 100, 4, 0);
			_adresa_caseta = _validator.nextAttribute("adresa_caseta", 1000, 4, 0);
			_tara_caseta_c = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_caseta_c", 3, 1, 0);
			_judet_caseta_c = _validator.nextAttributeInList(_params._judete, "judet_caseta_c", 2, 1, 0);
			_localitate_caseta_c = _validator.nextAttribute("localitate_caseta_c", 100, 4, 0);
			_str_caseta_c = _validator.nextAttribute("str_caseta_c", 100, 4, 0);
			_nr_caseta_c = _validator.nextAttribute("nr_caseta_c", 50, 4, 0);
			_bl_caseta_c = _validator.nextAttribute("bl_caseta_c", 50, 4, 0);
			_sc_caseta_c = _validator.nextAttribute("sc_caseta_c", 50, 4, 0);
			_ap_caseta_c = _validator.nextAttribute("ap_caseta_c", 50, 4, 0);
			_comuna_caseta_c = _validator.nextAttribute("comuna_caseta_c", 100, 4, 0);
			_adresa_caseta_c = _validator.nextAttribute("adresa_caseta_c", 1000, 4, 0);
			_telefon_caseta_c = _validator.nextAttribute("telefon_caseta_c", 50, 4, 0);
			_rezident_caseta = _validator.nextAttributeInInterval(1L, 2L, "rezident_caseta", 0, 1, 0);
			// Copied from _integerValue after the 1..2 interval read.
			_rezident_caseta_f = _validator._integerValue;
		}

		endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
		DeclBanci db = (DeclBanci)_parent;
		// Both counters grow for every entry, rectifications included, because they are updated
		// before the early return for "S".
		db._agg_nr += 1;
		db._agg_casete += 1;

		// the business rules below apply only to non-rectification entries
		if (_rectificare != null && _rectificare.equals("S"))
			return;

		// A second uniqueness check, on db._idUnic, covers only non-rectification entries. If
		// checkTag also ran for both, two normal entries with the same id get R66 here as well as
		// R.IdCasetaUnic.
		if (_id != null) {
			if (db._idUnic.contains(_id)) {
				_validator.addError(1, "R66", "", _validator.fillParams("id-ul: @0@ exista deja in declaratie", new Object[] {_id}));
			}
			else {
				db._idUnic.add(_id);
			}
		}

		// At least one identifier is needed. For example, an entry with neither cif_caseta nor
		// tip_act_caseta reports R71, while an entry with only tip_act_caseta does not.
		if (_cif_detin == null && _tip_act_detin == null) {
			_validator.addError(1, "R71", "", "Trebuie completat CNP/NIF sau tipul actului");
		}

		// A document type without its series is rejected, but a series without a type is not.
		if (_serie_detin == null && _tip_act_detin != null) {
			_validator.addError(1, "R72", "", "Daca tip_act_caseta este completat, trebuie completat si serie_caseta");
		}
		
		// Example: cif is null, tip_act is "3" (parsed to 3, flag ok) and there is no birth date,
		// so R73 is raised. With tip_act 5 there is no error. If tip_act failed its check, the
		// flag is false and R73 is not raised.
		if (_data_nastere_detin == null && _cif_detin == null && _tip_act_detin_ok && _tip_act_detin_f != 5) {
			_validator.addError(1, "R73", "", "Daca cif_caseta=null si tip_act_caseta<>5, este obligatoriu sa se completeza data_nastere_caseta");
		}

		// The dates are compared only when both values parsed correctly; the message quotes the
		// raw strings, not the Date objects.
		if (_datai_detin_ok && db._data_raportare_ok && _datai_caseta.after(db._data_raportare_f)) {
			_validator.addError(1, "R74", "", _validator.fillParams("datai (@0@) nu poate fi ulterioara datei de raportare (@1@)", new Object[] {_datai_detin, db._data_raportare}));
		}

		// datas may be absent, so its Date is tested for null before the reporting-date
		// comparison.
		if (_datas_caseta != null && _datas_detin_ok && db._data_raportare_ok && _datas_caseta.after(db._data_raportare_f)) {
			_validator.addError(1, "R75", "", _validator.fillParams("datas (@0@) nu poate fi ulterioara datei de raportare (@1@)", new Object[] {_datas_detin, db._data_raportare}));
		}
		
		// The start date must not be later than the end date; this is checked only when both
		// parsed correctly.
		if (_datas_caseta != null && _datas_detin_ok && _datai_detin_ok && _datai_caseta.after(_datas_caseta)) {
			_validator.addError(1, "R75.2", "", _validator.fillParams("datai (@0@) nu poate fi ulterioara datei de sfarsit  (@1@)", new Object[] {_datai_detin, _datas_detin}));
		}

		// R77.a and R77.a.2 together require the birth date and the birth country to be both
		// present or both absent.
		if (_data_nastere_caseta != null && _tara_nastere_caseta == null) {
			_validator.addError(1, "R77.a", "", "Este obligatoriu sa se completeze tara_nastere_caseta daca este completat data_nastere_caseta");
		}
		
		if (_data_nastere_caseta == null && _tara_nastere_caseta != null) {
			_validator.addError(1, "R77.a.2", "", "Este obligatoriu sa se completeze data_nastere_caseta daca este completat tara_nastere_caseta");
		}
		
		// With a birth date, at least one of county, region or locality of birth must be given.
		if (_data_nastere_caseta != null && _judet_nastere_caseta == null && _regiune_nastere_caseta == null && _localitate_nastere_caseta == null) {
			_validator.addError(1, "R77b", "", "daca data_nastere_caseta<>null, atunci cel purin unul din campurile judet_nastere_caseta, regiune_nastere_caseta sau localitate_nastere_caseta trebuie sa fie <>null");
		}
	}

	@Override
	public void initialization()
	{
		// Resets every field, including those the rectification branch never assigns (the Date
		// fields and _rezident_caseta_f), so aggregation's null tests see only values from the
		// current read.
		_id = null;
		_id_ok = false;
		_rectificare = null;
		_rectificare_ok = false;
		_cif_detin = null;
		_cif_detin_f = 0;
		_cif_detin_ok = false;
		_nume_detin = null;
		_nume_detin_ok = false;
		_tip_act_detin = null;
		_tip_act_detin_f = 0;
		_tip_act_detin_ok = false;
		_serie_detin = null;
		_serie_detin_ok = false;
		_data_nastere_detin = null;
		_data_nastere_detin_ok = false;
		_datai_detin = null;
		_datai_detin_ok = false;
		_datas_detin = null;
		_datas_detin_ok = false;
		_telefon_detin = null;
		_telefon_detin_ok = false;
		_contract_expirat = null;

		_datai_caseta = null;
		_data_nastere_caseta = null;
		_datas_caseta = null;
		_tara_nastere_caseta = null;
		_judet_nastere_caseta = null;
		_regiune_nastere_caseta = null;
		_localitate_nastere_caseta = null;
		_tara_caseta = null;
		_judet_caseta = null;
		_localitate_caseta = null;
		_str_caseta = null;
		_nr_caseta = null;
		_bl_caseta = null;
		_sc_caseta = null;
		_ap_caseta = null;
		_comuna_caseta = null;
		_adresa_caseta = null;
		_tara_caseta_c = null;
		_judet_caseta_c = null;
		_localitate_caseta_c = null;
		_str_caseta_c = null;
		_nr_caseta_c = null;
		_bl_caseta_c = null;
		_sc_caseta_c = null;
		_ap_caseta_c = null;
		_comuna_caseta_c = null;
		_adresa_caseta_c = null;
		_telefon_caseta_c = null;
		_rezident_caseta = null;
		_rezident_caseta_f = 0;
	}
}
