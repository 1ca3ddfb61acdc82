/*
 * Scores how similar two strings are, using one of four SimMetrics measures chosen by a numeric
 * code. Each instance builds the four metric objects once and reuses them on every call.
 */
package fenlevio.v0;

import uk.ac.shef.wit.simmetrics.similaritymetrics.AbstractStringMetric;
import uk.ac.shef.wit.simmetrics.similaritymetrics.CosineSimilarity;
import uk.ac.shef.wit.simmetrics.similaritymetrics.EuclideanDistance;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;
import uk.ac.shef.wit.simmetrics.similaritymetrics.MongeElkan;

public class Simetrie {
	
	 private final AbstractStringMetric levenshtein = new Levenshtein(); 
     private final AbstractStringMetric cosineSimilarity = new CosineSimilarity(); 
     private final AbstractStringMetric euclideanDistance = new EuclideanDistance();
     private final AbstractStringMetric mongeElkan = new MongeElkan();


     public Simetrie(){
    	 
    	 
     }

     /**
      * tip selects the metric: 1 Levenshtein, 2 cosine, 3 Euclidean, 4 Monge-Elkan. Any other
      * value matches no branch and returns 0.
      */
     public float fuzzyMatch(String string1,  String string2, int tip) 
     {        
         float result = 0;
         if (tip==1)
         result = levenshtein.getSimilarity(string1,string2);
         if (tip==2)
        	 result = cosineSimilarity.getSimilarity(string1,string2);
         if (tip==3)
        	 result = euclideanDistance.getSimilarity(string1,string2);
         if (tip==4)
        	 result = mongeElkan.getSimilarity(string1,string2);
         return result; 
     }
   
}
