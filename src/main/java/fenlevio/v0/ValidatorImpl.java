/*
 * Validates a declaration read as a stream of XML tags, on top of DECValidatorRoot. The
 * constructor gives the base class a tag table, a table of allowed tag order and the namespace,
 * and the base then calls validareStartTag and validareEndTag with numeric tag IDs.
 * initializareDocument has to run before the tags of each document, because it builds or resets
 * the pools of element objects those callbacks fill. On a start tag the matching pooled object is
 * initialized, checked and, if database writing is on, inserted through the DbAccessImpl from
 * getDbAccess; on the end tag it is aggregated and its counter moves to the next slot.
 * finalizareDocument copies header values from the declBanci object into an Info, but only when no
 * database object exists.
 */
package fenlevio.v0;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

public class ValidatorImpl extends DECValidatorRoot
{
	/**
	 * Passed to init in the constructor together with _taguri and _tabelPrecedenta.
	 */
	static final String DEC_NAMESPACE = "mfp:anaf:dgti:b101:declaratie:v1" ;

	/**
	 * The IDs run from 0 to 18 without gaps. Each one is a case label in both validation callbacks
	 * and the second argument of its DECTag. Most MAX_OCC_ constants both bound a tag in _taguri
	 * and set the length of its pool in initializareDocument; the exceptions are noted at those
	 * constants.
	 */
	static final int ID_DECLBANCI = 0 ;
	static final int ID_CONTURI = 1 ;
	/**
	 * Appears only in _taguri; every conturi element reuses the single _conturi object, so this
	 * value sizes no array.
	 */
	static final int MAX_OCC_CONTURI = 300000 ;
	static final int ID_CETATENIE_TIT = 2 ;
	static final int MAX_OCC_CETATENIE_TIT = 20 ;
	static final int ID_REZIDENTA_TIT = 3 ;
	static final int MAX_OCC_REZIDENTA_TIT = 20 ;
	static final int ID_IDENTIF_TIT = 4 ;
	static final int MAX_OCC_IDENTIF_TIT = 20 ;
	/**
	 * Has no MAX_OCC_ constant: its DECTag gets -1 as the fourth argument, and a single
	 * _imputernicit object is reused for every occurrence.
	 */
	static final int ID_IMPUTERNICIT = 5 ;
	static final int ID_CETATENIE_IMP = 6 ; 
	static final int MAX_OCC_CETATENIE_IMP = 20 ;
	static final int ID_REZIDENTA_IMP = 7 ; 
	static final int MAX_OCC_REZIDENTA_IMP = 20 ;
	static final int ID_IDENTIF_IMP = 8 ; 
	static final int MAX_OCC_IDENTIF_IMP = 20 ;
	static final int ID_BENEFICIAR = 9 ; 
	static final int MAX_OCC_BENEFICIAR = 300 ;
	static final int ID_CETATENIE = 10 ; 
	/**
	 * The cetatenie DECTag uses the literal 20, but this pool has 6000 slots. _cntCetatenie
	 * restarts only when a conturi starts, not for each beneficiar, so the cetatenie entries of
	 * all beneficiari in one account share one pool: 300 beneficiari times 20 each is 6000. The
	 * same holds for the rezidenta and identif constants below.
	 */
	static final int MAX_OCC_CETATENIE = 6000 ;
	static final int ID_REZIDENTA = 11 ; 
	static final int MAX_OCC_REZIDENTA = 6000 ;
	static final int ID_IDENTIF = 12 ; 
	static final int MAX_OCC_IDENTIF = 6000 ;
	static final int ID_CASETA = 13 ;
	/**
	 * Like MAX_OCC_CONTURI, appears only in _taguri; caseta uses the single _caseta object.
	 */
	static final int MAX_OCC_CASETA = 300000 ;
	static final int ID_CETATENIE_CASETA = 14 ;
	static final int MAX_OCC_CETATENIE_CASETA = 20 ;
	static final int ID_REZIDENTA_CASETA = 15 ;
	static final int MAX_OCC_REZIDENTA_CASETA = 20 ;
	static final int ID_IDENTIF_CASETA = 16 ;
	static final int MAX_OCC_IDENTIF_CASETA = 20 ;
	static final int ID_TITULAR_JCNT = 17 ;
	static final int MAX_OCC_TITULAR_JCNT = 100 ;
	static final int ID_ALTE_IBAN = 18 ;
	static final int MAX_OCC_ALTE_IBAN = 10 ;
	
