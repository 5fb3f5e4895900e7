/*
 * Binds NoneOperator to type code 15, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneScope extends NoneOperator
{
    public NoneScope()
    {
        super(15);
    }
}
