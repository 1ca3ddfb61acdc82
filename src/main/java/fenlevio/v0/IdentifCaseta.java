/*
 * Reads tin_caseta and its country code from the nomenclature list for one tag, and reports error
 * R110 when the code is 642. aggregation does nothing, and initialization nulls both fields before
 * the next occurrence.
 */
package fenlevio.v0;

public class IdentifCaseta extends DataObjectRoot {
	public static final int TAG_COUNT=1;
	public static final int ID_INT_IDENTIF_CASETA=0;
	
	String cod_tara_tin_caseta;
	String tin_caseta;

	public IdentifCaseta(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator,parent,TAG_COUNT);
	}

	public void checkTag(int codTag) { 
		startValidation(codTag);
		tin_caseta = _validator.nextAttribute("tin_caseta",50,4,1);
		cod_tara_tin_caseta = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_tin_caseta",3,1,1);
		// A missing code skips the 642 check and gives no R110 error.
		if (cod_tara_tin_caseta != null && cod_tara_tin_caseta.equals("642"))
			_validator.addError(1,"R110","","Nu se accepta valoarea 642 la cod_tara_tin_caseta");
		
		
		endValidation(codTag);
	}

	public void aggregation(int codTag) {
	}

	public void initialization() {
		cod_tara_tin_caseta = null;
		tin_caseta = null;
	}
}
