/*
 * Validates one account-holder record by reading its attributes in a fixed order from a shared
 * validator and then applying cross-field presence rules. checkTag frames the work between
 * startValidation and endValidation. After each read, the code copies the validator's
 * _integerValue, _dateValue and _attributeOK into this object's _f and _ok fields. The fiscal code
 * gets an extra CheckCNP check chosen by its length. initialization resets the stored values for
 * reuse, and aggregation does nothing.
 */
package fenlevio.v0;

import dec.DECConst;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one record: raw attribute strings, parsed numeric or date values in the _f fields, and
 * per-attribute success flags in the _ok fields.
 */
public class TitularJCNT
  extends DataObjectRoot {

  // === DataObjectRoot (TitularJCNT)
  public static final int TAG_COUNT = 1;

  // === Identificatori interni
  public static final int ID_INT_TITULAR_JCNT = 0;

  /**
   * Most attributes come as a raw string plus an _ok flag, with an _f field where the value is
   * also parsed; each trio is filled together in checkTag and cleared together in initialization.
   */
  String _tip_client_jcnt;
  long _tip_client_jcnt_f;
  boolean _tip_client_jcnt_ok;
  String _rezident_jcnt;
  long _rezident_jcnt_f;
  boolean _rezident_jcnt_ok;
  String _cif_jcnt;
  long _cif_jcnt_f;
  boolean _cif_jcnt_ok;
  String _den_client_jcnt;
  boolean _den_client_jcnt_ok;
  String _tara_jcnt;
  boolean _tara_jcnt_ok;
  String _judet_jcnt;
  boolean _judet_jcnt_ok;
  String _adresa_jcnt;
  boolean _adresa_jcnt_ok;
  String _tip_act_jcnt;
  long _tip_act_jcnt_f;
  boolean _tip_act_jcnt_ok;
  String _identif_jcnt;
  boolean _identif_jcnt_ok;
  String _data_nastere_jcnt;
  Date _data_nastere_jcnt_f;
  boolean _data_nastere_jcnt_ok;
  String _tara_cores_jcnt;
  boolean _tara_cores_jcnt_ok;
  String _judet_cores_jcnt;
  boolean _judet_cores_jcnt_ok;
  String _localitate_cores_jcnt;
  boolean _localitate_cores_jcnt_ok;
  String _str_cores_jcnt;
  boolean _str_cores_jcnt_ok;
  String _nr_cores_jcnt;
  boolean _nr_cores_jcnt_ok;
  String _bl_cores_jcnt;
  boolean _bl_cores_jcnt_ok;
  String _sc_cores_jcnt;
  boolean _sc_cores_jcnt_ok;
  String _ap_cores_jcnt;
  boolean _ap_cores_jcnt_ok;
  String _comuna_cores_jcnt;
  boolean _comuna_cores_jcnt_ok;
  String _sat_cores_jcnt;
  boolean _sat_cores_jcnt_ok;
  String _adresa_cores_jcnt;
  boolean _adresa_cores_jcnt_ok;
  String _mail_jcnt;
  boolean _mail_jcnt_ok;
  String _telefon_cl_jcnt;
  long _telefon_cl_jcnt_f;
  boolean _telefon_cl_jcnt_ok;

  final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

  /**
   * These fields keep only the raw string, with no parsed value or _ok flag; the cross-attribute
   * rules test them only for null.
   */
  String nr_reg_jcnt;
  String tara_nastere_jcnt;
  String judet_nastere_jcnt;
  String regiune_nastere_jcnt;
  String localitate_nastere_jcnt;

  

  /**
   * TAG_COUNT (1) is passed to the parent as this object's tag count.
   */
  public TitularJCNT(ValidatorImpl validator, DataObjectRoot parent) {
    super(validator, parent, TAG_COUNT);
  }
  
  public void checkTag(int codTag) {
    startValidation(codTag);

    // === Aplicare validari caracteristici blocuri tag
    nr_reg_jcnt = _validator.nextAttribute("nr_reg_jcnt", 24, 4, 0);
    // The parsed integer of tip_client drives rule R15.1 below, where value 2 requires nr_reg.
    _tip_client_jcnt = _validator.nextAttributeInList(_params._tip_client, "tip_client_jcnt", 0, 1, 1);
    _tip_client_jcnt_f = _validator._integerValue;
    _tip_client_jcnt_ok = _validator._attributeOK;
    // rezident must fall in the interval 1 to 2.
    _rezident_jcnt = _validator.nextAttributeInInterval(1L, 2L, "rezident_jcnt", 0, 1, 1);
    _rezident_jcnt_f = _validator._integerValue;
    _rezident_jcnt_ok = _validator._attributeOK;
    _cif_jcnt = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_13, "cif_jcnt", 0, 1, 0);
    _cif_jcnt_f = _validator._integerValue;
    _cif_jcnt_ok = _validator._attributeOK;
    // A present cif is checked further by length: up to 10 characters goes to checkCUI and reports
    // RCui on a negative result, longer goes to checkNIF and reports RCnp; for example, an
    // 8-character value is checked as a CUI and a 13-character one as a NIF. The error is added
    // and reading continues.
    if (_cif_jcnt != null) {
      long res;
      if (_cif_jcnt.length() <= 10) {
        res = new CheckCNP().checkCUI(_cif_jcnt);
        if (res < 0) {
          _validator.addError(1, "RCui", "", _validator.fillParams("cif(@0@) este invalid", new Object[]{_cif_jcnt}));
        }
      } else {
        res = new CheckCNP().checkNIF(_cif_jcnt);
        if (res < 0) {
          _validator.addError(1, "RCnp", "", _validator.fillParams("cif(@0@) este invalid", new Object[]{_cif_jcnt}));
        }
      }
    }
    _den_client_jcnt = _validator.nextAttribute("den_client_jcnt", 200, 4, 1);
    _den_client_jcnt_ok = _validator._attributeOK;
    _tara_jcnt = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_jcnt", 3, 1, 0);
    _tara_jcnt_ok = _validator._attributeOK;
    _judet_jcnt = _validator.nextAttributeInList(_params._judete, "judet_jcnt", 2, 1, 0);
    _judet_jcnt_ok = _validator._attributeOK;
    _adresa_jcnt = _validator.nextAttribute("adresa_jcnt", 1000, 4, 0);
    _adresa_jcnt_ok = _validator._attributeOK;
    _tip_act_jcnt = _validator.nextAttributeInInterval(1L, 6L, "tip_act_jcnt", 0, 1, 0);
    _tip_act_jcnt_f = _validator._integerValue;
    _tip_act_jcnt_ok = _validator._attributeOK;
    _identif_jcnt = _validator.nextAttribute("identif_jcnt", 200, 4, 0);
    _identif_jcnt_ok = _validator._attributeOK;
    // The date value is taken from _dateValue rather than _integerValue, pairing with the format
    // code 3 passed here.
    _data_nastere_jcnt = _validator.nextAttribute("data_nastere_jcnt", 10, 3, 0);
    _data_nastere_jcnt_f = _validator._dateValue;
    _data_nastere_jcnt_ok = _validator._attributeOK;
    // Birth country, county, region and locality are read without keeping _ok flags; only their
    // presence feeds rules R25a, R25a.2 and R25d.
    tara_nastere_jcnt = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_nastere_jcnt", 3, 1, 0);
    judet_nastere_jcnt = _validator.nextAttributeInList(_params._judete, "judet_nastere_jcnt", 2, 1, 0);
    regiune_nastere_jcnt = _validator.nextAttribute("regiune_nastere_jcnt", 50, 4, 0);
    localitate_nastere_jcnt = _validator.nextAttribute("localitate_nastere_jcnt", 100, 4, 0);
    _tara_cores_jcnt = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_cores_jcnt", 3, 1, 0);
    _tara_cores_jcnt_ok = _validator._attributeOK;
    _judet_cores_jcnt = _validator.nextAttributeInList(_params._judete, "judet_cores_jcnt", 2, 1, 0);
    _judet_cores_jcnt_ok = _validator._attributeOK;
    _localitate_cores_jcnt = _validator.nextAttribute("localitate_cores_jcnt", 100, 4, 0);
    _localitate_cores_jcnt_ok = _validator._attributeOK;
    _str_cores_jcnt = _validator.nextAttribute("str_cores_jcnt", 100, 4, 0);
    _str_cores_jcnt_ok = _validator._attributeOK;
    _nr_cores_jcnt = _validator.nextAttribute("nr_cores_jcnt", 50, 4, 0);
    _nr_cores_jcnt_ok = _validator._attributeOK;
    _bl_cores_jcnt = _validator.nextAttribute("bl_cores_jcnt", 50, 4, 0);
    _bl_cores_jcnt_ok = _validator._attributeOK;
    _sc_cores_jcnt = _validator.nextAttribute("sc_cores_jcnt", 50, 4, 0);
    _sc_cores_jcnt_ok = _validator._attributeOK;
    _ap_cores_jcnt = _validator.nextAttribute("ap_cores_jcnt", 50, 4, 0);
    _ap_cores_jcnt_ok = _validator._attributeOK;
    _comuna_cores_jcnt = _validator.nextAttribute("comuna_cores_jcnt", 100, 4, 0);
    _comuna_cores_jcnt_ok = _validator._attributeOK;
    _sat_cores_jcnt = _validator.nextAttribute("sat_cores_jcnt", 100, 4, 0);
    _sat_cores_jcnt_ok = _validator._attributeOK;
    _adresa_cores_jcnt = _validator.nextAttribute("adresa_cores_jcnt", 1000, 4, 0);
    _adresa_cores_jcnt_ok = _validator._attributeOK;
    // The attribute is read under the name email_cl_jcnt although the fields are named _mail_jcnt.
    _mail_jcnt = _validator.nextAttribute("email_cl_jcnt", 200, 4, 0);
    _mail_jcnt_ok = _validator._attributeOK;
    // Telephone is read with plain nextAttribute, yet _integerValue is still copied into
    // _telefon_cl_jcnt_f.
    _telefon_cl_jcnt = _validator.nextAttribute("telefon_cl_jcnt", 50, 4, 0);
    _telefon_cl_jcnt_f = _validator._integerValue;
    _telefon_cl_jcnt_ok = _validator._attributeOK;

    // === Aplicare validati cross-atribute
    if (_tip_client_jcnt_f == 2 && nr_reg_jcnt == null) {
      _validator.addError(1, "R15.1", "", "Daca tip_client=2, este obligatoriu sa se completeze nr_reg=nr. registrul comertului");
    }
    if (_cif_jcnt == null && _adresa_jcnt == null) {
      _validator.addError(1, "R19", "", "Daca nu este completat cif-ul, este obligatoriu sa se completeze adresa de domiciliu");
    }
    if (_cif_jcnt == null && _tip_act_jcnt == null) {
      _validator.addError(1, "R20", "", "Daca nu este completat cif-ul, este obligatoriu sa se completeze tipul actului");
    }
    if (_cif_jcnt == null && _identif_jcnt == null) {
      _validator.addError(1, "R21", "", "Daca nu este completat cif-ul, este obligatoriu sa se completeze _identif (nr si seria actului de identificare)");
    }
    // R25 applies only when tip_act is present and not "5": with no cif, tip_act "1" and no birth
    // date it fires, with tip_act "5" it does not, and with tip_act missing R20 fires instead.
    if (_cif_jcnt == null && _tip_act_jcnt != null && !_tip_act_jcnt.equals("5") && _data_nastere_jcnt == null) {
      _validator.addError(1, "R25", "", "Daca nu este completat cif-ul si tip_act <>5, este obligatoriu sa se completeze data nasterii");
    }
    // Together with R25a.2 below, this makes birth date and birth country either both present or
    // both absent.
    if (_data_nastere_jcnt != null && tara_nastere_jcnt == null) {
      _validator.addError(1, "R25a", "", "daca data_nastere<>null, atunci tara_nastere trebuie sa fie <>null");
    }
    if ( _data_nastere_jcnt == null  && tara_nastere_jcnt != null) {
      _validator.addError(1, "R25a.2", "", "daca tara_nastere<>null, atunci data_nastere trebuie sa fie <>null");
    }
    // A present birth date needs at least one of county, region or locality; birth country alone
    // does not satisfy this rule.
    if ( _data_nastere_jcnt != null && judet_nastere_jcnt == null && regiune_nastere_jcnt == null && localitate_nastere_jcnt == null) {
      _validator.addError(1, "R25d", "", "daca data_nastere<>null, atunci cel purin unul din campurile judet_nastere, regiune_nastere si localitate_nastere trebuie sa fie <>null");
    }
    // Closes the validation opened by startValidation with the same tag code.
    endValidation(codTag);
  }

  /**
   * No totals or derived values are built for this tag.
   */
  public void aggregation(int codTag) {
  }

  /**
   * Resets raw strings to null, parsed numbers to 0 and flags to false so a reused object does not
   * carry values from the previous record into the next checkTag.
   */
  public void initialization() {
    _tip_client_jcnt = null;
    _tip_client_jcnt_f = 0;
    _tip_client_jcnt_ok = false;
    _rezident_jcnt = null;
    _rezident_jcnt_f = 0;
    _rezident_jcnt_ok = false;
    _cif_jcnt = null;
    _cif_jcnt_f = 0;
    _cif_jcnt_ok = false;
    _den_client_jcnt = null;
    _den_client_jcnt_ok = false;
    _tara_jcnt = null;
    _tara_jcnt_ok = false;
    _judet_jcnt = null;
    _judet_jcnt_ok = false;
    _adresa_jcnt = null;
    _adresa_jcnt_ok = false;
    _tip_act_jcnt = null;
    _tip_act_jcnt_f = 0;
    _tip_act_jcnt_ok = false;
    _identif_jcnt = null;
    _identif_jcnt_ok = false;
    _data_nastere_jcnt = null;
    _data_nastere_jcnt_ok = false;
    _tara_cores_jcnt = null;
    _tara_cores_jcnt_ok = false;
    _judet_cores_jcnt = null;
    _judet_cores_jcnt_ok = false;
    _localitate_cores_jcnt = null;
    _localitate_cores_jcnt_ok = false;
    _str_cores_jcnt = null;
    _str_cores_jcnt_ok = false;
    _nr_cores_jcnt = null;
    _nr_cores_jcnt_ok = false;
    _bl_cores_jcnt = null;
    _bl_cores_jcnt_ok = false;
    _sc_cores_jcnt = null;
    _sc_cores_jcnt_ok = false;
    _ap_cores_jcnt = null;
    _ap_cores_jcnt_ok = false;
    _comuna_cores_jcnt = null;
    _comuna_cores_jcnt_ok = false;
    _sat_cores_jcnt = null;
    _sat_cores_jcnt_ok = false;
    _adresa_cores_jcnt = null;
    _adresa_cores_jcnt_ok = false;
    _mail_jcnt = null;
    _mail_jcnt_ok = false;
    _telefon_cl_jcnt = null;
    _telefon_cl_jcnt_f = 0;
    _telefon_cl_jcnt_ok = false;

    // The flagless fields are reset too, since the null tests in the cross-attribute rules would
    // otherwise see stale values.
    nr_reg_jcnt = null;
    tara_nastere_jcnt = null;
    judet_nastere_jcnt = null;
    regiune_nastere_jcnt = null;
    localitate_nastere_jcnt = null;

  }
  
}
