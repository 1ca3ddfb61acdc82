/*
 * Validates one bank-account record inside a DeclBanci declaration. checkTag reads the record's
 * attributes in a fixed order through the shared validator. For each one it keeps the raw text,
 * any parsed number or date, and the validity flag. It then checks IBAN format and uniqueness
 * against sets kept on the parent. After that it applies one of two rule sets: a lighter one when
 * rectificare is "S" and the full cross-field rules otherwise. aggregation counts the account on
 * the parent and checks that an IBAN and a beneficiary are present. initialization clears the
 * per-record state that both methods read.
 */
package fenlevio.v0;

import dec.DECConst;

import java.text.SimpleDateFormat;
import java.util.Date;

//------------------------------------------------------------------------------
// Validare DataObject - Data object Conturi
//------------------------------------------------------------------------------

public class Conturi
        extends DataObjectRoot
{
    /**
     * Number of tags this data object handles; the constructor passes it to DataObjectRoot.
     */
    public static final int TAG_COUNT = 1;
    public static final int ID_INT_CONTURI = 0;

    /**
     * Most attributes come as a group: the raw string from the XML, a parsed form (_f, a long or a
     * Date) where one is read, and an _ok flag copied from the validator right after the read.
     */
    String _tip_cont;
    boolean _tip_cont_ok;
    String _rectificare;
    boolean _rectificare_ok;
    String _tip_client;
    long _tip_client_f;
    boolean _tip_client_ok;
    String _rezident;
    long _rezident_f;
    boolean _rezident_ok;
    String _cif;
    long _cif_f;
    boolean _cif_ok;
    String _den_client;
    boolean _den_client_ok;
    String _tara;
    boolean _tara_ok;
    String _judet;
    boolean _judet_ok;
    String _adresa;
    boolean _adresa_ok;
    String _tip_act;
    long _tip_act_f;

    boolean _tip_act_ok;
    String _identif;
    boolean _identif_ok;

    /**
     * _data_nastere_f, _datai_f and _datas_f are filled only in the non-rectification branch,
     * because only there are the dates read in the form whose parsed value comes from _dateValue.
     */
    String _data_nastere;
    Date _data_nastere_f;
    boolean _data_nastere_ok;
    String _iban;
    boolean _iban_ok;
    String _datai;
    Date _datai_f;
    boolean _datai_ok;
    String _datas;
    Date _datas_f;
    boolean _datas_ok;
    String _tip_moneda;
    boolean _tip_moneda_ok;
    String _cif_sucursala;  //se verifica ca cif
    long _cif_sucursala_f;
    boolean _cif_sucursala_ok;
    String _agentie;
    boolean _agentie_ok;
    String _extras;
    long _extras_f;
    boolean _extras_ok;
    String _tara_cores;
    boolean _tara_cores_ok;
    String _judet_cores;
    boolean _judet_cores_ok;
    String _localitate_cores;
    boolean _localitate_cores_ok;
    String _str_cores;
    boolean _str_cores_ok;
    String _nr_cores;
    boolean _nr_cores_ok;
    String _bl_cores;
    boolean _bl_cores_ok;
    String _sc_cores;
    boolean _sc_cores_ok;
    String _ap_cores;
    boolean _ap_cores_ok;
    String _comuna_cores;
    boolean _comuna_cores_ok;
    String _sat_cores;
    boolean _sat_cores_ok;
    String _adresa_cores;
    boolean _adresa_cores_ok;
    String _mail;
    boolean _mail_ok;
    String _ibanking;
    long _ibanking_f;
    boolean _ibanking_ok;
    String _telefon_cl;
    long _telefon_cl_f;
    boolean _telefon_cl_ok;

    /**
     * _id_cont and _iban_redeschis keep only their raw value; no validity flag is stored, and the
     * rules below only test them for null.
     */
    String _id_cont;
    String _iban_redeschis;
    final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Read before the rectification split, so its parsed value 1 or 2 drives the R24 checks for
     * every record and the R26a and R34/R14 checks in the full branch.
     */
    String tip_inregistrare;
    long tip_inregistrare_f;

    /**
     * The registry number and birth-place fields have no _ok flags; the rules only look at whether
     * they are null.
     */
    String nr_reg;
    String tara_nastere;
    String judet_nastere;
    String regiune_nastere;
    String localitate_nastere;

    String nr_contract;
    String bban;

    /**
     * Per-record presence flags reset by initialization; aggregation reads existaBeneficiar and
     * existaAlteIban to decide on the RBenef and R23.1 errors.
     */
    boolean _exista_identif_tit;
    boolean existaBeneficiar;
    boolean existaAlteIban;

//------------------------------------------------------------------------------

    public Conturi(ValidatorImpl validator, DataObjectRoot parent)
    {
        // Passes TAG_COUNT so the base class is sized for this object's single tag.
        super(validator, parent, TAG_COUNT);
    }

//------------------------------------------------------------------------------

    public void checkTag(int codTag)
    {
        // Initializari
        startValidation(codTag);
        // The cast requires the parent to be a DeclBanci, or it fails with a ClassCastException.
        // Through it the record reaches the uniqueness sets and the reporting date shared by all
        // accounts of the declaration.
        DeclBanci db = (DeclBanci) _parent;

        //Preluare atribute din XML

        _rectificare = _validator.nextAttributeInList(_params._rectificare,
                "rectificare", 1, 4, 0);
        // Every next* call overwrites _attributeOK, _integerValue and _dateValue on the shared
        // validator, so each copy must follow its own read before the next attribute is read;
        // reordering these pairs would store another field's result.
        _rectificare_ok = _validator._attributeOK;

        _iban = _validator.nextAttribute("iban", 24, 4, 0);
        _iban_ok = _validator._attributeOK;
        // checkIban runs on the IBAN whatever _iban_ok says; a negative result adds error R23 with
        // the IBAN in the message, and the record goes on being validated.
        if(_validator.checkIban(_iban) < 0)
        {
            _validator.addError(1, "R23", "cont IBAN incorect",
                    _validator.fillParams("cont IBAN = @0@ este incorect", new Object[]{_iban}));
        }

        // id_cont, bban and nr_contract are read as free text up to 50 characters; only their
        // presence feeds the R24 rules and the uniqueness checks below.
        _id_cont = _validator.nextAttribute("id_cont", 50, 4, 0);
        bban = _validator.nextAttribute("bban", 50, 4, 0);
        nr_contract = _validator.nextAttribute("nr_contract", 50, 4, 0);


        // Accepts only 1 or 2; the parsed number is copied from _integerValue right away, since
        // the following reads overwrite it.
        tip_inregistrare = _validator.nextAttributeInInterval(1L, 2L,
                "tip_inregistrare", 0, 1, 1);
        tip_inregistrare_f = _validator._integerValue;

        // Example: tip_inregistrare=1 with neither iban nor id_cont gives R24; with id_cont
        // present and no IBAN the record passes this check.
        if (tip_inregistrare_f == 1 && _iban == null && _id_cont == null)
            _validator.addError(1, "R24", "",
                    "Daca IBAN-ul nu este completat, este obligatoriu sa se completeze id_cont pt. tip_inregistrare=1");
        // Example: tip_inregistrare=2 with both bban and nr_contract absent gives R24; either one
        // alone is enough.
        if (tip_inregistrare_f == 2 && bban == null && nr_contract == null)
            _validator.addError(1, "R24", "",
                    "Este obligatoriu sa se completeze bban sau nr_contract pt. tip_inregistrare=2");


        // The else pairs with the inner if, so a null IBAN is skipped entirely. A first occurrence
        // is added to the parent's set, and every later record with the same IBAN gets R.IbanUnic:
        // three accounts sharing one IBAN give two errors.
        if (_iban != null)
            if (db._ibanUnic.contains(_iban))
                _validator.addError(1, "R.IbanUnic", "cont IBAN multiplu",
                        _validator.fillParams("cont IBAN = @0@ nu este unic in declaratie", new Object[]{_iban}));
            else
                db._ibanUnic.add(_iban);

        // Same first-wins rule for id_cont through the parent's _idUnic set; duplicates are
        // reported and not added again.
        if (_id_cont != null)
            if (db._idUnic.contains(_id_cont))
                _validator.addError(1, "R.IdContUnic", "id cont multiplu",
                        _validator.fillParams("id cont = @0@ nu este unic in declaratie", new Object[]{_id_cont}));
            else
                db._idUnic.add(_id_cont);

        // Same first-wins rule for bban through the parent's _bban_unic set.
        if(bban != null)
            if (db._bban_unic.contains(bban))
                _validator.addError(1, "R.BbanUnic", "bban multiplu",
                        _validator.fillParams("bban = @0@ nu este unic in declaratie", new Object[]{bban}));
            else
                db._bban_unic.add(bban);


        // The rectification branch is taken only when rectificare was read as valid and equals
        // "S". An absent value, an invalid one or any other accepted value falls through to the
        // full rules in the else branch.
        if (_rectificare_ok && _rectificare != null && _rectificare.equals("S"))
        {
            // Rectifications read the same attributes in the same order, but all with final
            // argument 2. Several list checks become plain text reads: tara, judet and the
            // correspondence fields. None of the cross-field rules of the other branch run here.
            _tip_cont = _validator.nextAttributeInList(_params._tip_cont,
                    "tip_cont", 5, 4, 2);
            _tip_cont_ok = _validator._attributeOK;

            nr_reg = _validator.nextAttribute("nr_reg", 24, 4, 2);

            // Here tip_client is a number in the interval 1 to 25; the full branch instead checks
            // it against the _params._tip_client list.
            _tip_client = _validator.nextAttributeInInterval(1L, 25L,
                    "tip_client", 0, 1, 2);
            _tip_client_f = _validator._integerValue;
            _tip_client_ok = _validator._attributeOK;

            _rezident = _validator.nextAttributeInInterval(1L, 2L,
                    "rezident", 0, 1, 2);
            _rezident_f = _validator._integerValue;
            _rezident_ok = _validator._attributeOK;

            // cif is read as an integer bounded by DECConst.LONG_0 and DECConst.LONG_13, not
            // through nextAttributeAsCif as in the full branch.
            _cif = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_13, "cif",
                    0, 1, 2);
            _cif_f = _validator._integerValue;
            _cif_ok = _validator._attributeOK;

            _den_client = _validator.nextAttribute("den_client", 200, 4, 2);
            _den_client_ok = _validator._attributeOK;

            _tara = _validator.nextAttribute("tara", 3, 4, 2);
            _tara_ok = _validator._attributeOK;

            _judet = _validator.nextAttribute("judet", 2, 4, 2);
            _judet_ok = _validator._attributeOK;

            _adresa = _validator.nextAttribute("adresa", 1000, 4, 2);
            _adresa_ok = _validator._attributeOK;

            _tip_act = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_1,
                    "tip_act", 0, 1, 2);
            _tip_act_f = _validator._integerValue;
            _tip_act_ok = _validator._attributeOK;

            _identif = _validator.nextAttribute("identif", 200, 4, 2);
            _identif_ok = _validator._attributeOK;

            // The dates are read as plain text of at most 10 characters and no parsed Date is
            // kept, so no date comparison can apply to a rectification.
            _data_nastere = _validator.nextAttribute("data_nastere", 10, 4, 2);
            _data_nastere_ok = _validator._attributeOK;

            tara_nastere = _validator.nextAttribute("tara_nastere", 3, 4, 2);
            judet_nastere = _validator.nextAttribute("judet_nastere", 2, 4, 2);
            regiune_nastere = _validator.nextAttribute("regiune_nastere", 50, 4, 2);
            localitate_nastere = _validator.nextAttribute("localitate_nastere", 100, 4, 2);


            _datai = _validator.nextAttribute("datai", 10, 4, 2);
            _datai_ok = _validator._attributeOK;
            _datas = _validator.nextAttribute("datas", 10, 4, 2);
            _datas_ok = _validator._attributeOK;
            _tip_moneda = _validator.nextAttributeInList(_params._valute,
                    "tip_moneda", 3, 4, 2);
            _tip_moneda_ok = _validator._attributeOK;
            // cif_sucursala is read through nextAttributeAsCui in both branches; only the final
            // argument differs.
            _cif_sucursala = _validator.nextAttributeAsCui("cif_sucursala",2);
            _cif_sucursala_f = _validator._integerValue;
            _cif_sucursala_ok = _validator._attributeOK;

            _agentie = _validator.nextAttribute("agentie", 50, 4, 2);
            _agentie_ok = _validator._attributeOK;

            _extras = _validator.nextAttributeInInterval(1L, 4L,
                    "extras", 0, 1, 2);
            _extras_f = _validator._integerValue;
            _extras_ok = _validator._attributeOK;

            _tara_cores = _validator.nextAttribute("tara_cores", 3, 4, 2);
            _tara_cores_ok = _validator._attributeOK;
            _judet_cores = _validator.nextAttribute("judet_cores", 2, 4, 2);
            _judet_cores_ok = _validator._attributeOK;
            _localitate_cores = _validator.nextAttribute("localitate_cores", 100, 4, 2);
            _localitate_cores_ok = _validator._attributeOK;
            _str_cores = _validator.nextAttribute("str_cores", 100, 4, 2);
            _str_cores_ok = _validator._attributeOK;
            _nr_cores = _validator.nextAttribute("nr_cores", 50, 4, 2);
            _nr_cores_ok = _validator._attributeOK;
            _bl_cores = _validator.nextAttribute("bl_cores", 50, 4, 2);
            _bl_cores_ok = _validator._attributeOK;
            _sc_cores = _validator.nextAttribute("sc_cores", 50, 4, 2);
            _sc_cores_ok = _validator._attributeOK;
            _ap_cores = _validator.nextAttribute("ap_cores", 50, 4, 2);
            _ap_cores_ok = _validator._attributeOK;
            _comuna_cores = _validator.nextAttribute("comuna_cores", 100, 4, 2);
            _comuna_cores_ok = _validator._attributeOK;
            _sat_cores = _validator.nextAttribute("sat_cores", 100, 4, 2);
            _sat_cores_ok = _validator._attributeOK;
            _adresa_cores = _validator.nextAttribute("adresa_cores", 1000, 4, 2);
            _adresa_cores_ok = _validator._attributeOK;

            _mail = _validator.nextAttribute("email_cl", 200, 4, 2);
            _mail_ok = _validator._attributeOK;

            _ibanking = _validator.nextAttributeInInterval(0L, 1L,
                    "ibanking", 0, 1, 2);
            _ibanking_f = _validator._integerValue;
            _ibanking_ok = _validator._attributeOK;

            // telefon_cl is read as plain text; its _f copy takes whatever _integerValue holds
            // after this read.
            _telefon_cl = _validator.nextAttribute("telefon_cl", 50, 4, 2);
            _telefon_cl_f = _validator._integerValue;
            _telefon_cl_ok = _validator._attributeOK;

            // The interval 1 to 1 admits only the value 1; the parsed number is not kept.
            _iban_redeschis = _validator.nextAttributeInInterval(1L, 1L,
                    "iban_redeschis", 0, 1, 2);
        }

        else
        {
            // Full validation for a new or current record; tip_cont is checked against
            // _params._tip_cont, and R14 below depends on whether it is present.
            _tip_cont = _validator.nextAttributeInList(_params._tip_cont,
                    "tip_cont", 5, 4, 0);
            _tip_cont_ok = _validator._attributeOK;

            nr_reg = _validator.nextAttribute("nr_reg", 24, 4, 0);

            _tip_client = _validator.nextAttributeInList(_params._tip_client,
                    "tip_client", 0, 1, 1);
            _tip_client_f = _validator._integerValue;
            _tip_client_ok = _validator._attributeOK;

            _rezident = _validator.nextAttributeInInterval(1L, 2L,
                    "rezident", 0, 1, 1);
            _rezident_f = _validator._integerValue;
            _rezident_ok = _validator._attributeOK;

            // Unlike the rectification branch, cif goes through the dedicated nextAttributeAsCif
            // check; the R19–R25 rules below only test whether the raw cif is null.
            _cif = _validator.nextAttributeAsCif("cif", 0);
            _cif_f = _validator._integerValue;
            _cif_ok = _validator._attributeOK;

            _den_client = _validator.nextAttribute("den_client", 200, 4, 1);
            _den_client_ok = _validator._attributeOK;

            // Country and county codes are checked against the _params._nomenclatorTari and
            // _params._judete lists here and again for the birth and correspondence addresses.
            _tara = _validator.nextAttributeInList(_params._nomenclatorTari,
                    "tara", 3, 1, 0);
            _tara_ok = _validator._attributeOK;

            _judet = _validator.nextAttributeInList(_params._judete,
                    "judet", 2, 1, 0);
            _judet_ok = _validator._attributeOK;

            _adresa = _validator.nextAttribute("adresa", 1000, 4, 0);
            _adresa_ok = _validator._attributeOK;

            _tip_act = _validator.nextAttributeInInterval(1L, 6L,
                    "tip_act", 0, 1, 0);
            _tip_act_f = _validator._integerValue;
            _tip_act_ok = _validator._attributeOK;

            _identif = _validator.nextAttribute("identif", 200, 4, 0);
            _identif_ok = _validator._attributeOK;

            // Read with kind 3, after which the parsed Date is taken from _dateValue; the same
            // pattern gives datai and datas their _f values for the date rules below.
            _data_nastere = _validator.nextAttribute("data_nastere", 10, 3, 0);
            _data_nastere_f = _validator._dateValue;
            _data_nastere_ok = _validator._attributeOK;


            tara_nastere = _validator.nextAttributeInList(_params._nomenclatorTari,
                    "tara_nastere", 3, 1, 0);
            judet_nastere = _validator.nextAttributeInList(_params._judete,
                    "judet_nastere", 2, 1, 0);
            regiune_nastere = _validator.nextAttribute("regiune_nastere", 50,
                    4, 0);
            localitate_nastere = _validator.nextAttribute("localitate_nastere", 100,
                    4, 0);


            _datai = _validator.nextAttribute("datai", 10, 3, 1);
            _datai_f = _validator._dateValue;
            _datai_ok = _validator._attributeOK;
            _datas = _validator.nextAttribute("datas", 10, 3, 0);
            _datas_f = _validator._dateValue;
            _datas_ok = _validator._attributeOK;
            _tip_moneda = _validator.nextAttributeInList(_params._valute,
                    "tip_moneda", 3, 4, 1);
            _tip_moneda_ok = _validator._attributeOK;
            _cif_sucursala = _validator.nextAttributeAsCui("cif_sucursala",0);
            _cif_sucursala_f = _validator._integerValue;
            _cif_sucursala_ok = _validator._attributeOK;

            _agentie = _validator.nextAttribute("agentie", 50,
                    4, 0);
            _agentie_ok = _validator._attributeOK;

            _extras = _validator.nextAttributeInInterval(1L, 4L,
                    "extras", 0, 1, 0);
            _extras_f = _validator._integerValue;
            _extras_ok = _validator._attributeOK;

            _tara_cores = _validator.nextAttributeInList(_params._nomenclatorTari,
                    "tara_cores", 3, 1, 0);
            _tara_cores_ok = _validator._attributeOK;
            _judet_cores = _validator.nextAttributeInList(_params._judete,
                    "judet_cores", 2, 1, 0);
            _judet_cores_ok = _validator._attributeOK;
            _localitate_cores = _validator.nextAttribute("localitate_cores", 100,
                    4, 0);
            _localitate_cores_ok = _validator._attributeOK;
            _str_cores = _validator.nextAttribute("str_cores", 100,
                    4, 0);
            _str_cores_ok = _validator._attributeOK;
            _nr_cores = _validator.nextAttribute("nr_cores", 50,
                    4, 0);
            _nr_cores_ok = _validator._attributeOK;
            _bl_cores = _validator.nextAttribute("bl_cores", 50,
                    4, 0);
            _bl_cores_ok = _validator._attributeOK;
            _sc_cores = _validator.nextAttribute("sc_cores", 50,
                    4, 0);
            _sc_cores_ok = _validator._attributeOK;
            _ap_cores = _validator.nextAttribute("ap_cores", 50,
                    4, 0);
            _ap_cores_ok = _validator._attributeOK;
            _comuna_cores = _validator.nextAttribute("comuna_cores", 100,
                    4, 0);
            _comuna_cores_ok = _validator._attributeOK;
            _sat_cores = _validator.nextAttribute("sat_cores", 100,
                    4, 0);
            _sat_cores_ok = _validator._attributeOK;
            _adresa_cores = _validator.nextAttribute("adresa_cores", 1000,
                    4, 0);
            _adresa_cores_ok = _validator._attributeOK;

            _mail = _validator.nextAttribute("email_cl", 200,
                    4, 0);
            _mail_ok = _validator._attributeOK;

            _ibanking = _validator.nextAttributeInInterval(0L, 1L,
                    "ibanking", 0, 1, 0);
            _ibanking_f = _validator._integerValue;
            _ibanking_ok = _validator._attributeOK;

            _telefon_cl = _validator.nextAttribute("telefon_cl", 50,
                    4, 0);
            _telefon_cl_f = _validator._integerValue;
            _telefon_cl_ok = _validator._attributeOK;

            _iban_redeschis = _validator.nextAttributeInInterval(1L, 1L,
                    "iban_redeschis", 0, 1, 0);

            // Only a client type parsed as 2 requires the registry number.
            if (_tip_client_f == 2 && nr_reg == null)
                _validator.addError(1, "R15.1", "",
                        "Daca tip_client=2, este obligatoriu sa se completeze nr_reg=nr. registrul comertului");

            // R19, R20 and R21 are independent: a record with no cif, adresa, tip_act or identif
            // gets all three errors.
            if (_cif == null && _adresa == null)
                _validator.addError(1, "R19", "",
                        "Daca nu este completat cif-ul, este obligatoriu sa se completeze adresa de domiciliu");

            if (_cif == null && _tip_act == null)
                _validator.addError(1, "R20", "",
                        "Daca nu este completat cif-ul, este obligatoriu sa se completeze tipul actului");

            if (_cif == null && _identif == null)
                _validator.addError(1, "R21", "",
                        "Daca nu este completat cif-ul, este obligatoriu sa se completeze _identif (nr si seria actului de identificare)");


            // Compares the raw tip_act text with "5". A record without cif and with tip_act 5
            // needs no birth date, while a null tip_act skips this rule (R20 already covers that
            // case).
            if (_cif == null && _tip_act != null &&
                    !_tip_act.equals("5") && _data_nastere == null)
                _validator.addError(1, "R25", "",
                        "Daca nu este completat cif-ul si tip_act <>5, " +
                                "este obligatoriu sa se completeze data nasterii");

                // Despite its indentation this is a separate statement that runs whatever the R25
                // condition gave. It fires when both datai and the parent's reporting date are
                // valid and datai falls after the reporting date.
                if(_datai_ok && db._data_raportare_ok && _datai_f.after(db._data_raportare_f))
                {
                    _validator.addError(1, "R25", "",
                            _validator.fillParams(
                            "datai (@0@) nu poate fi ulterioara datei de raportare (@1@)",
                            new Object[]{_datai, db._data_raportare}));
                }
            // R25a and R25a.2 together require birth date and birth country to be both present or
            // both absent.
            if (_data_nastere != null && tara_nastere == null)
                _validator.addError(1, "R25a", "",
                        "daca data_nastere<>null, atunci tara_nastere trebuie sa fie <>null");

            if (_data_nastere == null && tara_nastere != null)
                _validator.addError(1, "R25a.2", "",
                        "daca tara_nastere<>null, atunci data_nastere trebuie sa fie <>null");


            // Example: a birth date with judet_nastere, regiune_nastere and localitate_nastere all
            // null gives R25d; any one of the three clears it.
            if (_data_nastere != null && judet_nastere == null &&
                    regiune_nastere == null && localitate_nastere == null)
                _validator.addError(1, "R25d", "",
                        "daca data_nastere<>null, atunci cel purin unul din campurile judet_nastere, regiune_nastere " +
                                "si localitate_nastere trebuie sa fie <>null");


            // The null check on _datas_f comes before the call to after(), and datas is optional
            // here, so an absent end date skips R26.
            if (_datas_f != null && _datas_ok && db._data_raportare_ok &&
                    _datas_f.after(db._data_raportare_f))
            {
                _validator.addError(1, "R26", "",
                        _validator.fillParams(
                        "datas (@0@) nu poate fi ulterioara datei de raportare (@1@)",
                        new Object[]{_datas, db._data_raportare}));
            }
            // Example: a start date later than the end date gives R26.2. Equal dates pass, because
            // after() is strict.
            if(_datas_f != null && _datas_ok && _datai_ok && _datai_f.after(_datas_f))
            {
                _validator.addError(1, "R26.2", "",
                        _validator.fillParams(
                        "datai (@0@) nu poate fi ulterioara datei de sfarsit  (@1@)",
                        new Object[]{_datai, _datas}));
            }


            // Same condition as the second R24 check above, so in this branch a type-2 record with
            // neither bban nor nr_contract gets both R24 and R26a.
            if (tip_inregistrare_f == 2 && nr_contract == null && bban == null)
                _validator.addError(1, "R26a", "",
                        "daca tip_inregistrare=2, atunci nr_contract sau bban trebuie sa fie <>null");

            // At least one of cif_sucursala and agentie must be present; both may be.
            if (_cif_sucursala == null && _agentie == null)
                _validator.addError(1, "R28", "",
                        "este obligatoriu de completat cif_sucursala sau agentie");


            // R34 and R14 apply only to tip_inregistrare=1; for type 2, extras and tip_cont stay
            // optional.
            if (_extras == null && tip_inregistrare_f == 1)
                _validator.addError(1, "R34", "",
                        "extras este obligatoriu pt. tip_inregistrare=1");

            if (_tip_cont == null && tip_inregistrare_f == 1)
                _validator.addError(1, "R14", "",
                        "tip_cont este obligatoriu pt. tip_inregistrare=1");
        }

        // Closes the validation opened by startValidation; it runs after either branch.
        endValidation(codTag);
    }

