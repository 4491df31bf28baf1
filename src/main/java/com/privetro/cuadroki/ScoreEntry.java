package com.privetro.cuadroki;

/**
 * Holds a name together with two millisecond values, time_ms and date_ms, all set by the
 * constructor.
 */
public class ScoreEntry
{
	public String Name;
	public long time_ms; 
	public long date_ms;

	public ScoreEntry(String str, long time, long date)
	{
		Name = str;
		time_ms = time;
		date_ms = date;
	}
}
