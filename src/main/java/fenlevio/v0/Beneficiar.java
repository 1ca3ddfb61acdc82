package fenlevio.v0;

import java.util.Date;

public class Beneficiar extends DataObjectRoot
 {
  public static final int TAG_COUNT = 1;
  public final static int ID_INT_BENEFICIAR = 0;
  
  /*Denumire beneficiar*/
  String _denumire;

  String _data_i_benef;
  Date _data_i_benef_f;

  String _data_f_benef;
  Date _data_f_benef_f;

  String _tip_persoana;
  long _tip_persoana_f;
  
  String _data_nastere_benef;
  Date _data_nastere_benef_f;

  String _rezident_benef;
  long _rezident_benef_f;

  String _tara_nastere_benef;
  
  String _judet_nastere_benef;
  
  String _regiune_nastere_benef;
  
  String _localitate_nastere_benef;
  
  String _cif_benef;
  long _cif_benef_f;
  
  String _tara_benef;

  String _judet_benef;

  String _localitate_benef;

  /* Adresa sediului*/
  
  String _str_benef;

  String _nr_benef;

  String _bl_benef;

  String _sc_benef;

  String _ap_benef;

  String _comuna_benef;

  String _adresa_benef;

  String _telefon_benef;

  /* Corespondenta*/
  
  String _tara_benef_c;

  String _judet_benef_c;

  String _localitate_benef_c;

  String _str_benef_c;

  String _nr_benef_c;

  String _bl_benef_c;

  String _sc_benef_c;

  String _ap_benef_c;

  String _comuna_benef_c;

  String _adresa_benef_c;
	
  String _telefon_benef_c;	
  
  String _tip_act_benef;
  long _tip_act_benef_f;
 

  String _serie_benef;

  boolean _exista_cetatenie;
  /**
   * Constructor.
   * @param validator - The validator object.
   * @param parent- The object in which the current object is contained.
   */
  public Beneficiar(ValidatorImpl validator, DataObjectRoot parent)
   { 
    super(validator, parent, TAG_COUNT);
   }
  
  
/**
 * checkTag
 * @param codTag - The index of the tag in this object.
 */
  public void checkTag(int codTag)
   {
    startValidation(codTag);

    /**
     * Verificarea atributului "cif_benef"
     */
    _cif_benef = _validator.nextAttributeAsNif( "cif_benef", 0);
	// The numeric value must be read right after its attribute, because the validator overwrites
	// _integerValue on each read.
	_cif_benef_f = _validator._integerValue;
	
    /**
     * Verificarea atributului "denumire"
     */
    _denumire = _validator.nextAttribute("denumire", /*maxSize*/ 100,  4, 0);
    
    /**
     * Verificarea atributului "data_i_benef"
     */
    _data_i_benef = _validator.nextAttribute("data_i_benef", /*maxSize*/ 10,  3, 1);
    // _dateValue is shared by every date read, so it is copied at once; read any later it would
    // hold the next date.
    _data_i_benef_f = _validator._dateValue;
	
    /**
     * Verificarea atributului "data_f_benef"
     */
    _data_f_benef = _validator.nextAttribute("data_f_benef", /*maxSize*/ 10,  3, 0);
    _data_f_benef_f = _validator._dateValue;

    /**
     * Verificarea atributului "tip_persoana"
     */
    _tip_persoana = _validator.nextAttributeInList(_params._tip_persoana, "tip_persoana", /*maxSize*/ 1,  1, 1);
    _tip_persoana_f = _validator._integerValue;
   
    /**
     * Verificarea atributului "data_nastere_benef"
     */
     _data_nastere_benef = _validator.nextAttribute("data_nastere_benef", /*maxSize*/ 10,  3, 0);
     _data_nastere_benef_f = _validator._dateValue;
     
    /* 
     * Verificarea atributului "rezident_benef"
     */
     _rezident_benef = _validator.nextAttributeInInterval(1L, 2L, "rezident_benef",  0 ,  1, 1);
     _rezident_benef_f = _validator._integerValue;
     
     /**
      * Verificarea atributului "tara_nastere_benef"
      */
     _tara_nastere_benef = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_nastere_benef", /*maxSize*/ 3,  1, 0);
     
     /**
      * Verificarea atributului "judet_nastere_benef"
      */
     _judet_nastere_benef = _validator.nextAttributeInList(_params._judete, "judet_nastere_benef", /*maxSize*/ 2,  1, 0);
     
     /**
      * Verificarea atributului "regiune_nastere_benef"
      */
     _regiune_nastere_benef = _validator.nextAttribute("regiune_nastere_benef", /*maxSize*/ 50,  4, 0);
     
     /**
      * Verificarea atributului "localitate_nastere_benef"
      */    
     _localitate_nastere_benef = _validator.nextAttribute("localitate_nastere_benef", /*maxSize*/ 100,  4, 0);
 
     /**
      * Verificarea atributului "tara_benef"
      */
     _tara_benef = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_benef", /*maxSize*/ 3,  1, 0);
     
     /**
      * Verificarea atributului "judet_benef"
      */
     _judet_benef = _validator.nextAttributeInList(_params._judete, "judet_benef", /*maxSize*/ 2,  1, 0);

     /**
      * Verificarea atributului "localitate_benef"
      */
     _localitate_benef = _validator.nextAttribute("localitate_benef", /*maxSize*/ 100,  4, 0);

     /**
      * Verificarea atributului "str_benef"
      */
     _str_benef = _validator.nextAttribute("str_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "nr_benef"
      */
     _nr_benef = _validator.nextAttribute("nr_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "bl_benef"
      */
     _bl_benef = _validator.nextAttribute("bl_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "sc_benef"
      */
     _sc_benef = _validator.nextAttribute("sc_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "ap_benef"
      */
     _ap_benef = _validator.nextAttribute("ap_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "comuna_benef"
      */
     _comuna_benef = _validator.nextAttribute("comuna_benef", /*maxSize*/ 100,  4, 0);

     /**
      * Verificarea atributului "adresa_benef"
      */
     _adresa_benef = _validator.nextAttribute("adresa_benef", /*maxSize*/ 1000,  4, 0);

     /**
      * Verificarea atributului "telefon_benef"
      */
     _telefon_benef = _validator.nextAttribute("telefon_benef", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "tara_benef_c"
      */
     _tara_benef_c = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_benef_c", /*maxSize*/ 3,  1, 0);

     /**
      * Verificarea atributului "judet_benef_c"
      */
     _judet_benef_c = _validator.nextAttributeInList(_params._judete, "judet_benef_c", /*maxSize*/ 2,  1, 0);

     /**
      * Verificarea atributului "localitate_benef_c"
      */
     _localitate_benef_c = _validator.nextAttribute("localitate_benef_c", /*maxSize*/ 100,  4, 0);

     /**
      * Verificarea atributului "str_benef_c"
      */
     _str_benef_c = _validator.nextAttribute("str_benef_c", /*maxSize*/ 100,  4, 0);

     /**
      * Verificarea atributului "nr_benef_c"
      */
     _nr_benef_c = _validator.nextAttribute("nr_benef_c", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "bl_benef_c"
      */
     _bl_benef_c = _validator.nextAttribute("bl_benef_c", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "sc_benef_c"
      */
     _sc_benef_c = _validator.nextAttribute("sc_benef_c", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "ap_benef_c"
      */
     _ap_benef_c = _validator.nextAttribute("ap_benef_c", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "comuna_benef_c"
      */
     _comuna_benef_c = _validator.nextAttribute("comuna_benef_c", /*maxSize*/ 100,  4, 0);

     /**
      * Verificarea atributului "adresa_benef_c"
      */
     _adresa_benef_c = _validator.nextAttribute("adresa_benef_c", /*maxSize*/ 1000,  4, 0);
    
     /**
      * Verificarea atributului "telefon_benef_c"
      */
     _telefon_benef_c = _validator.nextAttribute("telefon_benef_c", /*maxSize*/ 50,  4, 0);

     /**
      * Verificarea atributului "tip_act_benef"
      */
     _tip_act_benef = _validator.nextAttributeInInterval(1L, 6L, "tip_act_benef",  0 ,  1, 0);
     _tip_act_benef_f = _validator._integerValue;
     
     /**
      * Verificarea atributului "serie_benef"
      */
     _serie_benef = _validator.nextAttribute("serie_benef", /*maxSize*/ 24,  4, 0);

    endValidation(codTag);
   }
  
  
  /**
   * Aggregation.
   * This method is invoked for an instance when the checks of all contained objects
   * are finished. It allows to check dependencies between different objects.
   */
  public void aggregation(int codTag)
   {
    // The parent must be an account; its opening and closing dates bound this beneficiary's dates.
    Conturi cont = (Conturi)_parent;
    cont.existaBeneficiar = true;
    
    // Each date rule applies only when both dates were parsed; a missing or unparsed date skips
    // the check, not an error.
    if(_data_i_benef_f != null){
    	if(cont._datai_f != null){
    		if(_data_i_benef_f.before(cont._datai_f))
    		{
    			_validator.addError(1, "RDataIBenef", "", _validator.fillParams("data_i benef(@0@) este anterioara datei de deschidere a contului (@1@)",
		            new Object[] { _data_i_benef, cont._datai }));
    		}
    	}
    } 
         
    if(_data_f_benef_f!=null){
    	if(cont._datas_f != null){
    		// Rejects an end date later than the account closing date; the same day is allowed,
    		// since after() is strict.
    		if(_data_f_benef_f.after(cont._datas_f))
    		{
    			_validator.addError(1, "RDataSBenef", "", _validator.fillParams("data_f benef(@0@) este posterioara datei de inchidere a contului (@1@)",
		            new Object[] { _data_f_benef, cont._datas }));
    		}
    	}
    }
    
    /*R69.24.1 - data_i_benef trebuie sa fie anterioara data_f_benef*/
    if(_data_i_benef_f != null && _data_f_benef_f !=null)
    	{
	    	  // Equal start and end dates pass; only an end before the start is an error.
	    	  if(_data_f_benef_f.before(_data_i_benef_f))
	    		  _validator.addError(1, "R69.24.1", "", "data_i_benef trebuie sa fie anterioara data_f_benef");
    	}
    
    /*R69.24.2 - data_i_benef si data_f_benef nu pot fi ulterioare datei curente*/
    Date d = new Date();
    	    
    // Compares against the current moment, so a date on today's calendar day still passes.
    if (_data_f_benef_f != null && _data_f_benef_f.after(d))
		_validator.addError(1, "R69.24.2", "", "data_f_benef trebuie sa fie anterioara datei curente");
    
    if (_data_i_benef_f != null && _data_i_benef_f.after(d))
		_validator.addError(1, "R69.24.2", "", "data_i_benef trebuie sa fie anterioara datei curente");
        
    // _tip_persoana_f stays 0 when the attribute is missing, so this rule fires only when the
    // value 6 was actually read.
    if((_cif_benef == null) && (_tip_persoana_f == 6) &&  (_data_nastere_benef == null))
    {
		_validator.addError(1, "R69.25", "", "Este obligatoriu sa se completeze data_nastere_benef daca " +
		"cif_benef=null si tip_persoana=6");
    }
    
    // R69.27 and R69.27.2 together require both birth fields or neither; a lone country or a lone
    // date is an error.
    if(_data_nastere_benef != null && _tara_nastere_benef == null)
    {
    	_validator.addError(1, "R69.27", "", "Este obligatoriu sa se completeze tara_nastere_benef daca este " +
    	"completat data_nastere_benef");
    }
    
    if(_data_nastere_benef == null && _tara_nastere_benef != null)
    {
    	_validator.addError(1, "R69.27.2", "", "Este obligatoriu sa se completeze data_nastere_benef daca este " +
    	"completat tara_nastere_benef");
    }
    
     /*R56d - Daca data_nastere_benef este prezente atunci cel puţin unul din campurile judet_nastere_benef,regiune_nastere_benef
             sau localitate_nastere_benef trebuie să fie prezent.*/
            
     if(_data_nastere_benef != null && 
        _judet_nastere_benef == null && 
        _regiune_nastere_benef == null && 
        _localitate_nastere_benef == null)
     {
    	_validator.addError(1, "R56d", "", "daca data_nastere_benef<>null, atunci cel purin " +
    	"unul din campurile judet_nastere_benef, regiune_nastere_benef sau localitate_nastere_benef " +
    	"trebuie sa fie <>null");
     }
     
     // Either a tax id or an identity document type must be given; this reuses the rule code
     // R69.27.
     if(_cif_benef == null && _tip_act_benef == null)
     {
    	 _validator.addError(1, "R69.27", "", "Este obligatoriu sa se completeze tip_act_benef daca NU este " +
    	 "completat cif_benef");
     } 	
     
     if(_tip_act_benef != null && _serie_benef == null)
     {
    	 _validator.addError(1, "R69.56", "", "Este obligatoriu sa se completeze serie_benef daca este " +
    	 "completat tip_act_benef");
     }
   
     // _exista_cetatenie is reset to false and never set here, so another element must set it
     // before aggregation runs, or every beneficiary with tip_persoana 6 fails.
     if(_exista_cetatenie == false && _tip_persoana_f == 6)
     {
    	 _validator.addError(1, "R69.57", "", "Daca tip_persoana=6, este obligatoriu sa se " +
    	 "completeze cetatenia");
     }
     
   }
  
  
  /**
   * Initialization.
   * Set initial values of all fields.
   */
  public void initialization()
   {
   	   	   
	    // Fields are cleared before each element is read, because unread attributes would
	    // otherwise keep the previous element's values and break the null checks in aggregation.
	    _tip_persoana = null;
	    _tip_persoana_f = 0;
	    
	    _data_nastere_benef = null;
	    _data_nastere_benef_f = null;
	    
	    _rezident_benef = null;
	    _rezident_benef_f = 0;
	    
	    _tara_nastere_benef = null;
	    _judet_nastere_benef = null;
	    _regiune_nastere_benef = null;
	    _localitate_nastere_benef = null;
	    
	    _cif_benef = null;
	    _cif_benef_f = 0;
	    
	    _tara_benef = null;
	    _judet_benef = null;
	    _localitate_benef = null;
	    
	    _str_benef = null;
	    _nr_benef = null;
	    _bl_benef = null;
	    _sc_benef = null;
	    _ap_benef = null;
	    _comuna_benef = null;
	    _adresa_benef = null;
	    _telefon_benef = null;
	    
	    _tara_benef_c = null;
	    _judet_benef_c = null;
	    _localitate_benef_c = null;
	    
	    _str_benef_c = null;
	    _nr_benef_c = null;
	    _bl_benef_c = null;
	    _sc_benef_c = null;
	    _ap_benef_c = null;
	    _comuna_benef_c = null;
	    _adresa_benef_c = null;
	    _telefon_benef_c = null;
	    
	    _tip_act_benef = null;
	    _tip_act_benef_f = 0;
	    
	    _serie_benef = null;
	    
	    // Must start false for each beneficiary; it is only set to true from outside this element.
	    _exista_cetatenie = false;

	    _denumire = null;
	    
	    _data_i_benef = null;
	    _data_i_benef_f = null;
	    
	    _data_f_benef = null;
	    _data_f_benef_f = null;
    }
}
