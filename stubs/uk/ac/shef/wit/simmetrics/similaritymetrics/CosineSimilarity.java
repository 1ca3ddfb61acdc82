// Stand-in for the old SimMetrics class of this name: hands on to simmetrics-core.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class CosineSimilarity extends AbstractStringMetric {
	public CosineSimilarity() {
		super(StringMetrics.cosineSimilarity());
	}
}
