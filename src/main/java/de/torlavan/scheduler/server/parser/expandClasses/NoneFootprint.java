/*
 * Binds NoneOperator to type code 7, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneFootprint extends NoneOperator
{
    public NoneFootprint()
    {
        super(7);
    }
}
