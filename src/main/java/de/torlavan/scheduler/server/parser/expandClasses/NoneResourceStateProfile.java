/*
 * Binds NoneOperator to type code 14, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneResourceStateProfile extends NoneOperator
{
    public NoneResourceStateProfile()
    {
        super(14);
    }
}
