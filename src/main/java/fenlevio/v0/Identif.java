/*
 * Reads tin and its country code for one identification tag and reports error R69.62 when the code
 * is 642. aggregation does nothing, and initialization clears both values before the next
 * occurrence.
 */
package fenlevio.v0;

public class Identif extends DataObjectRoot {
	public static final int TAG_COUNT=1;
	public static final int ID_INT_IDENTIF=0;
	
	String cod_tara_tin;
	String tin;

	public Identif(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator,parent,TAG_COUNT);
	}

	public void checkTag(int codTag) { 
		startValidation(codTag);
		tin = _validator.nextAttribute("tin",50,4,1);
		// Read after tin; the check below only runs for a code that was read.
		cod_tara_tin = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_tin",3,1,1);
		if (cod_tara_tin!=null && cod_tara_tin.equals("642"))
			_validator.addError(1,"R69.62","","Nu se accepta valoarea 642 la cod_tara_tin de la beneficiar");

		endValidation(codTag);
	}

	public void aggregation(int codTag) { 
	}

	public void initialization() {
		cod_tara_tin = null;
		tin = null;
	}
}
