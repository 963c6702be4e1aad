/*
 * Checked exception that carries an IabResult. Every constructor funnels into the result-and-cause
 * constructor, which takes the exception message from the result and keeps the result for
 * getResult.
 */
package com.melvoto.ageofsigmar.common.billing;

public class IabException extends Exception {
	IabResult mResult;

	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		mResult = r;
	}
	
	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IabResult (result) of this exception. */
	public IabResult getResult() { return mResult; }
};
