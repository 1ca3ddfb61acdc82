/*
 * Validates one authorised-person record: checkTag reads its attributes from the validator in a
 * fixed order, then aggregation applies cross-field rules and checks dates against the parent
 * account and the grandparent declaration. After each read, the validator's shared fields
 * (_integerValue, _dateValue, _attributeOK) describe only the attribute just read, so each is
 * copied into this object straight away. The copied values and flags are what aggregation tests.
 * initialization clears all of them.
 */
package fenlevio.v0;

import java.util.Date;

public class Imputernicit extends DataObjectRoot
{
	/**
	 * Passed to the DataObjectRoot constructor below.
	 */
	final public static int TAG_COUNT = 1;
	final public static int ID_INT_IMPUTERNICIT = 0;

	/**
	 * Most attributes keep up to three fields: the raw text, a parsed value (_f) and a validity
	 * flag (_ok).
	 */
	String _cif_imp;
	long _cif_imp_f;
	boolean _cif_imp_ok;

	String _nume_imp;
	boolean _nume_imp_ok;

	String _tip_imputernicit;
	long _tip_imputernicit_f;
	boolean _tip_imputernicit_ok;

	String _tip_act_imp;
	long _tip_act_imp_f;
	boolean _tip_act_imp_ok;

	String _serie;
	boolean _serie_ok;

	String _data_nastere_imp;
	boolean _data_nastere_imp_ok;

	String _datai_imp;
	boolean _datai_imp_ok;
	
	String _datas_imp;
	boolean _datas_imp_ok;

	String _tara_imp;
	boolean _tara_imp_ok;
	
	String _judet_imp;
	boolean _judet_imp_ok;
	
	String _localitate;
	boolean _localitate_ok;
	
	String _str;
	boolean _str_ok;
	
	String _nr;
	boolean _nr_ok;
	
	String _bl;
	boolean _bl_ok;
	
	String _sc;
	boolean _sc_ok;
	
	String _ap;
	boolean _ap_ok;
	
	String _comuna;
	boolean _comuna_ok;
	
	String _adresa_imp;
	boolean _adresa_imp_ok;

	String _telefon_imp;
	boolean _telefon_imp_ok;

	/**
	 * Has no _ok flag; R49 only tests it for null.
	 */
	String _explicatie_calitate;
	
