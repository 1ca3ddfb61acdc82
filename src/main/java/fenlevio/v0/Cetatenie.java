/*
 * Reads one cod_tara value, checked against _params._nomenclatorTari, and on aggregation marks the
 * parent Beneficiar as having a citizenship entry.
 */
package fenlevio.v0;

public class Cetatenie extends DataObjectRoot
{
	public static final int TAG_COUNT = 1;
	public static final int ID_INT_CETATENIE = 0;
	String cod_tara;

	public Cetatenie(ValidatorImpl validator, DataObjectRoot parent)
	{
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int codTag)
	{
		startValidation(codTag);
		cod_tara = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara", 3, 1, 1);
		endValidation(codTag);
	}

	@Override
	public void aggregation(int codTag)
	{
		// The parent must be a Beneficiar, otherwise this cast throws ClassCastException.
		Beneficiar beneficiar = (Beneficiar)_parent;
		beneficiar._exista_cetatenie = true;
	}

	@Override
	public void initialization()
	{
		cod_tara = null;
	}
}
