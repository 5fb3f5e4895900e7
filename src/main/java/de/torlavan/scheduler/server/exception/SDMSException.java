/*
 * Checked exception whose message Server prints after an ERROR: prefix.
 */
package de.torlavan.scheduler.server.exception;

public class SDMSException extends Exception
{
    public SDMSException(String message)
    {
        super(message);
    }
}
