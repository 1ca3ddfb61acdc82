/*
 * Validates the attributes of the declaration's main tag through the shared ValidatorImpl, keeping
 * for each attribute its raw string, often a typed value, and an ok flag. checkTag reads the
 * attributes in a fixed order between startValidation and endValidation, and each read must be
 * followed at once by copying _dateValue, _integerValue or _attributeOK, because the next read
 * overwrites them. When _extractValuesFlag is 1 it stops after data_raportare, so only an and luna
 * are filled. aggregation checks totalPlata_A against the counter _agg_nr, which this class only
 * resets. initialization clears everything before the next occurrence and reuses the four
 * uniqueness sets.
 */
package fenlevio.v0;

import dec.DECConst;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class DeclBanci extends DataObjectRoot {
	/**
	 * Sizes _attribFullList in the base constructor, so ID_INT_DECLBANCI (0) is the only valid
	 * codTag.
	 */
	public static final int TAG_COUNT=1;
	public static final int ID_INT_DECLBANCI=0;
	
    String	_data_raportare;
    boolean	_data_raportare_ok;
    
    String	_nume_declar;
    boolean	_nume_declar_ok;

    String	_prenume_declar;
    boolean	_prenume_declar_ok;
    
    String	_functie_declar;
    boolean	_functie_declar_ok;
    
    String	_cui;
    boolean	_cui_ok;
    
    String	_denumire;
    boolean	_denumire_ok;
    
    String	_telefon;
    boolean	_telefon_ok;
    
    String	_fax;
    boolean	_fax_ok;
    
    String	_email;
    boolean	_email_ok;
    
    /**
     * Each attribute keeps three forms: the text read, the parsed number and the ok flag.
     */
    String	_totalPlata_A;
    long	_totalPlata_A_f;
    boolean	_totalPlata_A_ok;
    
    /**
     * Reset to 0 by initialization and only read in aggregation, so it holds whatever was counted
     * into it before the end tag.
     */
    long	_agg_nr;
    long    _agg_casete;

    Date _data_raportare_f;

    /**
     * Stay null until the first initialization call, which creates them; later calls only empty
     * them.
     */
    Set    _idUnic = null;
    Set    _ibanUnic = null;
    Set    _casetaUnic = null;
    Set    _bban_unic = null;
    
    
    String	_tip_declaratie;

    String	_nr_istoric;
    long	_nr_istoric_f; 
    
    String	_tip_istoric;

    String an;
    String luna;
    
    String tip_cui;
    long tip_cui_f;
    
  public DeclBanci(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator,parent,TAG_COUNT);        
  }

   public void checkTag(int codTag) {
    	startValidation(codTag);
    	_data_raportare = _validator.nextAttribute("data_raportare",10,3,1);
    	// Read straight after nextAttribute, since the next attribute read replaces _dateValue and
    	// _attributeOK.
    	_data_raportare_f = _validator._dateValue;
    	_data_raportare_ok = _validator._attributeOK;
    	
    	// Only a date that was read gives an and luna; Calendar months start at 0, so
    	// March gives luna "3".
    	if (_data_raportare_ok) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(_data_raportare_f);
    	an = Integer.toString(cal.get(Calendar.YEAR));
    	luna=Integer.toString(cal.get(Calendar.MONTH)+1);
    	}

    	
    // In value-extraction mode the rest of the tag is skipped, and endValidation is not reached,
    // so _attribFullList keeps its earlier entry.
    if (_validator._extractValuesFlag==1) return;

    	
    	_nume_declar = _validator.nextAttribute("nume_declar",75,4,1);
    	_nume_declar_ok = _validator._attributeOK;

    	_prenume_declar = _validator.nextAttribute("prenume_declar",75,4,1);
    	_prenume_declar_ok = _validator._attributeOK;
    	
    	_functie_declar = _validator.nextAttribute("functie_declar",50,4,1);
    	_functie_declar_ok = _validator._attributeOK;
    	
    	_cui = _validator.nextAttribute("cui",13,4,1);
    	// The value is read first as plain text of up to 13 characters; except for this one
    	// literal it is read again as a CUI. For that literal, _cui_ok keeps the false set by
    	// initialization.
    	if (_cui!= null && !_cui.equals("8560268170322")) {
    		_cui = _validator.nextAttributeAsCui("cui",1);
    		_cui_ok = _validator._attributeOK;
    	}
    	
    	_tip_declaratie = _validator.nextAttributeInList(_params._tip_declaratie, "Tip_declaratie",1,4,1);
    	_nr_istoric = _validator.nextAttributeInInterval(DECConst.LONG_0,DECConst.LONG_3,"Nr_istoric",0,1,0);
    	_nr_istoric_f = _validator._integerValue;
    	
    	
    	// Rule R7: with tip_declaratie "i", an empty nr_istoric is reported.
    	if (_tip_declaratie!=null && _tip_declaratie.equals("i") && _nr_istoric==null)
    		_validator.addError(1,"R7","","Daca tip_declaratie-i, atunci nr_istoric este obligatoriu");
    	
    	_tip_istoric = _validator.nextAttributeInList(_params._tip_istoric, "Tip_istoric",1,4,0);
    	
    	_denumire = _validator.nextAttribute("denumire",200,4,1);
    	_denumire_ok = _validator._attributeOK;
    	
    	_telefon = _validator.nextAttribute("telefon",50,4,0); 
    	_telefon_ok = _validator._attributeOK;
    	
    	_fax = _validator.nextAttribute("fax",50,4,0);
    	_fax_ok = _validator._attributeOK;
    	
    	_email = _validator.nextAttribute("email",200,4,0);
    	_email_ok = _validator._attributeOK;
    	
    	// The parsed value in _totalPlata_A_f is what aggregation compares against _agg_nr.
    	_totalPlata_A = _validator.nextAttributeInInterval(DECConst.LONG_0,DECConst.LONG_10,"totalPlata_A",0,1,1);
    	_totalPlata_A_f = _validator._integerValue;
    	_totalPlata_A_ok = _validator._attributeOK;
    	
    	// tip_cui must lie in 1 to 3; its parsed form goes to tip_cui_f.
    	tip_cui = _validator.nextAttributeInInterval(1L,3L,"tip_cui",0,1,1);
    	tip_cui_f = _validator._integerValue;

    	
    	
    	endValidation(codTag);
    }

    public void aggregation(int codTag) {
    	// Compares the parsed total, but the message shows the raw text; for example totalPlata_A
    	// "5" with _agg_nr 4 gives error R23 with @0@ as "5" and @1@ as "4".
    	if (_totalPlata_A_f != _agg_nr) {
    		_validator.addError(1,"R23","",_validator.fillParams("total_Plata_A (@0@)= count(conturi)+count(casete) (@1@)",new Object[] {_totalPlata_A, Long.toString(_agg_nr)}));
    	}
    }
    
    public void initialization() {    	
		_data_raportare = null;
		_data_raportare_ok = false;
		
		_nume_declar = null;
    	_nume_declar_ok = false;
		
		_prenume_declar = null;
    	_prenume_declar_ok = false;
    	
    	_functie_declar = null;
    	_functie_declar_ok = false;
    	
    	_cui = null;
    	_cui_ok = false;
    	
    	_denumire = null;
    	_denumire_ok = false;
    	
    	_telefon = null;
    	_telefon_ok = false;
    	
    	_fax = null;
    	_fax_ok = false;
    	
    	_email = null;
    	_email_ok = false;
    	
    	_totalPlata_A = null;
    	_totalPlata_A_f = 0;
    	_totalPlata_A_ok = false;
    	
    	_agg_nr = 0;
    	_agg_casete =0;
    	
    	_data_raportare_f = null;

    	// Reusing the sets keeps one allocation per object while starting each occurrence with no
    	// remembered values.
    	if (_idUnic==null) {
    		_idUnic = new TreeSet();
    	} else {
    		_idUnic.clear();
    	}

    	if (_ibanUnic==null) {
    		_ibanUnic = new TreeSet();
    	} else {
    		_ibanUnic.clear();
    	}

    	if (_casetaUnic==null) {
    		_casetaUnic = new TreeSet();
    	} else {
    		_casetaUnic.clear();
    	}

    	if (_bban_unic==null) {
    		_bban_unic = new TreeSet();
    	} else {
    		_bban_unic.clear();
    	}

    	
    	_tip_declaratie = null;
    	_nr_istoric = null;
    	_nr_istoric_f = 0;
    	_tip_istoric = null;
    	
    	an = null;
    	luna = null;
    	
    	tip_cui = null;
    	tip_cui_f=0;
    }
 
}
