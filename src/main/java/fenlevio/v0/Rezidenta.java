/*
 * Validates a single required country code, cod_tara_rez, against the country list in _params. It
 * has no cross-field rules, so aggregation does nothing and initialization only clears the code.
 */
package fenlevio.v0;

public class Rezidenta extends DataObjectRoot
{
	final public static int TAG_COUNT = 1;
	final public static int ID_INT_REZIDENTA = 0;

	String cod_tara_rez;
	
	public Rezidenta(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		
		cod_tara_rez	= _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_rez", 3, 1, 1);
		
		endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
	}

	@Override
	public void initialization()
	{
		cod_tara_rez = null;
	}
}
