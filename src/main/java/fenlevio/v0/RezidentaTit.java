/*
 * Validates a single required country code, cod_tara_rez_tit, against the country list in _params.
 * There are no cross-field rules, so aggregation is empty and initialization only resets the
 * stored code.
 */
package fenlevio.v0;

public class RezidentaTit extends DataObjectRoot
{
	final public static int TAG_COUNT = 1;
	final public static int ID_INT_REZIDENTA_TIT = 0;

	String cod_tara_rez_tit;
	
	public RezidentaTit(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		
		cod_tara_rez_tit	= _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_rez_tit", 3, 1, 1);
		
		this.endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
	}

	@Override
	public void initialization()
	{
		cod_tara_rez_tit = null;
	}
}
