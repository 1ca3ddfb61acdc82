package fenlevio.v0;

public class AlteIban extends DataObjectRoot
 {
  public static final int TAG_COUNT = 1;
  
  
  String alt_iban;

  String tip_moneda_iban;

  String den_banca;

  String tara_banca;

  /**
   * Constructor.
   * @param validator - The validator object.
   * @param parent- The object in which the current object is contained.
   */
  public AlteIban(ValidatorImpl validator, DataObjectRoot parent)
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
     * Verificarea atributului "alt_iban"
     */
    alt_iban = _validator.nextAttribute("alt_iban", /*maxSize*/ 50,  4, 1);

    /**
     * Verificarea atributului "tip_moneda_iban"
     */
    tip_moneda_iban = _validator.nextAttributeInList(_params._valute, "tip_moneda_iban", /*maxSize*/ 3,  4, 1);

    /**
     * Verificarea atributului "den_banca"
     */
    den_banca = _validator.nextAttribute("den_banca", /*maxSize*/ 200,  4, 1);

    /**
     * Verificarea atributului "tara_banca"
     */
    tara_banca = _validator.nextAttributeInList(_params._nomenclatorTari, "tara_banca", /*maxSize*/ 3,  1, 1);
    endValidation(codTag);
   }
  
  
  /**
   * Aggregation.
   * This method is invoked for an instance when the checks of all contained objects
   * are finished. It allows to check dependencies between different objects.
   */
  public void aggregation(int codTag)
   {
    // The parent is always the account element; any other parent would throw a ClassCastException
    // here.
    Conturi cont = (Conturi)_parent;
    // Marks on the parent account that at least one extra IBAN was given, so the account can check
    // this in its own rules.
    cont.existaAlteIban = true;
    
    // The IBAN format check runs only for banks whose country code is "642"; a missing country
    // skips it.
    if(tara_banca != null && tara_banca.equals("642"))
     {
      if(_validator.checkIban(alt_iban)  < 0)
       {
        _validator.addError(1, "R57a", "cont IBAN din RO incorect", 
                  _validator.fillParams("cont IBAN = @0@ din RO este incorect", new Object[]{alt_iban}));
       }
     }
   }
  
  
  /**
   * Initialization.
   * Set initial values of all fields.
   */
  public void initialization()
   {
       // Resets every field so that values from the previous element never carry over into the
       // next one.
       alt_iban = null;
       tip_moneda_iban = null;
       den_banca = null;
       tara_banca = null;
    }
   }