	public Imputernicit(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		
		// The next two lines must run straight after this call, because the following next* call
		// overwrites _integerValue and _attributeOK.
		_cif_imp = _validator.nextAttributeAsCif("cif_imp", 0);
	    _cif_imp_f = _validator._integerValue;
		_cif_imp_ok = _validator._attributeOK;

		_nume_imp = _validator.nextAttribute("nume_imp", 200, 4, 1);
		_nume_imp_ok = _validator._attributeOK;
		
		// Accepted range is 1 to 7; R49 in aggregation depends on the parsed value being 7.
		_tip_imputernicit	= _validator.nextAttributeInInterval(1L, 7L, "tip_imputernicit", 0, 1, 1);
	    _tip_imputernicit_f	= _validator._integerValue;
		_tip_imputernicit_ok = _validator._attributeOK;
		
		// Accepted range is 1 to 6; R52 uses the subset 1 to 4.
		_tip_act_imp = _validator.nextAttributeInInterval(1L, 6L, "tip_act_imp", 0, 1, 0);
	    _tip_act_imp_f	= _validator._integerValue;
		_tip_act_imp_ok = _validator._attributeOK;
		
		_explicatie_calitate = _validator.nextAttribute("explicatie_calitate", 500, 4, 0);

		_serie = _validator.nextAttribute("serie_imp", 24, 4, 0);
		_serie_ok = _validator._attributeOK;

		_data_nastere_imp = _validator.nextAttribute("data_nastere_imp", 10, 3, 0);
		// _dateValue comes from the same shared validator state and is read right after the call
		// that set it.
		_data_nastere_imp_f = _validator._dateValue;
		_data_nastere_imp_ok = _validator._attributeOK;

		_datai_imp = _validator.nextAttribute("datai_imp", 10, 3, 1);
		_datai_imp_f = _validator._dateValue;
		_datai_imp_ok = _validator._attributeOK;
		
		_datas_imp = _validator.nextAttribute("datas_imp", 10, 3, 0);
		_datas_imp_f = _validator._dateValue;
		_datas_imp_ok = _validator._attributeOK;

		// Rezidenta

		_tara_imp = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_imp", 3, 1, 0);
		_tara_imp_ok = _validator._attributeOK;

		_judet_imp	= _validator.nextAttributeInList(_params._judete, "judet_imp", 2, 1, 0);
		_judet_imp_ok = _validator._attributeOK;
		
		_localitate = _validator.nextAttribute("localitate_imp", 100, 4, 0);
		_localitate_ok = _validator._attributeOK;
		
		_str = _validator.nextAttribute("str_imp", 100, 4, 0);
		_str_ok = _validator._attributeOK;
		
		_nr = _validator.nextAttribute("nr_imp", 50, 4, 0);
		_nr_ok = _validator._attributeOK;
		
		_bl = _validator.nextAttribute("bl_imp", 50, 4, 0);
		_bl_ok = _validator._attributeOK;
		
		_sc = _validator.nextAttribute("sc_imp", 50, 4, 0);
		_sc_ok = _validator._attributeOK;

		_ap = _validator.nextAttribute("ap_imp", 50, 4, 0);
		_ap_ok = _validator._attributeOK;

		_comuna = _validator.nextAttribute("comuna_imp", 100, 4, 0);
		_comuna_ok = _validator._attributeOK;

		_adresa_imp = _validator.nextAttribute("adresa_imp", 1000, 4, 0);
		_adresa_imp_ok = _validator._attributeOK;

		_telefon_imp = _validator.nextAttribute("telefon_imp", 50, 4, 0);
		_telefon_imp_ok = _validator._attributeOK;

		// The birth-place fields keep only the raw text, which rules R56a, R56a.2 and R56d test
		// for null.
		tara_nastere_imp = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_nastere_imp", 3, 1, 0);
		judet_nastere_imp = _validator.nextAttributeInList(_params._judete, "judet_nastere_imp", 2, 1, 0);
		regiune_nastere_imp = _validator.nextAttribute("regiune_nastere_imp", 50, 4, 0);
		localitate_nastere_imp = _validator.nextAttribute("localitate_nastere_imp", 100, 4, 0);

		// Accepted range is 1 to 2; it is parsed but not used by any rule in aggregation.
		_rezident_imp = _validator.nextAttributeInInterval(1L, 2L, "rezident_imp", 0, 1, 1);
	    _rezident_imp_f	= _validator._integerValue;
		
		// The _c address group keeps only raw text and is not checked by aggregation.
		_tara_imp_c = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_imp_c", 3, 1, 0);
		_judet_imp_c = _validator.nextAttributeInList(_params._judete, "judet_imp_c", 2, 1, 0);
		_localitate_imp_c = _validator.nextAttribute("localitate_imp_c", 50, 4, 0);
		_str_imp_c = _validator.nextAttribute("str_imp_c", 50, 4, 0);
		_nr_imp_c = _validator.nextAttribute("nr_imp_c", 50, 4, 0);
		_bl_imp_c = _validator.nextAttribute("bl_imp_c", 50, 4, 0);
		_sc_imp_c = _validator.nextAttribute("sc_imp_c", 50, 4, 0);
		_ap_imp_c = _validator.nextAttribute("ap_imp_c", 50, 4, 0);
		_comuna_imp_c = _validator.nextAttribute("comuna_imp_c", 50, 4, 0);
		_adresa_imp_c = _validator.nextAttribute("adresa_imp_c", 1000, 4, 0);
		_telefon_imp_c = _validator.nextAttribute("telefon_imp_c", 50, 4, 0);

		// Closes the validation opened by startValidation for the same codTag.
		endValidation(codTag);
	}

