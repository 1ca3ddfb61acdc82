/*
 * Builds the declaration validator by handing its name and a one-entry date/version table to the
 * inherited initialize method during construction.
 */
package fenlevio;

import dec.ValidatorRoot;

public class Validator extends ValidatorRoot
{
	public static final String DECLARATION_name = "b101"; 
	
    private final static String [] _dateVersionTable = {"2010-01 J5.1.0 0 0 2023-01-05",};

  
     /** 
      * Constructor.
      */
    public Validator()
     { 
      initialize(DECLARATION_name, _dateVersionTable);
     }
   }
