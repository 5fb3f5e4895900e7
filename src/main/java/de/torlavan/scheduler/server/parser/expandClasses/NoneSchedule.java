/*
 * Binds NoneOperator to type code 20, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneSchedule extends NoneOperator
{
    public NoneSchedule()
    {
        super(20);
    }
}
