/*
 * Reads tin_tit and its country code for one tag, and reports error R48.7 when the code is 642. At
 * the end tag it marks its parent Conturi, on which _exista_identif_tit is set, as having an
 * identif_tit. initialization clears both values.
 */
package fenlevio.v0;

public class IdentifTit extends DataObjectRoot {
	public static final int TAG_COUNT=1;
	public static final int ID_INT_IDENTIF_TIT=0;
	
	String cod_tara_tin_tit;
	String tin_tit;

	public IdentifTit(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator,parent,TAG_COUNT);
	}

	public void checkTag(int codTag) {
		startValidation(codTag);
		tin_tit = _validator.nextAttribute("tin_tit",50,4,1);
		cod_tara_tin_tit = _validator.nextAttributeInList(_params._nomenclatorTari, "cod_tara_tin_tit",3,1,1);
		if (cod_tara_tin_tit!=null && cod_tara_tin_tit.equals("642"))
			_validator.addError(1,"R48.7","","Nu se accepta valoarea 642 la cod_tara_tin_tit");
		
		
		endValidation(codTag);
	}

	public void aggregation(int codTag) {
		// The parent must be a Conturi; any other parent makes this cast throw ClassCastException.
		Conturi conturi = (Conturi) _parent;
		conturi._exista_identif_tit=true;
	}

	public void initialization() {
		cod_tara_tin_tit = null;
		tin_tit = null;
	}

}
