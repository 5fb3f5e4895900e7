/*
 * Binds NoneOperator to type code 13, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneResourceStateDefinition extends NoneOperator
{
    public NoneResourceStateDefinition()
    {
        super(13);
    }
}
