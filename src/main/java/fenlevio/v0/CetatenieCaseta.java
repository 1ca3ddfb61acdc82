/*
 * Reads one cod_tara_caseta value, checked against _params._nomenclatorTari. aggregation is empty,
 * so the value is only validated and kept until initialization clears it.
 */
package fenlevio.v0;

public class CetatenieCaseta extends DataObjectRoot
{
	public static final int TAG_COUNT = 1;
	public static final int ID_INT_CETATENIE_CASETA = 0;
	String cod_tara_caseta;

	public CetatenieCaseta(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		cod_tara_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_caseta", 3, 1, 1);
		endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
	}

	@Override
	public void initialization()
	{
		cod_tara_caseta = null;
	}
}