	/**  
	 *	Reguli de validare la nivel de imputernicit
	 *
	 */
	@Override
	public void aggregation(int codTag)
	{
		// Assumes this record's parent is a Conturi and its grandparent a DeclBanci; any other
		// tree shape throws ClassCastException.
		DeclBanci db = (DeclBanci)this._parent._parent;
		Conturi cont = (Conturi)this._parent;

		// RDataIImp
		if (this._datai_imp_f != null && cont._datai_f != null && this._datai_imp_f.before(cont._datai_f))
			this._validator.addError(1, "RDataIImp", "", _validator.fillParams("datai_imp(@0@) este anterioara datei de deschidere a contului (@1@)", new Object[] { _datai_imp, cont._datai }));
		
		// RDataSImp
		if (this._datas_imp_f != null && cont._datas_f != null && this._datas_imp_f.after(cont._datas_f))
			this._validator.addError(1, "RDataSImp", "", _validator.fillParams("datas_imp(@0@) este posterioara datei de inchidere a contului (@1@)", new Object[] { _datas_imp, cont._datas }));

		// R46
		if ((this._tip_act_imp == null) && (this._cif_imp == null))
		{
			// At least one of cif_imp and tip_act_imp must be present; a record with neither is
			// reported.
			this._validator.addError(1, "R46", "", "Este obligatoriu sa se completeze cif_imp sau tip_act_imp");
		}

		// R49
		if (this._tip_imputernicit_f == 7 && this._explicatie_calitate == null)
		{
			// When tip_imputernicit is 7, explicatie_calitate is required.
			this._validator.addError(1, "R49", "", "Daca tip_imputernicit=7, este obligatoriu sa se completeze explicatie_calitate");
		}
		
		// R51
		if (_tip_act_imp != null && _serie == null)
		{
			// A filled tip_act_imp requires serie_imp.
			this._validator.addError(1, "R51", "", "Daca tip_act_imp este completat, este obligatoriu sa se completeze serie_imp");
		}

		// R52
		if (	(this._tip_act_imp_f == 1 || this._tip_act_imp_f == 2 || this._tip_act_imp_f == 3 || this._tip_act_imp_f == 4)	
			&& (this._cif_imp == null)
			&& (this._data_nastere_imp == null)
		)
		{
			this._validator.addError
			(
					1, "R52", "", 
					"data_nastere_imp<>null daca tip_act_imp in (1,2,3,4) si cif=null"
			);
		}
		
		// R53.1
		if
		(	(this._datai_imp_f != null)
			&& this._datai_imp_ok
			&& db._data_raportare_ok
			&& this._datai_imp_f.after(db._data_raportare_f)
		)
		{
			this._validator.addError
			(
					1, "R53", "", 
					_validator.fillParams
					(
							"datai_imp (@0@) <= data_raportare(@1@)", 
							new Object[] { _datai_imp, db._data_raportare }
					)
			);
		}
		
		// R53
		if
		(	this._datas_imp_f != null && this._datai_imp_f != null
			&& this._datai_imp_ok && this._datas_imp_ok
			&& this._datai_imp_f.after(_datas_imp_f)
		)
		{
			this._validator.addError
			(
					1, "R53", "", 
					_validator.fillParams
					(
							"datai_imp (@0@) <= datas_imp(@1@)", 
							new Object[] { _datai_imp, _datas_imp }
					)
			);
		}		
		
		// R54.2
		if
		(	this._datas_imp_f != null && this._datas_imp_ok
			&& db._data_raportare_ok
			&& this._datas_imp_f.after(db._data_raportare_f)
		)
		{
			this._validator.addError
			(
					1, "R54.2", "", 
					_validator.fillParams
					(
							"datas_imp (@0@) <= data_raportare(@1@)", 
							new Object[] { _datas_imp, db._data_raportare }
					)
			);
		}
		
		// R56 a

		if (this._data_nastere_imp != null && this.tara_nastere_imp == null)
			this._validator.addError(1, "R56a", "", "daca data_nastere_imp<>null, atunci tara_nastere_imp trebuie sa fie <>null");
		
		// R56a.2
		if (this._data_nastere_imp == null && this.tara_nastere_imp != null)
			this._validator.addError(1, "R56a.2", "", "daca tara_nastere_imp<>null, atunci data_nastere_imp trebuie sa fie <>null");

		// R56d
		if
		(	this._data_nastere_imp != null
			&& this.judet_nastere_imp	== null
			&& this.regiune_nastere_imp	== null
			&& this.localitate_nastere_imp	== null
		)
			this._validator.addError
			(
					1, "R56d", "", 
					"daca data_nastere_imp<>null, atunci cel purin unul din campurile judet_nastere_imp, regiune_nastere_imp sau localitate_nastere_imp trebuie sa fie <>null"
			);
	}

