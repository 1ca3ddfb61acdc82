/*
 * Loads declaration records into the database through stored functions of the b101_loader package
 * and checks declared names against registry tables. connectDB must run first: it opens the base
 * connection, prepares one callable statement per loader function plus three lookup queries, and
 * creates the matcher that verificareNume uses. Each insert method binds the fields of one record
 * object to its statement by position, runs it, and passes the statement to establishResults with
 * a type label. Exceptions become a result string with code 4 and are not rethrown. endDeclaratie
 * calls the closing function and logs its message when the returned code is above 1.
 */
package fenlevio.v0;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Keeps one prepared statement per loader function for the life of the connection. Every method
 * reuses its own statement, so a method called before connectDB meets a null field. The
 * NullPointerException that follows is caught and reported like any other failure.
 */
public class DbAccessImpl extends DECDbAccessRoot {

	/**
	 * Each callable uses the form "? = call f(...)". Index 1 is the function's return value, index
	 * 2 is the function's first argument, registered as an INTEGER out parameter, and inputs start
	 * at index 3. The set index of the last input must equal the total number of question marks.
	 */
	private CallableStatement cstmtEndDeclaratie;
	private CallableStatement cstmtDeclBanci;
	private CallableStatement cstmtConturi;
	private CallableStatement cstmtAlteIban;
	private CallableStatement cstmtImputernicit;
	private CallableStatement cstmtCaseta;
	private CallableStatement cstmtCetatenie_tit;
	private CallableStatement cstmtRezidenta_tit;
	private CallableStatement cstmtIdentif_tit;
	private CallableStatement cstmtCetatenie_imp;
	private CallableStatement cstmtRezidenta_imp;
	private CallableStatement cstmtIdentif_imp;
	private CallableStatement cstmtBeneficiar;
	private CallableStatement cstmtCetatenie;
	private CallableStatement cstmtRezidenta;
	private CallableStatement cstmtIdentif;
	private CallableStatement cstmtTitularJCNT;
	private CallableStatement cstmtCetatenie_caseta;
	private CallableStatement cstmtRezidenta_caseta;
	private CallableStatement cstmtIdentif_caseta;

	/**
	 * These queries return the registered name for an identifier. verificareNume runs select_cnp
	 * or select_nif for 13-character identifiers and select_cui for shorter ones.
	 */
	private PreparedStatement select_cnp;
	private PreparedStatement select_nif;
	private PreparedStatement select_cui;
	/**
	 * Created lazily in connectDB and kept across reconnects, so only one matcher exists per
	 * instance.
	 */
	private Simetrie simetrie;
	// minimum accepted similarity between declared and registered name
	private final float REPER = 0.7F;