	/**
	 * Holds one DECTag per ID, 19 in all, listed in nesting order as the level comments show.
	 * Array position differs from ID: titular_jcnt, ID 17, is sixth. The boolean is true only for
	 * declBanci, conturi, imputernicit, beneficiar and caseta, which are the five tags the order
	 * table that follows gives children. In that table, each child of conturi after the first
	 * (alte_iban, cetatenie_tit, rezidenta_tit, identif_tit, titular_jcnt, imputernicit,
	 * beneficiar) is paired with the end of every earlier sibling. A new tag therefore needs
	 * entries there as well.
	 */
	private static DECTag _taguri[] = { new DECTag( "declBanci", ID_DECLBANCI, 1, 1, true ),
			// level-2			
			new DECTag( "conturi", ID_CONTURI, 0, MAX_OCC_CONTURI, true ),
			// level-3
			new DECTag( "cetatenie_tit", ID_CETATENIE_TIT, 0, MAX_OCC_CETATENIE_TIT, false ),
			new DECTag( "rezidenta_tit", ID_REZIDENTA_TIT, 0, MAX_OCC_REZIDENTA_TIT, false ),
			new DECTag( "identif_tit", ID_IDENTIF_TIT, 0, MAX_OCC_IDENTIF_TIT, false ),
			new DECTag( "titular_jcnt", ID_TITULAR_JCNT, 0, MAX_OCC_TITULAR_JCNT, false ),
			new DECTag( "alte_iban", ID_ALTE_IBAN, 0, MAX_OCC_ALTE_IBAN, false ),
			// level-3
			new DECTag( "imputernicit", ID_IMPUTERNICIT, 0, -1, true ),
			// level-4
			new DECTag( "cetatenie_imp", ID_CETATENIE_IMP, 0, MAX_OCC_CETATENIE_IMP, false ),
			new DECTag( "rezidenta_imp", ID_REZIDENTA_IMP, 0, MAX_OCC_REZIDENTA_IMP, false ),
			new DECTag( "identif_imp", ID_IDENTIF_IMP, 0, MAX_OCC_IDENTIF_IMP, false ),
			// sub-level conturi
			new DECTag( "beneficiar", ID_BENEFICIAR, 0, MAX_OCC_BENEFICIAR, true ),
			// level-4 
			new DECTag( "cetatenie", ID_CETATENIE, 0, 20, false ),
			new DECTag( "rezidenta", ID_REZIDENTA, 0, 20, false ),
			new DECTag( "identif", ID_IDENTIF, 0, 20, false ),
			// level-2
			new DECTag( "caseta", ID_CASETA, 0, MAX_OCC_CASETA, true ),
			// level-3
			new DECTag( "cetatenie_caseta", ID_CETATENIE_CASETA, 0, MAX_OCC_CETATENIE_CASETA, false ),
			new DECTag( "rezidenta_caseta", ID_REZIDENTA_CASETA, 0, MAX_OCC_REZIDENTA_CASETA, false ),
			new DECTag( "identif_caseta", ID_IDENTIF_CASETA, 0, MAX_OCC_IDENTIF_CASETA, false ) } ;

