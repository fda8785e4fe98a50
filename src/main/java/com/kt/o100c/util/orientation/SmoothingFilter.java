/*
 * Averages the last four values in a ring buffer; slots start at zero, so a first call with 8
 * returns 2.
 */
package com.kt.o100c.util.orientation;

class SmoothingFilter {

    final OrientationListener owner;

	float[] samples;
	int index;

	SmoothingFilter(OrientationListener owner) {
        this.owner = owner;

		samples = new float[4];
		index = 0;
	}

	float smooth(float v) {
		float sum = 0;
		samples[index] = v;
		index++;
		if (index > (samples.length - 1))
			index = 0;
		for (float f : samples)
			sum += f;
		return sum / samples.length;
	}

}