	/**
	 * Returns the base class's result when every statement prepares. If any statement fails it
	 * returns the exception text, the statements after it stay unprepared and the matcher is not
	 * created.
	 */
	@Override
	public String connectDB(Connection connection) {
		String ret = null;
		try {
			// Must come first, because _connection, which every statement below is prepared on, is
			// used only after the base class has connected.
			ret = super.connectDB(connection);

			// Two arguments: the out code at index 2 and the err flag at index 3.
			cstmtEndDeclaratie = _connection.prepareCall("{? = call b101_loader.end_declaratie(?, ?)}");
			// Fifteen function arguments plus the return slot make 16 indexes, matching
			// insertDeclBanci's last index of 16.
			cstmtDeclBanci = _connection.prepareCall("{? = call b101_loader.insert_B101(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?)}");
			// Forty-four arguments plus the return slot make 45 indexes; insertConturi binds 3
			// through 45.
			cstmtConturi = _connection.prepareCall("{? = call b101_loader.insert_conturi(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
			cstmtAlteIban = _connection.prepareCall("{? = call b101_loader.insert_alte_iban(?, ?, ?, ?, ?)}");
			cstmtCetatenie_tit = _connection.prepareCall("{? = call b101_loader.insert_cetatenie_tit(?, ?)}");
			cstmtRezidenta_tit = _connection.prepareCall("{? = call b101_loader.insert_rezidenta_tit(?, ?)}");
			cstmtIdentif_tit = _connection.prepareCall("{? = call b101_loader.insert_identif_tit(?, ?, ?)}");
			// Twenty-nine arguments plus the return slot make 30 indexes; insertTitularJCNT binds
			// 3 through 30.
			cstmtTitularJCNT = _connection.prepareCall("{? = call b101_loader.insert_titular_jcnt(?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?, ?,"
					+ "?, ?)}");
			// Thirty-seven arguments plus the return slot make 38 indexes, matching
			// insertImputernicit.
			cstmtImputernicit = _connection.prepareCall("{? = call b101_loader.insert_imputernicit(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?)}");
			cstmtCetatenie_imp = _connection.prepareCall("{? = call b101_loader.insert_cetatenie_imp(?, ?)}");
			cstmtRezidenta_imp = _connection.prepareCall("{? = call b101_loader.insert_rezidenta_imp(?, ?)}");
			cstmtIdentif_imp = _connection.prepareCall("{? = call b101_loader.insert_identif_imp(?, ?, ?)}");
			// Thirty-six arguments plus the return slot make 37 indexes, matching
			// insertBeneficiar.
			cstmtBeneficiar = _connection.prepareCall("{? = call b101_loader.insert_beneficiar(?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
					+ " ?, ?, ?, ?, ?, ?, ?)}");
			cstmtCetatenie = _connection.prepareCall("{? = call b101_loader.insert_cetatenie(?, ?)}");
			cstmtRezidenta = _connection.prepareCall("{? = call b101_loader.insert_rezidenta(?, ?)}");
			cstmtIdentif = _connection.prepareCall("{? = call b101_loader.insert_identif(?, ?, ?)}");
			// Thirty-eight arguments plus the return slot make 39 indexes, matching insertCaseta.
			cstmtCaseta = _connection.prepareCall("{? = call b101_loader.insert_caseta(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?)}");
			cstmtCetatenie_caseta = _connection.prepareCall("{? = call b101_loader.insert_cetatenie_caseta(?, ?)}");
			cstmtRezidenta_caseta = _connection.prepareCall("{? = call b101_loader.insert_rezidenta_caseta(?, ?)}");
			cstmtIdentif_caseta = _connection.prepareCall("{? = call b101_loader.insert_identif_caseta(?, ?, ?)}");
	

			// Oracle's convert to US7ASCII turns the stored name into 7-bit ASCII before it is
			// compared with the declared name.
			select_cnp = _connection.prepareStatement("select convert(nume,'US7ASCII'), convert(prenume,'US7ASCII') from ivg_rc.rcf_cnpnif where cnp_nif=?");
			select_nif = _connection.prepareStatement("select convert(nume,'US7ASCII'), convert(prenume,'US7ASCII') from contribpf.rcf_cnpnif where cnp_nif=? ");
			select_cui = _connection.prepareStatement("select convert(denumire,'US7ASCII') from codfisc.cod_platitori where cod_fiscal=?");

		} catch (Throwable ex) {
			// This early return skips the matcher creation below, so verificareNume fails until a
			// later connectDB succeeds.
			return ex.toString();
		}

		if (simetrie == null) {
			simetrie = new Simetrie();
		}

   	 
		return ret;
	}
	
	/**
	 * Returns null when the name matches closely enough, when either argument is null, or when cif
	 * has 11, 12 or more than 13 characters. Otherwise it returns a pair whose first element is a
	 * code and whose second is a message. Code "0" means a weak match or an unknown 13-digit value
	 * below the threshold. Code "1" means an unknown value in the other tables. Code "3" carries
	 * the text of any exception.
	 */
	public String[] verificareNume (String cif, String denumire){
		if (cif==null ) return null;
		if (denumire==null ) return null;
		String denumire_initiala=denumire;
		System.out.println("denumire_initiala="+denumire_initiala);
		// s[0] holds the code and s[1] holds the message; the array is returned only when
		// something needs reporting.
		String[] s=new String[2];
		ResultSet rs=null;
		//prelucrez denumirea
		denumire=denumire.trim();
		// Repeats until no double space remains. For example, four spaces become two on the first
		// pass and one on the second.
		while (denumire.contains("  "))
			denumire=denumire.replaceAll("  ", " ");
		// Only a leading title that stands as a word of its own is dropped, so a surname such as
		// Dragomir keeps its letters.
		if (denumire.startsWith("Dl"))
				denumire=denumire.replaceFirst("^Dl\\b", "");
		if (denumire.startsWith("Dna"))
			denumire=denumire.replaceFirst("^Dna\\b", "");
		if (denumire.startsWith("Dra"))
			denumire=denumire.replaceFirst("^Dra\\b", "");
		// Dots go after the title checks, so "Dl." still starts with "Dl" when those checks run.
		// For example, "Dl. Ion Pop" becomes ". Ion Pop" and then " Ion Pop" before upper-casing.
		denumire=denumire.replaceAll("\\.", "");
		denumire=denumire.toUpperCase();
		float rez=0;
		int retval=0;
		
		try{
			// Thirteen-character identifiers are searched by numeric value in one of two person
			// tables. Shorter ones fall through to the code-table lookup in the else branch.
			if (cif.length()==13) {
				//caut in baza de date ANAF in tabela adecvata
				if (Long.parseLong(cif)< 9000000000000L) {//CNP
					select_cnp.setString(1,cif);
					rs=select_cnp.executeQuery();
				}
				else {
					select_nif.setString(1,cif);
					rs=select_nif.executeQuery();
				}
				if (rs.next()){
					// Only the first row is used. The stored surname and first name are joined
					// with one space and upper-cased, matching the upper-cased declared name.
					rez=simetrie.fuzzyMatch(denumire, (rs.getString(1)+" "+rs.getString(2)).toUpperCase(),4);
					// A negative result means the score is below REPER (0.7). A score of 0.65
					// gives -1 and a warning showing "0.65", while 0.7 or more returns null.
					retval=Float.compare(rez,REPER);
					if (retval<0){
						s[0]="0";
						s[1]="Pentru CNP= "+cif+" numele declarat= "+denumire_initiala+" corespunde cu numele din baza ANAF doar cu o precizie de "+String.format("%.2f",rez);
						return s;
					}
					else //nu sunt diferente semnificative
						return null;
				}
				else{// nu se gaseste in baza de data => warning
					// Repeats the range test, so a missing row is code "0" for values below the
					// threshold and code "1" for the rest.
					if (Long.parseLong(cif)< 9000000000000L) {//CNP
						s[0]="0";
						s[1]="CNP= "+cif+" nu a fost gasit in baza de date ANAF";
						return s;
					}
					else{
						s[0]="1";
						s[1]="NIF= "+cif+" nu a fost gasit in baza de date ANAF";
						return s;
					}
					
				}
				
			}
			else{
				// Lengths 11 and 12 return null here, and so do lengths above 13, with no lookup.
				// Only identifiers of 10 characters or fewer reach select_cui.
				if (cif.length()>10) return null;
				select_cui.setString(1,cif);
				rs=select_cui.executeQuery();
				if(rs.next()){
					String denumire_baza=rs.getString(1);
					//prelucrez denumirea
					if (denumire_baza!=null){
						// Dots are stripped from the registered name as well, so "S.R.L." and
						// "SRL" compare alike on both sides.
						if (denumire_baza.contains(".")) 
							denumire_baza=denumire_baza.replaceAll("\\.", "");
					}
					// Uses the same threshold and matcher arguments as the 13-digit branch. The
					// warning message also carries the registered name after dot removal.
					rez=simetrie.fuzzyMatch(denumire, denumire_baza.toUpperCase(),4);
					retval=Float.compare(rez,REPER);
					if (retval<0){
						s[0]="0";
						s[1]="Pentru CUI= "+cif+" denumirea declarata= "+denumire_initiala+" corespunde cu denumirea din baza ANAF= "+denumire_baza+" doar cu o precizie de "+String.format("%.2f",rez);
						return s;
					}
					else //nu sunt diferente semnificative
						return null;
				}
				else{
					s[0]="1";
					s[1]="CUI= "+cif+" nu a fost gasit in baza de date ANAF";
					return s;
					
				}
				
			}
		}
		catch (Throwable e){
			// Code "3" covers SQL errors, parse errors and null values met during matching. The
			// message is the exception's toString text.
			s[0]="3";
			s[1]=e.toString();
			return s;
		}

		
	}
	
	
	/**
	 * Returns the VARCHAR the closing function returns, or the exception text. Errors are logged
	 * at level 2 when the out code is above 1, so every failure in this method, marked with code
	 * 4, is logged.
	 */
	public String endDeclaratie(int err) {
		String str = null;
		int typeErr = 0;
		try {
			// Out parameters are registered again on each call before executing, because the
			// statement object is reused across calls.
			cstmtEndDeclaratie.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtEndDeclaratie.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtEndDeclaratie.setInt(3, err);
			cstmtEndDeclaratie.execute();
			// A separate try keeps a failure while reading the outputs from hiding that execute
			// succeeded. Both paths still end with code 4 and the exception text.
			try {
				str = cstmtEndDeclaratie.getString(1);
				typeErr = cstmtEndDeclaratie.getInt(2);
			} catch (Throwable ex) {
				typeErr = 4;
				str = ex.toString();
			}
		} catch (Throwable ex) {
			typeErr = 4;
			str = ex.toString();
		}
		if (typeErr > 1)
			LogTrace.log("eroare endDeclaratie: " + str, 2);
		return str;
	}

	/**
	 * The record's fields bind in the order of the function's arguments. Moving or adding a setter
	 * shifts every later argument, so the index list must track the function signature exactly.
	 */
	public String insertDeclBanci(DeclBanci obj) {
		String type = "declBanci";
		try {
			// Registering the two outputs before execute lets establishResults receive a statement
			// whose return value and out code are available.
			cstmtDeclBanci.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtDeclBanci.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtDeclBanci.setString(3, obj._data_raportare);
			cstmtDeclBanci.setString(4, obj._nume_declar);
			cstmtDeclBanci.setString(5, obj._prenume_declar);
			cstmtDeclBanci.setString(6, obj._functie_declar);
			cstmtDeclBanci.setString(7, obj._cui);
			cstmtDeclBanci.setString(8, obj._denumire);
			cstmtDeclBanci.setString(9, obj._telefon);
			cstmtDeclBanci.setString(10, obj._fax);
			cstmtDeclBanci.setString(11, obj._email);
			cstmtDeclBanci.setString(12, obj._totalPlata_A);
			cstmtDeclBanci.setString(13, obj._tip_declaratie);
			cstmtDeclBanci.setString(14, obj._nr_istoric);
			cstmtDeclBanci.setString(15, obj._tip_istoric);
			cstmtDeclBanci.setString(16, obj.tip_cui);
			cstmtDeclBanci.execute();
			return establishResults(cstmtDeclBanci, type);
		} catch (Throwable ex) {
			// Any exception, including a null record or an unprepared statement, is converted
			// through the string form of establishResults with code 4. The type label is kept, so
			// the caller still gets a result string.
			return establishResults(ex.toString(), 4, type);
		}
	}

	/**
	 * Binds 43 inputs from a single Conturi record, at indexes 3 through 45, with index 45 last.
	 */
	public String insertConturi(Conturi obj) {
		String type = "conturi";
		try {
			cstmtConturi.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtConturi.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtConturi.setString(3, obj._tip_cont);
			cstmtConturi.setString(4, obj._rectificare);
			cstmtConturi.setString(5, obj._tip_client);
			cstmtConturi.setString(6, obj._rezident);
			cstmtConturi.setString(7, obj._cif);
			cstmtConturi.setString(8, obj._den_client);
			cstmtConturi.setString(9, obj._tara);
			cstmtConturi.setString(10, obj._judet);
			cstmtConturi.setString(11, obj._adresa);
			cstmtConturi.setString(12, obj._tip_act);
			cstmtConturi.setString(13, obj._identif);
			cstmtConturi.setString(14, obj._data_nastere);
			cstmtConturi.setString(15, obj._iban);
			cstmtConturi.setString(16, obj._id_cont);
			cstmtConturi.setString(17, obj._datai);
			cstmtConturi.setString(18, obj._datas);
			cstmtConturi.setString(19, obj._tip_moneda);
			cstmtConturi.setString(20, obj._cif_sucursala);
			cstmtConturi.setString(21, obj._agentie);
			cstmtConturi.setString(22, obj._extras);
			cstmtConturi.setString(23, obj._tara_cores);
			cstmtConturi.setString(24, obj._judet_cores);
			cstmtConturi.setString(25, obj._localitate_cores);
			cstmtConturi.setString(26, obj._str_cores);
			cstmtConturi.setString(27, obj._nr_cores);
			cstmtConturi.setString(28, obj._bl_cores);
			cstmtConturi.setString(29, obj._sc_cores);
			cstmtConturi.setString(30, obj._ap_cores);
			cstmtConturi.setString(31, obj._comuna_cores);
			cstmtConturi.setString(32, obj._sat_cores);
			cstmtConturi.setString(33, obj._adresa_cores);
			cstmtConturi.setString(34, obj._mail);
			cstmtConturi.setString(35, obj._ibanking);
			cstmtConturi.setString(36, obj._telefon_cl);
			cstmtConturi.setString(37, obj._iban_redeschis);
			cstmtConturi.setString(38, obj.tip_inregistrare);
			cstmtConturi.setString(39, obj.nr_reg);
			cstmtConturi.setString(40, obj.tara_nastere);
			cstmtConturi.setString(41, obj.judet_nastere);
			cstmtConturi.setString(42, obj.regiune_nastere);
			cstmtConturi.setString(43, obj.localitate_nastere);
			cstmtConturi.setString(44, obj.nr_contract);
			cstmtConturi.setString(45, obj.bban);
			
			cstmtConturi.execute();
			return establishResults(cstmtConturi, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	/**
	 * Binds 28 inputs, at indexes 3 through 30, in the same order as the argument list of
	 * insert_titular_jcnt.
	 */
	public String insertTitularJCNT(TitularJCNT obj) {
		String type = "titular_jcnt";
		try {
			cstmtTitularJCNT.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtTitularJCNT.registerOutParameter(2, java.sql.Types.INTEGER);
			
			cstmtTitularJCNT.setString(3, obj._tip_client_jcnt);
			cstmtTitularJCNT.setString(4, obj._rezident_jcnt);
			cstmtTitularJCNT.setString(5, obj._cif_jcnt);
			cstmtTitularJCNT.setString(6, obj._den_client_jcnt);
			cstmtTitularJCNT.setString(7, obj._tara_jcnt);
			cstmtTitularJCNT.setString(8, obj._judet_jcnt);
			cstmtTitularJCNT.setString(9, obj._adresa_jcnt);
			cstmtTitularJCNT.setString(10, obj._tip_act_jcnt); 
			cstmtTitularJCNT.setString(11, obj._identif_jcnt);
			cstmtTitularJCNT.setString(12, obj._data_nastere_jcnt);
			cstmtTitularJCNT.setString(13, obj._tara_cores_jcnt);
			cstmtTitularJCNT.setString(14, obj._judet_cores_jcnt);
			cstmtTitularJCNT.setString(15, obj._localitate_cores_jcnt);
			cstmtTitularJCNT.setString(16, obj._str_cores_jcnt);
			cstmtTitularJCNT.setString(17, obj._nr_cores_jcnt);
			cstmtTitularJCNT.setString(18, obj._bl_cores_jcnt);
			cstmtTitularJCNT.setString(19, obj._sc_cores_jcnt);
			cstmtTitularJCNT.setString(20, obj._ap_cores_jcnt);
			cstmtTitularJCNT.setString(21, obj._comuna_cores_jcnt);
			cstmtTitularJCNT.setString(22, obj._sat_cores_jcnt);
			cstmtTitularJCNT.setString(23, obj._adresa_cores_jcnt);
			cstmtTitularJCNT.setString(24, obj._mail_jcnt);
			cstmtTitularJCNT.setString(25, obj._telefon_cl_jcnt);
			cstmtTitularJCNT.setString(26, obj.nr_reg_jcnt);
			cstmtTitularJCNT.setString(27, obj.tara_nastere_jcnt);
			cstmtTitularJCNT.setString(28, obj.judet_nastere_jcnt);
			cstmtTitularJCNT.setString(29, obj.regiune_nastere_jcnt);
			cstmtTitularJCNT.setString(30, obj.localitate_nastere_jcnt);
			
			cstmtTitularJCNT.execute();
			return establishResults(cstmtTitularJCNT, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	/**
	 * Binds four inputs, at indexes 3 through 6, then follows the same result and error path as
	 * the other insert methods.
	 */
	public String insertAlte_Iban(AlteIban obj) {
		String type = "alte_iban";
		try 
		{
			cstmtAlteIban.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtAlteIban.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtAlteIban.setString(3, obj.alt_iban);
			cstmtAlteIban.setString(4, obj.den_banca);
			cstmtAlteIban.setString(5, obj.tara_banca);
			cstmtAlteIban.setString(6, obj.tip_moneda_iban );
			cstmtAlteIban.execute();
			return establishResults(cstmtAlteIban, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	}
	/**
	 * The short statements below bind one input (country code) or two (identifier then country
	 * code). They register and report results in the same way as the larger inserts.
	 */
	public String insertCetatenie_tit(CetatenieTit obj) {
		String type = "cetatenie_tit";
		try 
		{
			cstmtCetatenie_tit.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtCetatenie_tit.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtCetatenie_tit.setString(3, obj.cod_tara_tit);
			cstmtCetatenie_tit.execute();
			return establishResults(cstmtCetatenie_tit, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	public String insertRezidenta_tit(RezidentaTit obj) {
		String type = "rezidenta_tit";
		try 
		{
			cstmtRezidenta_tit.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtRezidenta_tit.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtRezidenta_tit.setString(3, obj.cod_tara_rez_tit);
			cstmtRezidenta_tit.execute();
			return establishResults(cstmtRezidenta_tit, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
		
	}
	/**
	 * The identifier binds before its country code, matching index 3 then index 4 of
	 * insert_identif_tit.
	 */
	public String insertIdentif_tit(IdentifTit obj) {
		String type = "identif_tit";
		try 
		{
			cstmtIdentif_tit.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtIdentif_tit.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtIdentif_tit.setString(3, obj.tin_tit);
			cstmtIdentif_tit.setString(4, obj.cod_tara_tin_tit);
			cstmtIdentif_tit.execute();
			return establishResults(cstmtIdentif_tit, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	
	/**
	 * Binds 36 inputs, at indexes 3 through 38. The address fields appear twice, the second set
	 * using names ending in _c.
	 */
	public String insertImputernicit(Imputernicit obj) {
		String type = "imputernicit";
		try {
			cstmtImputernicit.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtImputernicit.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtImputernicit.setString(3, obj._cif_imp);
			cstmtImputernicit.setString(4, obj._nume_imp);
			cstmtImputernicit.setString(5, obj._tip_imputernicit);
			cstmtImputernicit.setString(6, obj._explicatie_calitate);
			cstmtImputernicit.setString(7, obj._tip_act_imp);
			cstmtImputernicit.setString(8, obj._serie);
			cstmtImputernicit.setString(9, obj._data_nastere_imp);
			cstmtImputernicit.setString(10, obj._datai_imp);
			cstmtImputernicit.setString(11, obj._datas_imp);
			cstmtImputernicit.setString(12, obj._tara_imp);
			cstmtImputernicit.setString(13, obj._judet_imp);
			cstmtImputernicit.setString(14, obj._localitate);
			cstmtImputernicit.setString(15, obj._str);
			cstmtImputernicit.setString(16, obj._nr);
			cstmtImputernicit.setString(17, obj._bl);
			cstmtImputernicit.setString(18, obj._sc);
			cstmtImputernicit.setString(19, obj._ap);
			cstmtImputernicit.setString(20, obj._comuna);
			cstmtImputernicit.setString(21, obj._adresa_imp);
			cstmtImputernicit.setString(22, obj._telefon_imp);
			cstmtImputernicit.setString(23, obj.tara_nastere_imp);
			cstmtImputernicit.setString(24, obj.judet_nastere_imp);
			cstmtImputernicit.setString(25, obj.regiune_nastere_imp);
			cstmtImputernicit.setString(26, obj.localitate_nastere_imp);
			cstmtImputernicit.setString(27, obj._rezident_imp);
			cstmtImputernicit.setString(28, obj._tara_imp_c);
			cstmtImputernicit.setString(29, obj._judet_imp_c);
			cstmtImputernicit.setString(30, obj._localitate_imp_c);
			cstmtImputernicit.setString(31, obj._str_imp_c);
			cstmtImputernicit.setString(32, obj._nr_imp_c);
			cstmtImputernicit.setString(33, obj._bl_imp_c);
			cstmtImputernicit.setString(34, obj._sc_imp_c);
			cstmtImputernicit.setString(35, obj._ap_imp_c);
			cstmtImputernicit.setString(36, obj._comuna_imp_c);
			cstmtImputernicit.setString(37, obj._adresa_imp_c);
			cstmtImputernicit.setString(38, obj._telefon_imp_c);
			cstmtImputernicit.execute();
			return establishResults(cstmtImputernicit, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	
	
	/**
	 * Binds a single input at index 3, with the same two outputs registered first.
	 */
	public String insertCetatenie_imp(CetatenieImp obj) {
		String type = "cetatenie_imp";
		try 
		{
			cstmtCetatenie_imp.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtCetatenie_imp.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtCetatenie_imp.setString(3, obj.cod_tara_imp);
			cstmtCetatenie_imp.execute();
			return establishResults(cstmtCetatenie_imp, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	public String insertRezidenta_imp(RezidentaImp obj) {
		String type = "rezidenta_imp";
		try 
		{
			cstmtRezidenta_imp.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtRezidenta_imp.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtRezidenta_imp.setString(3, obj.cod_tara_rez_imp);
			cstmtRezidenta_imp.execute();
			return establishResults(cstmtRezidenta_imp, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	/**
	 * The identifier binds at index 3 and the country code at index 4, as in the other identif
	 * statements.
	 */
	public String insertIdentif_imp(IdentifImp obj) {
		String type = "identif_imp";
		try {
			cstmtIdentif_imp.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtIdentif_imp.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtIdentif_imp.setString(3, obj.tin_imp);
			cstmtIdentif_imp.setString(4, obj.cod_tara_tin_imp);
			
			cstmtIdentif_imp.execute();
			return establishResults(cstmtIdentif_imp, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
		
	}
	
	/**
	 * Binds 35 inputs, at indexes 3 through 37. The last two are the act type and series, which
	 * follow the telephone field of the second address.
	 */
	public String insertBeneficiar(Beneficiar obj) {
		String type = "beneficiar";
		try {
			cstmtBeneficiar.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtBeneficiar.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtBeneficiar.setString(3, obj._denumire);
			cstmtBeneficiar.setString(4, obj._tip_persoana);
			cstmtBeneficiar.setString(5, obj._data_i_benef);
			cstmtBeneficiar.setString(6, obj._data_f_benef);
			cstmtBeneficiar.setString(7, obj._data_nastere_benef);
			cstmtBeneficiar.setString(8, obj._rezident_benef);
			cstmtBeneficiar.setString(9, obj._tara_nastere_benef);
			cstmtBeneficiar.setString(10, obj._judet_nastere_benef);
			cstmtBeneficiar.setString(11, obj._regiune_nastere_benef);
			cstmtBeneficiar.setString(12, obj._localitate_nastere_benef);
			cstmtBeneficiar.setString(13, obj._cif_benef);
			cstmtBeneficiar.setString(14, obj._tara_benef);
			cstmtBeneficiar.setString(15, obj._judet_benef);
			cstmtBeneficiar.setString(16, obj._localitate_benef);
			cstmtBeneficiar.setString(17, obj._str_benef);
			cstmtBeneficiar.setString(18, obj._nr_benef);
			cstmtBeneficiar.setString(19, obj._bl_benef);
			cstmtBeneficiar.setString(20, obj._sc_benef);
			cstmtBeneficiar.setString(21, obj._ap_benef);
			cstmtBeneficiar.setString(22, obj._comuna_benef);
			cstmtBeneficiar.setString(23, obj._adresa_benef);
			cstmtBeneficiar.setString(24, obj._telefon_benef);
			cstmtBeneficiar.setString(25, obj._tara_benef_c);
			cstmtBeneficiar.setString(26, obj._judet_benef_c);
			cstmtBeneficiar.setString(27, obj._localitate_benef_c);
			cstmtBeneficiar.setString(28, obj._str_benef_c);
			cstmtBeneficiar.setString(29, obj._nr_benef_c);
			cstmtBeneficiar.setString(30, obj._bl_benef_c);
			cstmtBeneficiar.setString(31, obj._sc_benef_c);
			cstmtBeneficiar.setString(32, obj._ap_benef_c);
			cstmtBeneficiar.setString(33, obj._comuna_benef_c);
			cstmtBeneficiar.setString(34, obj._adresa_benef_c);
			cstmtBeneficiar.setString(35, obj._telefon_benef_c);
			cstmtBeneficiar.setString(36, obj._tip_act_benef);
			cstmtBeneficiar.setString(37, obj._serie_benef);
			
			cstmtBeneficiar.execute();
			return establishResults(cstmtBeneficiar, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	
	/**
	 * Same pattern as the _tit and _imp variants, but it calls insert_cetatenie with its own
	 * statement.
	 */
	public String insertCetatenie(Cetatenie obj) {
		String type = "cetatenie";
		try 
		{
			cstmtCetatenie.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtCetatenie.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtCetatenie.setString(3, obj.cod_tara);
			cstmtCetatenie.execute();
			return establishResults(cstmtCetatenie, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	/**
	 * Binds only cod_tara_rez at index 3; the return value and out code use indexes 1 and 2.
	 */
	public String insertRezidenta(Rezidenta obj) {
		String type = "rezidenta";
		try 
		{
			cstmtRezidenta.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtRezidenta.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtRezidenta.setString(3, obj.cod_tara_rez);
			cstmtRezidenta.execute();
			return establishResults(cstmtRezidenta, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	/**
	 * The identifier binds at index 3 and the country code at index 4, then the statement runs and
	 * its result goes to establishResults.
	 */
	public String insertIdentif(Identif obj) {
		String type = "identif";
		try {
			cstmtIdentif.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtIdentif.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtIdentif.setString(3, obj.tin);
			cstmtIdentif.setString(4, obj.cod_tara_tin);
			
			cstmtIdentif.execute();
			return establishResults(cstmtIdentif, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
		
	}
	
	
	/**
	 * Binds 37 inputs, at indexes 3 through 39. _rezident_caseta comes last at index 39, after the
	 * second address block.
	 */
	public String insertCaseta(Caseta obj) {
		String type = "caseta";
		try {
			cstmtCaseta.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtCaseta.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtCaseta.setString(3, obj._id);
			cstmtCaseta.setString(4, obj._rectificare);
			cstmtCaseta.setString(5, obj._contract_expirat);
			cstmtCaseta.setString(6, obj._cif_detin);
			cstmtCaseta.setString(7, obj._nume_detin);
			cstmtCaseta.setString(8, obj._tip_act_detin);
			cstmtCaseta.setString(9, obj._serie_detin);
			cstmtCaseta.setString(10, obj._data_nastere_detin);
			cstmtCaseta.setString(11, obj._datai_detin);
			cstmtCaseta.setString(12, obj._datas_detin);
			cstmtCaseta.setString(13, obj._telefon_detin);
			cstmtCaseta.setString(14, obj._tara_nastere_caseta);
			cstmtCaseta.setString(15, obj._judet_nastere_caseta);
			cstmtCaseta.setString(16, obj._regiune_nastere_caseta);
			cstmtCaseta.setString(17, obj._localitate_nastere_caseta);
			cstmtCaseta.setString(18, obj._tara_caseta);
			cstmtCaseta.setString(19, obj._judet_caseta);
			cstmtCaseta.setString(20, obj._localitate_caseta);
			cstmtCaseta.setString(21, obj._str_caseta);
			cstmtCaseta.setString(22, obj._nr_caseta);
			cstmtCaseta.setString(23, obj._bl_caseta);
			cstmtCaseta.setString(24, obj._sc_caseta);
			cstmtCaseta.setString(25, obj._ap_caseta);
			cstmtCaseta.setString(26, obj._comuna_caseta);
			cstmtCaseta.setString(27, obj._adresa_caseta);
			cstmtCaseta.setString(28, obj._tara_caseta_c);
			cstmtCaseta.setString(29, obj._judet_caseta_c);
			cstmtCaseta.setString(30, obj._localitate_caseta_c);
			cstmtCaseta.setString(31, obj._str_caseta_c);
			cstmtCaseta.setString(32, obj._nr_caseta_c);
			cstmtCaseta.setString(33, obj._bl_caseta_c);
			cstmtCaseta.setString(34, obj._sc_caseta_c);
			cstmtCaseta.setString(35, obj._ap_caseta_c);
			cstmtCaseta.setString(36, obj._comuna_caseta_c);
			cstmtCaseta.setString(37, obj._adresa_caseta_c);
			cstmtCaseta.setString(38, obj._telefon_caseta_c);
			cstmtCaseta.setString(39, obj._rezident_caseta);
			
			cstmtCaseta.execute();
			return establishResults(cstmtCaseta, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
	}
	/**
	 * Single-input statement for insert_cetatenie_caseta, with the country code at index 3.
	 */
	public String insertCetatenie_caseta(CetatenieCaseta obj) {
		String type = "cetatenie_caseta";
		try 
		{
			cstmtCetatenie_caseta.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtCetatenie_caseta.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtCetatenie_caseta.setString(3, obj.cod_tara_caseta);
			cstmtCetatenie_caseta.execute();
			return establishResults(cstmtCetatenie_caseta, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	/**
	 * Single-input statement for insert_rezidenta_caseta, with the code at index 3.
	 */
	public String insertRezidenta_caseta(RezidentaCaseta obj) {
		String type = "rezidenta_caseta";
		try 
		{
			cstmtRezidenta_caseta.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtRezidenta_caseta.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtRezidenta_caseta.setString(3, obj.cod_tara_rez_caseta);
			cstmtRezidenta_caseta.execute();
			return establishResults(cstmtRezidenta_caseta, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
	
	}
	/**
	 * The identifier binds at index 3 and the country code at index 4. A failure returns code 4
	 * with the label "identif_caseta".
	 */
	public String insertIdentif_caseta(IdentifCaseta obj) {
		String type = "identif_caseta";
		try {
			cstmtIdentif_caseta.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtIdentif_caseta.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtIdentif_caseta.setString(3, obj.tin_caseta);
			cstmtIdentif_caseta.setString(4, obj.cod_tara_tin_caseta);
			
			cstmtIdentif_caseta.execute();
			return establishResults(cstmtIdentif_caseta, type);
		} catch (Throwable ex) {
			return establishResults(ex.toString(), 4, type);
		}
		
		
	}
}
