package fenlevio.v0;

import fenlevio.Parameters;

/**
 * Baza comuna pentru obiectele care valideaza atributele unui tag.
 */
public abstract class DataObjectRoot {
    ValidatorImpl _validator;
    DataObjectRoot _parent;  // pentru  validari globale trebuie sa stiu parentul
    Parameters _params;
	Object _attribFullList[];
	
    public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int tagCount) {
    	_validator = validator;    	
    	_parent    = parent;
        setParams();
        // A count of zero still gets one slot, so index 0 is always valid for startValidation and
        // endValidation.
        if (tagCount==0)
        	tagCount = 1;
    	_attribFullList = new Object[tagCount];
    	for (int i=0;i<tagCount; ++i)
    		 _attribFullList[i] = null;    	        
    }

    
    public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent) {
    	this(validator,parent,1);
    }
    
    /**
     * Hands the attribute list kept from the last pass on this tag index back to the validator; it
     * is null on the first pass.
     */
    protected void startValidation(int idTag) { 
    	_validator.initializeAtribList(_attribFullList[idTag]);
    }
    
    protected void endValidation(int idTag) {
    	Object fullList = _validator.finalizeAttribCheck();
    	// A null result leaves the earlier list in place rather than clearing it.
    	if (fullList != null) {
    		_attribFullList[idTag] = fullList;
    	}
    }


    /** Reads and checks the attributes of one occurrence of the tag. */
    public abstract void checkTag(int codTag);

    /** Runs at the end tag, once the contained elements are checked: the rules across elements. */
    public abstract void aggregation(int codTag);

    /** Clears the values of the previous occurrence. */
    public abstract void initialization();

    public void setParent(DataObjectRoot obj) {
        _parent = obj;
    }

    /**
     * Runs from the constructor, so _validator must be set before it; the pair index is copied
     * onto the shared parameters each time.
     */
    public void setParams() {
        _params= (Parameters) _validator.getParams();
        _params._indexOfPair = _validator._info._indexOfPair;

    }


}
