/*
 * Holds the declaration name and the public lookup arrays that data objects pass to
 * nextAttributeInList when checking attribute values.
 */
package fenlevio;

public abstract class Parameters 
{
 /**
  * Numele declaratiei 
 */
 public static final String DECLARATION_name = "b101";
 
 
  public int _indexOfPair;
  
  
  public String[] _rectificare;

  public String[] _tip_cont;
  
  /**
   * Country codes are kept as Long, unlike String lists such as _valute.
   */
  public Long[] _nomenclatorTari;
  
  public Long[] _judete;
  
  public String[] _valute;
  
  public String[] _tip_declaratie;
  
  public String[] _tip_istoric;

  public Long[] _tip_client;
  
  public Long[] _tip_persoana;


}
