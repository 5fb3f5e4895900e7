/*
 * Binds NoneOperator to type code 11, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneResource extends NoneOperator
{
    public NoneResource()
    {
        super(11);
    }
}
