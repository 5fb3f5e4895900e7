/*
 * Binds NoneOperator to type code 12, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneResourceStateMapping extends NoneOperator
{
    public NoneResourceStateMapping()
    {
        super(12);
    }
}
