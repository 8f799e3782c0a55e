/*
 * Serializable pair of two strings. The first can be replaced with setFirst; the second is set
 * only by the constructor.
 */
package app.model;

import java.io.Serializable;

public class StringPair implements Serializable
{
    private String first;

    private String second;

    public StringPair( final String first, final String second )
    {
        this.first = first;
        this.second = second;

    }

    public String getSecond()
    {
        return second;
    }

    public String getFirst()
    {
        return first;
    }

    public void setFirst( final String first )
    {
        this.first = first;
    }

}
