/*
 * Binds NoneOperator to type code 22, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneScheduledEvent extends NoneOperator
{
    public NoneScheduledEvent()
    {
        super(22);
    }
}
