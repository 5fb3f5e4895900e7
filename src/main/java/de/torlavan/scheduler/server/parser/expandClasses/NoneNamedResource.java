/*
 * Binds NoneOperator to type code 10, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneNamedResource extends NoneOperator
{
    public NoneNamedResource()
    {
        super(10);
    }
}
