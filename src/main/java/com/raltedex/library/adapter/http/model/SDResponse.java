package com.raltedex.library.adapter.http.model;

/**
 * What a request ended with: the reply text, or the error.
 */
public class SDResponse
{
	private String result;
	private Throwable throwable;

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public void setThrowable(Throwable throwable)
	{
		this.throwable = throwable;
	}
}