	@Override
	public void initialization()
	{
		// Returns each field set by checkTag to null, 0 or false, so a new read starts empty.
		_cif_imp = null;
		_cif_imp_f = 0;
		_cif_imp_ok = false;

		_nume_imp = null;
		_nume_imp_ok = false;

		_tip_imputernicit = null;
		_tip_imputernicit_f = 0;
		_tip_imputernicit_ok = false;

		_tip_act_imp = null;
		_tip_act_imp_f = 0;
		_tip_act_imp_ok = false;

		_serie = null;
		_serie_ok = false;

		_data_nastere_imp = null;
		_data_nastere_imp_ok = false;

		_datai_imp = null;
		_datai_imp_ok = false;
		
		_datas_imp = null;
		_datas_imp_ok = false;

		_tara_imp = null;
		_tara_imp_ok = false;
		
		_judet_imp = null;
		_judet_imp_ok = false;
		
		_localitate = null;
		_localitate_ok = false;
		
		_str = null;
		_str_ok = false;
		
		_nr = null;
		_nr_ok = false;
		
		_bl = null;
		_bl_ok = false;
		
		_sc = null;
		_sc_ok = false;
		
		_ap = null;
		_ap_ok = false;
		
		_comuna = null;
		_comuna_ok = false;
		
		_adresa_imp = null;
		_adresa_imp_ok = false;

		_telefon_imp = null;
		_telefon_imp_ok = false;

		_explicatie_calitate = null;
		_datas_imp_f = null;
		_datai_imp_f = null;
		_data_nastere_imp_f = null;
		tara_nastere_imp = null;
		judet_nastere_imp = null;
		regiune_nastere_imp = null;
		localitate_nastere_imp = null;

		_rezident_imp = null;
		_rezident_imp_f = 0;

		_tara_imp_c = null;
		_judet_imp_c = null;
		_localitate_imp_c = null;
		_str_imp_c = null;
		_nr_imp_c = null;
		_bl_imp_c = null;
		_sc_imp_c = null;
		_ap_imp_c = null;
		_comuna_imp_c = null;
		_adresa_imp_c = null;
		_telefon_imp_c = null;

	}

	/**
	 * The dates parsed in checkTag; they stay null when absent, and the date rules test for that.
	 */
	Date _datas_imp_f;
	Date _datai_imp_f;
	Date _data_nastere_imp_f;

	String tara_nastere_imp;
	String judet_nastere_imp;
	String regiune_nastere_imp;
	String localitate_nastere_imp;

	String _rezident_imp;
	long _rezident_imp_f;
	
	String _tara_imp_c;
	String _judet_imp_c;
	String _localitate_imp_c;
	String _str_imp_c;
	String _nr_imp_c;
	String _bl_imp_c;
	String _sc_imp_c;
	String _ap_imp_c;
	String _comuna_imp_c;
	String _adresa_imp_c;
	String _telefon_imp_c;
}
