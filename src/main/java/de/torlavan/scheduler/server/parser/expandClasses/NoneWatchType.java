/*
 * Binds NoneOperator to type code 29, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneWatchType extends NoneOperator
{
    public NoneWatchType()
    {
        super(29);
    }
}
