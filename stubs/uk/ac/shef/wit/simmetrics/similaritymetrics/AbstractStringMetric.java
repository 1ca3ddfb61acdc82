// Stand-in for the old SimMetrics library, which is not served: each metric hands on to
// simmetrics-core (org.simmetrics.metrics.StringMetrics).
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.StringMetric;

public abstract class AbstractStringMetric {
	private final StringMetric metric;

	protected AbstractStringMetric(StringMetric metric) {
		this.metric = metric;
	}

	/** Similarity from 0 (nothing in common) to 1 (the same). */
	public float getSimilarity(String string1, String string2) {
		return metric.compare(string1, string2);
	}
}
