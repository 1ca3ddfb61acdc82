/*
 * Reads tin_imp and its country code for one tag, and reports error R48.7 when the code is 642.
 * aggregation is empty, and initialization nulls both fields before the next occurrence.
 */
package fenlevio.v0;

public class IdentifImp extends DataObjectRoot {
	public static final int TAG_COUNT=1;
	public static final int ID_INT_IDENTIF_IMP=0;
	
	String cod_tara_tin_imp;
	String tin_imp;

	public IdentifImp(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator,parent,TAG_COUNT);
	}

	public void checkTag(int codTag) {
		startValidation(codTag);
		tin_imp = _validator.nextAttribute("tin_imp",50,4,1);
		cod_tara_tin_imp = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_tin_imp",3,1,1);
		// The null test keeps the 642 check from running when no code was read.
		if (cod_tara_tin_imp!=null && cod_tara_tin_imp.equals("642"))
			_validator.addError(1,"R48.7","","Nu se accepta valoarea 642 la cod_tara_tin_imp");
		
		
		endValidation(codTag);
	}

	public void aggregation(int codTag) {
	}

	public void initialization() {
		cod_tara_tin_imp = null;
		tin_imp = null;
	}
}