	// allowed order of start and end tags
	private static long _tabelPrecedenta[] = { 
		start( ID_DECLBANCI ), 
			startStart( ID_CONTURI, ID_DECLBANCI ), startEnd( ID_CONTURI, ID_CONTURI ),
			startStart( ID_ALTE_IBAN, ID_CONTURI ), startEnd( ID_ALTE_IBAN, ID_ALTE_IBAN ),
			startStart( ID_CETATENIE_TIT, ID_CONTURI ), startEnd( ID_CETATENIE_TIT, ID_ALTE_IBAN ),	
				startEnd( ID_CETATENIE_TIT, ID_CETATENIE_TIT ),
			startStart( ID_REZIDENTA_TIT, ID_CONTURI ), startEnd( ID_REZIDENTA_TIT, ID_ALTE_IBAN ),
				startEnd( ID_REZIDENTA_TIT, ID_CETATENIE_TIT ),
				startEnd( ID_REZIDENTA_TIT, ID_REZIDENTA_TIT ),
			startStart( ID_IDENTIF_TIT, ID_CONTURI ), startEnd( ID_IDENTIF_TIT, ID_ALTE_IBAN ),
				startEnd( ID_IDENTIF_TIT, ID_CETATENIE_TIT ), startEnd( ID_IDENTIF_TIT, ID_REZIDENTA_TIT ), 
				startEnd( ID_IDENTIF_TIT, ID_IDENTIF_TIT),
			startStart( ID_TITULAR_JCNT, ID_CONTURI ), startEnd( ID_TITULAR_JCNT, ID_ALTE_IBAN ),
				startEnd( ID_TITULAR_JCNT, ID_CETATENIE_TIT ), startEnd( ID_TITULAR_JCNT, ID_REZIDENTA_TIT ), startEnd( ID_TITULAR_JCNT, ID_IDENTIF_TIT),
				startEnd( ID_TITULAR_JCNT, ID_TITULAR_JCNT ),				
			startStart( ID_IMPUTERNICIT, ID_CONTURI ), startEnd( ID_IMPUTERNICIT, ID_ALTE_IBAN ), 
				startEnd( ID_IMPUTERNICIT, ID_CETATENIE_TIT ), startEnd( ID_IMPUTERNICIT, ID_REZIDENTA_TIT ), 
				startEnd( ID_IMPUTERNICIT, ID_IDENTIF_TIT ), startEnd( ID_IMPUTERNICIT, ID_TITULAR_JCNT ),
				startEnd( ID_IMPUTERNICIT, ID_IMPUTERNICIT ),						
					startStart( ID_CETATENIE_IMP, ID_IMPUTERNICIT ), startEnd( ID_CETATENIE_IMP, ID_CETATENIE_IMP ),			
					startStart( ID_REZIDENTA_IMP, ID_IMPUTERNICIT ), startEnd( ID_REZIDENTA_IMP, ID_CETATENIE_IMP ), 
						startEnd( ID_REZIDENTA_IMP, ID_REZIDENTA_IMP ),
					startStart( ID_IDENTIF_IMP, ID_IMPUTERNICIT ), startEnd( ID_IDENTIF_IMP, ID_CETATENIE_IMP ), 
						startEnd( ID_IDENTIF_IMP, ID_REZIDENTA_IMP ), startEnd( ID_IDENTIF_IMP, ID_IDENTIF_IMP ),				
			startStart( ID_BENEFICIAR, ID_CONTURI ), startEnd( ID_BENEFICIAR, ID_ALTE_IBAN ), 
				startEnd( ID_BENEFICIAR, ID_CETATENIE_TIT ), startEnd( ID_BENEFICIAR, ID_REZIDENTA_TIT ), 
				startEnd( ID_BENEFICIAR, ID_IDENTIF_TIT ), startEnd( ID_BENEFICIAR, ID_IMPUTERNICIT ),
				startEnd( ID_BENEFICIAR, ID_TITULAR_JCNT ), startEnd( ID_BENEFICIAR, ID_BENEFICIAR ),
					startStart( ID_CETATENIE, ID_BENEFICIAR ), startEnd( ID_CETATENIE, ID_CETATENIE ),
					startStart( ID_REZIDENTA, ID_BENEFICIAR ), startEnd( ID_REZIDENTA, ID_CETATENIE ),
						startEnd( ID_REZIDENTA, ID_REZIDENTA ),
					startStart( ID_IDENTIF, ID_BENEFICIAR ), startEnd( ID_IDENTIF, ID_CETATENIE ),
						startEnd( ID_IDENTIF, ID_REZIDENTA ), startEnd( ID_IDENTIF, ID_IDENTIF ),
			startStart( ID_CASETA, ID_DECLBANCI ), startEnd( ID_CASETA, ID_CONTURI ), startEnd( ID_CASETA, ID_CASETA ),
				startStart( ID_CETATENIE_CASETA, ID_CASETA ), startEnd( ID_CETATENIE_CASETA, ID_CETATENIE_CASETA ),
				startStart( ID_REZIDENTA_CASETA, ID_CASETA ), startEnd( ID_REZIDENTA_CASETA, ID_CETATENIE_CASETA ),
					startEnd( ID_REZIDENTA_CASETA, ID_REZIDENTA_CASETA),
				startStart( ID_IDENTIF_CASETA, ID_CASETA ), startEnd( ID_IDENTIF_CASETA, ID_CETATENIE_CASETA ),
					startEnd( ID_IDENTIF_CASETA, ID_REZIDENTA_CASETA ), startEnd( ID_IDENTIF_CASETA, ID_IDENTIF_CASETA ),
					
		endStart( ID_DECLBANCI, ID_DECLBANCI ), endEnd( ID_DECLBANCI, ID_CONTURI ), endEnd( ID_DECLBANCI, ID_CASETA ), 
		
			endStart( ID_CONTURI, ID_CONTURI ), endEnd( ID_CONTURI, ID_ALTE_IBAN ), 
				endEnd( ID_CONTURI, ID_CETATENIE_TIT ), endEnd( ID_CONTURI, ID_REZIDENTA_TIT ), 
				endEnd( ID_CONTURI, ID_IDENTIF_TIT ), endEnd( ID_CONTURI, ID_IMPUTERNICIT ), 
				endEnd( ID_CONTURI, ID_BENEFICIAR ), endEnd( ID_CONTURI, ID_TITULAR_JCNT ),

			endStart( ID_ALTE_IBAN, ID_ALTE_IBAN ), 
			endStart( ID_CETATENIE_TIT, ID_CETATENIE_TIT ), endStart( ID_REZIDENTA_TIT, ID_REZIDENTA_TIT ), 
			endStart( ID_IDENTIF_TIT, ID_IDENTIF_TIT ), endStart( ID_TITULAR_JCNT, ID_TITULAR_JCNT ), 
			endStart( ID_IMPUTERNICIT, ID_IMPUTERNICIT ), 
				endEnd( ID_IMPUTERNICIT, ID_CETATENIE_IMP ), endEnd( ID_IMPUTERNICIT, ID_REZIDENTA_IMP ), 
				endEnd( ID_IMPUTERNICIT, ID_IDENTIF_IMP ),
	
			endStart( ID_CETATENIE_IMP, ID_CETATENIE_IMP ), 
			endStart( ID_REZIDENTA_IMP, ID_REZIDENTA_IMP ), 
			endStart( ID_IDENTIF_IMP, ID_IDENTIF_IMP ),
			
			endStart( ID_BENEFICIAR, ID_BENEFICIAR ),			
				endEnd( ID_BENEFICIAR, ID_CETATENIE ), endEnd( ID_BENEFICIAR, ID_REZIDENTA ), 
				endEnd( ID_BENEFICIAR, ID_IDENTIF ),
			
			endStart( ID_CETATENIE, ID_CETATENIE ), endStart( ID_REZIDENTA, ID_REZIDENTA ), 
				endStart( ID_IDENTIF, ID_IDENTIF ),
			endStart( ID_CASETA, ID_CASETA ), 
				endEnd( ID_CASETA, ID_CETATENIE_CASETA ), endEnd( ID_CASETA, ID_REZIDENTA_CASETA ), 
				endEnd( ID_CASETA, ID_IDENTIF_CASETA ),
			endStart( ID_CETATENIE_CASETA, ID_CETATENIE_CASETA ), 
			endStart( ID_REZIDENTA_CASETA, ID_REZIDENTA_CASETA ), 
			endStart( ID_IDENTIF_CASETA, ID_IDENTIF_CASETA )	} ;
	
	/**
	 * Set only by getDbAccess. Every insert, the name lookup and endDeclaratie go through it, and
	 * finalizareDocument returns at once whenever it is non-null.
	 */
	private DbAccessImpl _dbObj = null ;
		
	// Structura declaratie
	
