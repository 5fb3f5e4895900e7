/*
 * A NoneOperator built with 18, the index of "event" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneEvent extends NoneOperator
{
    public NoneEvent()
    {
        super(18);
    }
}