//------------------------------------------------------------------------------

    public void aggregation(int codTag)
    {
        // Agregarile de la acest nivel
        DeclBanci db = (DeclBanci)_parent;
        // Every account counts toward the parent's total, rectifications included.
        db._agg_nr++;

        // Only tip_cont "2511" needs an IBAN. Even then the error is skipped when existaAlteIban
        // is true, and any other or absent tip_cont skips it too.
        if (_iban == null && ! existaAlteIban &&
                _tip_cont != null && _tip_cont.equals("2511"))
            _validator.addError(1, "R23.1", "",
                    "contul IBAN este obligatoriu pentru conturile curente");

        // Unless rectificare equals "S", a record whose existaBeneficiar flag is still false at
        // aggregation time gets RBenef.
        if (! existaBeneficiar &&
                (_rectificare == null || ! _rectificare.equals("S")))
            _validator.addError(1, "RBenef", "",
                    "Este obligatorie completarea sectiunii Beneficiar");
    }

    //------------------------------------------------------------------------------

    public void initialization()
    {
        // Both flags start false for each record, so R23.1 and RBenef fire unless something sets
        // them to true before aggregation runs.
        existaBeneficiar = false;
        existaAlteIban = false;
        _tip_cont = null;
        _tip_cont_ok = false;
        _rectificare = null;
        _rectificare_ok = false;
        _tip_client = null;
        _tip_client_f = 0;
        _tip_client_ok = false;
        _rezident = null;
        _rezident_f = 0;
        _rezident_ok = false;
        _cif = null;
        _cif_f = 0;
        _cif_ok = false;
        _den_client = null;
        _den_client_ok = false;
        _tara = null;
        _tara_ok = false;
        _judet = null;
        _judet_ok = false;
        _adresa = null;
        _adresa_ok = false;
        _tip_act = null;
        _tip_act_f = 0;
        _tip_act_ok = false;
        _identif = null;
        _identif_ok = false;
        _data_nastere = null;
        _data_nastere_ok = false;
        _iban = null;
        _iban_ok = false;
        _datai = null;
        _datai_ok = false;
        _datas = null;
        _datas_ok = false;
        _tip_moneda = null;
        _tip_moneda_ok = false;
        _cif_sucursala = null;
        _cif_sucursala_f = 0;
        _cif_sucursala_ok = false;
        _agentie = null;
        _agentie_ok = false;
        _extras = null;
        _extras_f = 0;
        _extras_ok = false;
        _tara_cores = null;
        _tara_cores_ok = false;
        _judet_cores = null;
        _judet_cores_ok = false;
        _localitate_cores = null;
        _localitate_cores_ok = false;
        _str_cores = null;
        _str_cores_ok = false;
        _nr_cores = null;
        _nr_cores_ok = false;
        _bl_cores = null;
        _bl_cores_ok = false;
        _sc_cores = null;
        _sc_cores_ok = false;
        _ap_cores = null;
        _ap_cores_ok = false;
        _comuna_cores = null;
        _comuna_cores_ok = false;
        _sat_cores = null;
        _sat_cores_ok = false;
        _adresa_cores = null;
        _adresa_cores_ok = false;
        _mail = null;
        _mail_ok = false;
        _ibanking = null;
        _ibanking_f = 0;
        _ibanking_ok = false;
        _telefon_cl = null;
        _telefon_cl_f = 0;
        _telefon_cl_ok = false;

        // The parsed dates go back to null so the R26 null guard does not see a previous record's
        // end date; the R25 datai check relies on _datai_ok, which is also reset here.
        _id_cont = null;
        _datai_f = null;
        _datas_f = null;
        _iban_redeschis = null;

        tip_inregistrare = null;
        tip_inregistrare_f = 0;
        nr_reg = null;
        tara_nastere = null;
        judet_nastere = null;
        regiune_nastere = null;
        localitate_nastere = null;

        nr_contract = null;
        bban = null;

        // Reset with the other per-record flags; no rule in this class reads it.
        _exista_identif_tit = false;
    }
}