	// lvl-1 declaratie
	DeclBanci _B101 = null ;
	// lvl-2 data from declaratie
	Conturi _conturi = null ;
	/**
	 * Pool indexed by _cntAlte_iban, which restarts at 0 with each conturi, so slots are reused
	 * from account to account.
	 */
	AlteIban[] _alte_iban = null ;
	// lvl-3 subordinated to titular cont
	CetatenieTit[] _cetatenie_tit = null ;
	/**
	 * Built with a null parent; each start tag reparents the slot it uses to _conturi.
	 */
	RezidentaTit[] _rezidenta_tit = null ;
	IdentifTit[] _identif_tit = null ;
	TitularJCNT[] _titular_jcnt = null ;
	// lvl-3 imputernicit of cont
	Imputernicit _imputernicit = null ;
	// lvl-4 subordinated to imputernicit
	CetatenieImp[] _cetatenie_imp = null ;
	/**
	 * Unlike the titular pools, these slots are built with _imputernicit as parent and are never
	 * reparented in the start-tag callback.
	 */
	RezidentaImp[] _rezidenta_imp = null ;
	IdentifImp[] _identif_imp = null ;	
	// lvl-3 of conturi
	Beneficiar[] _beneficiar = null ;
	// lvl-4 subordinated to beneficiar
	Cetatenie[] _cetatenie = null ;
	/**
	 * Slots are reparented on each start tag to the beneficiar slot that is currently open.
	 */
	Rezidenta[] _rezidenta = null ;
	Identif[] _identif = null ;
	// lvl-2 of declaratie	
	Caseta _caseta = null ;
	// lvl-3 of caseta, subordinated to caseta
	CetatenieCaseta[] _cetatenie_caseta = null ;
	/**
	 * Each start tag reparents the slot it uses to _caseta.
	 */
	RezidentaCaseta[] _rezidenta_caseta = null ;
	IdentifCaseta[] _identif_caseta = null ;
	
	/**
	 * Both restart at 0 on each declBanci start and grow by one on each conturi or caseta end tag.
	 * They are pure counts, not pool indexes, because both tags reuse one object.
	 */
	int _cntConturi ;
	int _cntAlte_iban ;
	
	/**
	 * Each counter here is both the number of finished elements of its kind and the pool index of
	 * the element being filled. The start tag uses the slot at the count; the end tag aggregates
	 * that same slot and then increments. Example: the first cetatenie_tit start fills slot 0, its
	 * end raises the count to 1, and the next start fills slot 1.
	 */
	int _cntCetatenie_tit ; 
	int _cntRezidenta_tit ;
	int _cntIdentif_tit ;
	int _cntTitularJCNT ;
	
	/**
	 * Counts finished imputernicit elements in the current account; it restarts when a conturi
	 * starts.
	 */
	int _cntImputernicit ;
	/**
	 * These three restart at 0 on each imputernicit start, so every imputernicit refills its child
	 * pools from slot 0.
	 */
	int _cntCetatenie_imp ;
	int _cntRezidenta_imp ;
	int _cntIdentif_imp ;
	
	/**
	 * Restarts on conturi start, together with the three counters below, which a beneficiar start
	 * leaves unchanged.
	 */
	int _cntBeneficiar ;
	int _cntCetatenie ;
	int _cntRezidenta ;
	int _cntIdentif ;
	
	/**
	 * The three caseta child counters below restart on each caseta start; _cntCaseta itself
	 * restarts only with declBanci.
	 */
	int _cntCaseta ;
	int _cntCetatenie_caseta ;
	int _cntRezidenta_caseta ;
	int _cntIdentif_caseta ;
		
	/**
	 * Each exists flag becomes true when its own start tag is seen; parent start tags clear the
	 * flags of their children.
	 */
	boolean _existsConturi ;
	boolean _existsAlte_Iban ;
	
	/**
	 * Cleared on each conturi start.
	 */
	boolean _existsCetatenie_tit ;
	boolean _existsRezidenta_tit ;
	boolean _existsIdentif_tit ;
	
	/**
	 * Cleared on conturi start; the three imputernicit child flags are cleared on imputernicit
	 * start.
	 */
	boolean _existsImputernicit ;
	boolean _existsTitularJCNT ;
	
	boolean _existsCetatenie_imp ;
	boolean _existsRezidenta_imp ;
	boolean _existsIdentif_imp ;
	
	/**
	 * Cleared on conturi start, while the three flags below are cleared on each beneficiar start.
	 */
	boolean _existsBeneficiar ;
	// subordinated to beneficiar
	boolean _existsCetatenie ;
	boolean _existsRezidenta ;
	boolean _existsIdentif ;
	
	/**
	 * Cleared on declBanci start; the caseta child flags are cleared on each caseta start.
	 */
	boolean _existsCaseta ;	
	boolean _existsCetatenie_caseta ;
	boolean _existsRezidenta_caseta ;
	boolean _existsIdentif_caseta ;
	
	/**
	 * Result of verificareNume for the current account. Element 1 becomes the error text and
	 * element 0 is parsed as an integer and passed as the last argument of addError.
	 */
	private String rezultat[];
	/**
	 * A copy of _writeDB taken at the end of initializareDocument.
	 */
	protected boolean verificare ;
	
	public ValidatorImpl()
	{				
		// Only registers the tables with the base class; no element objects exist until
		// initializareDocument runs.
		init( _taguri, _tabelPrecedenta, DEC_NAMESPACE ) ;
	}
	
