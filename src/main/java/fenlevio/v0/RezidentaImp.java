/*
 * Validates a single required country code, cod_tara_rez_imp, against the country list in _params.
 * There are no cross-field rules, so aggregation is empty and initialization only resets the
 * stored code.
 */
package fenlevio.v0;

public class RezidentaImp extends DataObjectRoot
{
	final public static int TAG_COUNT = 1;
	final public static int ID_INT_REZIDENTA_IMP = 0;

	String cod_tara_rez_imp;
	
	public RezidentaImp(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		this.startValidation(codTag);
		
		cod_tara_rez_imp	= _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_rez_imp", 3, 1, 1);
		
		this.endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
	}

	@Override
	public void initialization()
	{
		cod_tara_rez_imp = null;
	}
}
