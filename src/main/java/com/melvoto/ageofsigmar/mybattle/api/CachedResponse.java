package com.melvoto.ageofsigmar.mybattle.api;

/**
 * Wraps a response together with a local cache duration.
 * A duration of PERMANENT marks the response as never expiring.
 */
public class CachedResponse<T>
{
	public static long PERMANENT = -1;
	// the value of the cached response
	private T response;

	// the time the local cache duration was set
	private long localCacheTime;

	// the local cache duration in milliseconds
	private long duration;

	public CachedResponse(T response)
	{
		this.response = response;
	}

	public T getResponse()
	{
		return response;
	}

	public boolean isPermanent()
	{
		return duration == PERMANENT;
	}

	/**
	 * With PERMANENT this returns localCacheTime - 1, so check isPermanent first. Before
	 * setLocalCacheDuration it returns 0.
	 */
	public long getLocalExpireTime()
	{
		return localCacheTime + duration;
	}

	public void setLocalCacheDuration(long duration)
	{
		// The expiry is measured from when the duration is set, not from when the object is
		// created.
		this.localCacheTime = System.currentTimeMillis();
		this.duration = duration;
	}
}