	/**
	 * The first call allocates every pool: 60 titular, 100 titular_jcnt, 10 alte_iban, 60
	 * imputernicit, 300 beneficiar, 18000 beneficiar child, 60 caseta child objects and 4 single
	 * objects, 18594 in all. Later calls reuse them through setParams instead of allocating again.
	 */
	public void initializareDocument()
	{
		// A null _B101 marks that the pools have not been built yet.
		if( _B101 == null ) {
			// Parents given at construction: none for DeclBanci, _B101 for Conturi and Caseta,
			// _imputernicit for the imputernicit child pools, and null for the rest, which get
			// their parent from setParent in validareStartTag.
			_B101 = new DeclBanci(this, null) ;
			_conturi = new Conturi(this, _B101) ;
			_cetatenie_tit = new CetatenieTit[MAX_OCC_CETATENIE_TIT] ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_TIT ; i++ )
				_cetatenie_tit[i] = new CetatenieTit(this, null) ;
			_rezidenta_tit = new RezidentaTit[MAX_OCC_REZIDENTA_TIT] ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_TIT ; i++ )
				_rezidenta_tit[i] = new RezidentaTit(this, null) ;
			_identif_tit = new IdentifTit[MAX_OCC_IDENTIF_TIT] ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_TIT ; i++ )
				_identif_tit[i] = new IdentifTit(this, null) ;
			_titular_jcnt = new TitularJCNT[MAX_OCC_TITULAR_JCNT] ;
			for( int i = 0 ; i < MAX_OCC_TITULAR_JCNT ; i++ )
				_titular_jcnt[i] = new TitularJCNT(this, null) ;
			_alte_iban = new AlteIban[MAX_OCC_ALTE_IBAN] ;
			for( int i = 0 ; i < MAX_OCC_ALTE_IBAN ; i++ )
				_alte_iban[i] = new AlteIban(this, null) ;
			_imputernicit = new Imputernicit(this, null) ;
			_cetatenie_imp = new CetatenieImp[MAX_OCC_CETATENIE_IMP] ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_IMP ; i++ )
				_cetatenie_imp[i] = new CetatenieImp(this, _imputernicit) ;
			_rezidenta_imp = new RezidentaImp[MAX_OCC_REZIDENTA_IMP] ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_IMP ; i++ )
				_rezidenta_imp[i] = new RezidentaImp(this, _imputernicit) ;
			_identif_imp = new IdentifImp[MAX_OCC_IDENTIF_IMP] ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_IMP ; i++ )
				_identif_imp[i] = new IdentifImp(this, _imputernicit) ;
			_beneficiar = new Beneficiar[MAX_OCC_BENEFICIAR] ;
			for( int i = 0 ; i < MAX_OCC_BENEFICIAR ; i++ )
				_beneficiar[i] = new Beneficiar(this, null) ;
			_cetatenie = new Cetatenie[MAX_OCC_CETATENIE] ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE ; i++ )
				_cetatenie[i] = new Cetatenie(this, null) ;
			_rezidenta = new Rezidenta[MAX_OCC_REZIDENTA] ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA ; i++ )
				_rezidenta[i] = new Rezidenta(this, null) ;
			_identif = new Identif[MAX_OCC_IDENTIF] ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF ; i++ )
				_identif[i] = new Identif(this, null) ;
			_caseta = new Caseta(this, _B101) ;
			_cetatenie_caseta = new CetatenieCaseta[MAX_OCC_CETATENIE_CASETA] ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_CASETA ; i++ )
				_cetatenie_caseta[i] = new CetatenieCaseta(this, null) ;
			_rezidenta_caseta = new RezidentaCaseta[MAX_OCC_REZIDENTA_CASETA] ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_CASETA ; i++ )
				_rezidenta_caseta[i] = new RezidentaCaseta(this, null) ;
			_identif_caseta = new IdentifCaseta[MAX_OCC_IDENTIF_CASETA] ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_CASETA ; i++ )
				_identif_caseta[i] = new IdentifCaseta(this, null) ;
		} else {
			// Calls setParams on exactly the objects the first branch allocates, so any new pool
			// has to be added to both branches.
			_B101.setParams() ;
			_conturi.setParams() ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_TIT ; i++ )
				_cetatenie_tit[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_TIT ; i++ )
				_rezidenta_tit[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_TIT ; i++ )
				_identif_tit[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_TITULAR_JCNT ; i++ )
				_titular_jcnt[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_ALTE_IBAN ; i++ )
				_alte_iban[i].setParams() ;
			_imputernicit.setParams() ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_IMP ; i++ )
				_cetatenie_imp[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_IMP ; i++ )
				_rezidenta_imp[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_IMP ; i++ )
				_identif_imp[i].setParams() ;			
			for( int i = 0 ; i < MAX_OCC_BENEFICIAR ; i++ )
				_beneficiar[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE ; i++ )
				_cetatenie[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA ; i++ )
				_rezidenta[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF ; i++ )
				_identif[i].setParams() ;
			_caseta.setParams() ;
			for( int i = 0 ; i < MAX_OCC_CETATENIE_CASETA ; i++ )
				_cetatenie_caseta[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_REZIDENTA_CASETA ; i++ )
				_rezidenta_caseta[i].setParams() ;
			for( int i = 0 ; i < MAX_OCC_IDENTIF_CASETA ; i++ )
				_identif_caseta[i].setParams() ;
		}
		// Taken after the pools are ready; validareStartTag uses it as a second condition for the
		// name lookup.
		verificare = this._writeDB;
    }

    /**
     * Fills the Info from the values gathered in _B101 while the tags were validated.
     */
    public void finalizareDocument(Info info) 
    {
    	// When getDbAccess has created a database object, no Info field is set at all.
    	if(_dbObj != null)    		  
    		return;
    	// The period type is the fixed value "L"; month and year come from _B101 and are set even
    	// when extraction stops below.
    	info._tipPerioada = "L"	;
    	info._luna = _B101.luna ;
		info._an = _B101.an ;
		// validareStartTag turns a flag value of 1 into 2 at the declBanci start; any nonzero
		// value ends the method here, leaving only the three period fields set.
		if (_extractValuesFlag != 0) return;
		// Each string field goes through adjustString before it is stored.
		info._numeDeclar = adjustString(_B101._nume_declar);
		info._prenumeDeclar = adjustString(_B101._prenume_declar);
		info._functieDeclar = adjustString(_B101._functie_declar);
		info._cif = adjustString(_B101._cui);
		info._denumire = adjustString(_B101._denumire);
		info._telefon = adjustString(_B101._telefon);
		info._fax = adjustString(_B101._fax);
		info._mail = adjustString(_B101._email);
		info._sumaControl = adjustString(_B101._totalPlata_A);
		info.setValue( "data_raportare", adjustString(_B101._data_raportare) ) ;
		// agg_s is the total count minus the caseta count, and agg_s1 is the caseta count.
		// Example: _agg_nr 12 and _agg_casete 5 give agg_s "7" and agg_s1 "5".
		info.setValue( "agg_s", adjustString( Long.toString(_B101._agg_nr - _B101._agg_casete) ) );
		info.setValue( "agg_s1", adjustString( Long.toString(_B101._agg_casete) ) );
    }
    
    /**
     * Creates a new DbAccessImpl on each call and keeps it in _dbObj, replacing any earlier one.
     */
    protected DECDbAccessRoot getDbAccess()
    {
    	_dbObj = new DbAccessImpl();
    	return _dbObj;
    }
    
    /**
     * Always returns 0; problems are reported through addError in the conturi case and otherwise
     * through the checkTag calls. Every case follows the same order: reset child state,
     * initialization, checkTag(0), then the insert if _writeDB is set.
     */
    public int validareStartTag(int nTagId) 
    {
    	switch( nTagId )
    	{
    	// Resets the declaration-level flags and counters before the header object is checked.
    	case ID_DECLBANCI :
    		_existsConturi = false;
    		_existsCaseta = false;
    		
    		_cntConturi = 0;
    		_cntCaseta = 0;
    		
    		_B101.initialization();
    		_B101.checkTag( 0 );
    		// Moves the extraction flag from 1 to 2; finalizareDocument stops after the period
    		// fields for any nonzero value.
    		if( _extractValuesFlag == 1 ) _extractValuesFlag = 2;
    		if(_writeDB)
    			_dbObj.insertDeclBanci( _B101 );
    		break ;
    		
    	// Resets all account-level counters, including the beneficiar child counters, because
    	// those pools are indexed per account rather than per beneficiar.
    	case ID_CONTURI :
    		_existsConturi = true;
    		_existsCetatenie_tit = false;
    		_existsRezidenta_tit = false;
    		_existsIdentif_tit = false;
    		_existsImputernicit = false;
    		_existsBeneficiar = false;
    		_existsTitularJCNT = false;
    		
    		_cntImputernicit = 0;
    		_cntCetatenie_tit = 0;
    		_cntRezidenta_tit = 0;
    		_cntIdentif_tit = 0;
    		_cntBeneficiar = 0;
    		_cntCetatenie = 0;
    		_cntRezidenta = 0;
    		_cntIdentif = 0;
    		_cntTitularJCNT = 0;
    		_cntAlte_iban = 0;
    		
    		_conturi.initialization();  
    		_conturi.checkTag( 0 );
    		// The lookup on the account's _cif and _den_client runs when either flag is true. A
    		// non-null result becomes an error; Integer.parseInt throws NumberFormatException if
    		// element 0 is not integer text.
    		if(this._writeDB || verificare){
    			rezultat = _dbObj.verificareNume(_conturi._cif, _conturi._den_client);
    			if(rezultat != null) {
    				addError(1, "VerifBazaANAF", "", rezultat[1], Integer.parseInt(rezultat[0]));
    			}
    		}
    		// The insert comes after the lookup and does not depend on its result, so the account
    		// is stored even when the lookup reported an error.
    		if(this._writeDB)
    			_dbObj.insertConturi( _conturi );      		
    		break ;
    		
    	// The slot at _cntCetatenie_tit is the one being filled; reparenting it on every use ties
    	// the reused pooled object to the current account.
    	case ID_CETATENIE_TIT :
    		_existsCetatenie_tit = true;
    		_cetatenie_tit[_cntCetatenie_tit].setParent(_conturi);
    		_cetatenie_tit[_cntCetatenie_tit].initialization();
    		_cetatenie_tit[_cntCetatenie_tit].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertCetatenie_tit( _cetatenie_tit[_cntCetatenie_tit] );
    		break ;
    		
    	case ID_REZIDENTA_TIT :
    		_existsRezidenta_tit = true;
    		_rezidenta_tit[_cntRezidenta_tit].setParent(_conturi);
    		_rezidenta_tit[_cntRezidenta_tit].initialization();
    		_rezidenta_tit[_cntRezidenta_tit].checkTag( 0 );  
    		if(this._writeDB)
    			_dbObj.insertRezidenta_tit( _rezidenta_tit[_cntRezidenta_tit] );
    		break ;
    		
    	case ID_IDENTIF_TIT :
    		_existsIdentif_tit = true;
    		_identif_tit[_cntIdentif_tit].setParent(_conturi);
    		_identif_tit[_cntIdentif_tit].initialization();
    		_identif_tit[_cntIdentif_tit].checkTag( 0 );      		
    		if(this._writeDB)
    			_dbObj.insertIdentif_tit( _identif_tit[_cntIdentif_tit] );
    		break ;
    		
    	// A single object is reused for each imputernicit; resetting its child counters makes each
    	// imputernicit fill its child pools from slot 0.
    	case ID_IMPUTERNICIT :
    		_existsImputernicit = true;
    		_existsCetatenie_imp = false;
    		_existsRezidenta_imp = false;
    		_existsIdentif_imp = false;
    		
    		_cntCetatenie_imp = 0;
    		_cntRezidenta_imp = 0;
    		_cntIdentif_imp = 0;
    		
    		_imputernicit.setParent(_conturi);
    		_imputernicit.initialization();
    		_imputernicit.checkTag( 0 );      		
    		if(this._writeDB)
    			_dbObj.insertImputernicit( _imputernicit );
    		break ;
    		
    	// No setParent here: these slots keep _imputernicit, the parent given when the pool was
    	// built.
    	case ID_CETATENIE_IMP :
    		_existsCetatenie_imp = true;
    		_cetatenie_imp[_cntCetatenie_imp].initialization();
    		_cetatenie_imp[_cntCetatenie_imp].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertCetatenie_imp( _cetatenie_imp[_cntCetatenie_imp] );
    		break ;
    		
    	case ID_REZIDENTA_IMP :
    		_existsRezidenta_imp = true;
    		_rezidenta_imp[_cntRezidenta_imp].initialization();
    		_rezidenta_imp[_cntRezidenta_imp].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertRezidenta_imp( _rezidenta_imp[_cntRezidenta_imp] );
    		break ;
    		
    	case ID_IDENTIF_IMP :
    		_existsIdentif_imp = true;
    		_identif_imp[_cntIdentif_imp].initialization();
    		_identif_imp[_cntIdentif_imp].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertIdentif_imp( _identif_imp[_cntIdentif_imp] );
    		break ;
    		
    	// Clears only the child flags; the child counters keep running, so each beneficiar's
    	// entries follow on from the previous beneficiar's in the shared pools.
    	case ID_BENEFICIAR :
    		_existsBeneficiar = true;
    		_existsCetatenie = false;
    		_existsRezidenta = false;
    		_existsIdentif = false;
    		_beneficiar[_cntBeneficiar].setParent(_conturi);
    		_beneficiar[_cntBeneficiar].initialization();
    		_beneficiar[_cntBeneficiar].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertBeneficiar( _beneficiar[_cntBeneficiar] );
    		break ;
    		
    	// The parent is the slot at _cntBeneficiar, which is still the open beneficiar because
    	// that count only advances on the beneficiar end tag.
    	case ID_CETATENIE :
    		_existsCetatenie  = true; 
    		_cetatenie[_cntCetatenie].setParent(_beneficiar[_cntBeneficiar]);
    		_cetatenie[_cntCetatenie].initialization();
    		_cetatenie[_cntCetatenie].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertCetatenie( _cetatenie[_cntCetatenie] );
    		break ;
    		
    	case ID_REZIDENTA :
    		_existsRezidenta = true;
    		_rezidenta[_cntRezidenta].setParent(_beneficiar[_cntBeneficiar]);
    		_rezidenta[_cntRezidenta].initialization();
    		_rezidenta[_cntRezidenta].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertRezidenta( _rezidenta[_cntRezidenta] );
    		break ;
    		
    	case ID_IDENTIF :
    		_existsIdentif = true;
    		_identif[_cntIdentif].setParent(_beneficiar[_cntBeneficiar]);
    		_identif[_cntIdentif].initialization();
    		_identif[_cntIdentif].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertIdentif( _identif[_cntIdentif] );
    		break ;
    		
    	// Resets the counters of the three caseta child pools before the single _caseta object is
    	// checked.
    	case ID_CASETA :
    		_existsCaseta = true;    		
    		_existsCetatenie_caseta = false;
    		_existsRezidenta_caseta = false;
    		_existsIdentif_caseta = false;
    		
    		_cntCetatenie_caseta = 0;
    		_cntRezidenta_caseta = 0;
    		_cntIdentif_caseta = 0;
    		
    		_caseta.initialization();
    		_caseta.checkTag( 0 );     		
    		if(this._writeDB)
    			_dbObj.insertCaseta( _caseta );
    		break ;
    		
    	case ID_CETATENIE_CASETA :
    		_existsCetatenie_caseta = true;
    		_cetatenie_caseta[_cntCetatenie_caseta].setParent(_caseta);
    		_cetatenie_caseta[_cntCetatenie_caseta].initialization();
    		_cetatenie_caseta[_cntCetatenie_caseta].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertCetatenie_caseta( _cetatenie_caseta[_cntCetatenie_caseta] );
    		break ;
    		
    	case ID_REZIDENTA_CASETA :
    		_existsRezidenta_caseta = true;
    		_rezidenta_caseta[_cntRezidenta_caseta].setParent(_caseta);
    		_rezidenta_caseta[_cntRezidenta_caseta].initialization();
    		_rezidenta_caseta[_cntRezidenta_caseta].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertRezidenta_caseta( _rezidenta_caseta[_cntRezidenta_caseta] );
    		break ;
    		
    	case ID_IDENTIF_CASETA :
    		_existsIdentif_caseta = true;
    		_identif_caseta[_cntIdentif_caseta].setParent(_caseta);
    		_identif_caseta[_cntIdentif_caseta].initialization();
    		_identif_caseta[_cntIdentif_caseta].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertIdentif_caseta( _identif_caseta[_cntIdentif_caseta] );
    		break ;
    		
    	// Uses the titular_jcnt pool slot at the current count and reparents it to the account.
    	case ID_TITULAR_JCNT :
    		_existsTitularJCNT = true;
    		_titular_jcnt[_cntTitularJCNT].setParent(_conturi);
    		_titular_jcnt[_cntTitularJCNT].initialization();
    		_titular_jcnt[_cntTitularJCNT].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertTitularJCNT( _titular_jcnt[_cntTitularJCNT] );
    		break ;
    		
    	// Uses the alte_iban slot at _cntAlte_iban, which restarts with each conturi.
    	case ID_ALTE_IBAN :
    		_existsAlte_Iban = true;
    		_alte_iban[_cntAlte_iban].setParent(_conturi);
    		_alte_iban[_cntAlte_iban].initialization();
    		_alte_iban[_cntAlte_iban].checkTag( 0 );
    		if(this._writeDB)
    			_dbObj.insertAlte_Iban( _alte_iban[_cntAlte_iban] );
    		break ;
    	}
        // The value is 0 in every case, including tag IDs without a case label.
        return 0;
    }

    /**
     * Aggregates the same object the start tag filled, then advances the counter. Raising the
     * counter before aggregation would aggregate the next, unfilled slot.
     */
    public int validareEndTag(int nTagId) 
    {
    	switch( nTagId )
    	{
    	// The declaration header is a single object, so no counter is advanced.
    	case ID_DECLBANCI :
    		_B101.aggregation( 0 ) ;
    		break ;
    		
    	// The counter only records how many accounts ended; the next conturi start reuses the same
    	// object.
    	case ID_CONTURI :
    		_conturi.aggregation( 0 ) ;
    		_cntConturi++ ; 
    		break ;
    		
    	case ID_CETATENIE_TIT :    			
    		_cetatenie_tit[_cntCetatenie_tit].aggregation( 0 ) ;
    		_cntCetatenie_tit++ ; 
    		break ;
    		
    	case ID_REZIDENTA_TIT :
    		_rezidenta_tit[_cntRezidenta_tit].aggregation( 0 ) ;
    		_cntRezidenta_tit++ ;
    		break ;
    		
    	case ID_IDENTIF_TIT :
    		_identif_tit[_cntIdentif_tit].aggregation( 0 ) ;
    		_cntIdentif_tit++ ;
    		break ;
    		
    	case ID_IMPUTERNICIT :    			
    		_imputernicit.aggregation( 0 ) ;
    		_cntImputernicit++ ;
    		break ;
    		
    	case ID_CETATENIE_IMP :
    		_cetatenie_imp[_cntCetatenie_imp].aggregation( 0 ) ;
    		_cntCetatenie_imp++ ;
    		break ;
    		
    	case ID_REZIDENTA_IMP :
    		_rezidenta_imp[_cntRezidenta_imp].aggregation( 0 ) ;
    		_cntRezidenta_imp++ ;
    		break ;
    		
    	case ID_IDENTIF_IMP :    			
    		_identif_imp[_cntIdentif_imp].aggregation( 0 ) ;
    		_cntIdentif_imp++ ;
    		break ;
    		
    	// After this increment, beneficiar child tags that follow would be parented to the next
    	// slot, which the next beneficiar start fills.
    	case ID_BENEFICIAR :
    		_beneficiar[_cntBeneficiar].aggregation( 0 ) ;
    		_cntBeneficiar++ ;
    		break ;
    		
    	case ID_CETATENIE :
    		_cetatenie[_cntCetatenie].aggregation( 0 ) ;
    		_cntCetatenie++ ;
    		break ;
    		
    	case ID_REZIDENTA :
    		_rezidenta[_cntRezidenta].aggregation( 0 ) ;
    		_cntRezidenta++ ;
    		break ;
    		
    	case ID_IDENTIF :
    		_identif[_cntIdentif].aggregation( 0 ) ;
    		_cntIdentif++ ;
    		break ;
    		
    	// Counts finished caseta elements for the declaration; the object itself is reused.
    	case ID_CASETA :
    		_caseta.aggregation( 0 ) ;
    		_cntCaseta++ ;
    		break ;
    		
    	case ID_CETATENIE_CASETA :
    		_cetatenie_caseta[_cntCetatenie_caseta].aggregation( 0 ) ;
    		_cntCetatenie_caseta++ ;
    		break ;
    		
    	case ID_REZIDENTA_CASETA :    			
    		_rezidenta_caseta[_cntRezidenta_caseta].aggregation( 0 ) ;
    		_cntRezidenta_caseta++ ;
    		break ;
    		
    	case ID_IDENTIF_CASETA :
    		_identif_caseta[_cntIdentif_caseta].aggregation( 0 ) ;
    		_cntIdentif_caseta++ ;
    		break ;
    		
    	case ID_TITULAR_JCNT :
    		_titular_jcnt[_cntTitularJCNT].aggregation( 0 ) ;
    		_cntTitularJCNT++ ;
    		break ;
    		
    	case ID_ALTE_IBAN :
    		_alte_iban[_cntAlte_iban].aggregation( 0 ) ;
    		_cntAlte_iban++ ;
    		break ;
    	}
        // Always 0, as in validareStartTag.
        return 0;
    }
        
    /**
     * Passes the value straight to the database object from getDbAccess.
     */
    protected void endDeclaratie(int val)
    {
    	_dbObj.endDeclaratie(val);
    }
}
